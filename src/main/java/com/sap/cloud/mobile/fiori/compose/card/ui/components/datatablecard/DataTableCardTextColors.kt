/*
 * Previews the data table card with overridden text colors. The UI state from
 * generateDataTableCardUiState is remembered and rendered by the shared content composable,
 * together with a color set built by the card defaults from theme attributes.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.sap.cloud.mobile.fiori.compose.card.ui.DataTableCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.generateDataTableCardUiState
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Preview to show color palette assigned to DataTableCard.
 */
@Composable
@Preview
public fun DataTableCardTextColors() {
    // Generated on every composition; only the first result is kept.
    val generatedUiState = generateDataTableCardUiState()
    val dataTableCardUiState = remember { generatedUiState }
    // Each of the four text roles (title, subtitle, timestamp and more entries) gets a different
    // semantic or accent attribute from the Fiori Horizon theme, read through MaterialTheme during
    // composition.
    DataTableCardContent(
        false,
        uiState = dataTableCardUiState,

        colors = DataTableCardDefaults.textColors(
            titleColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
            subtitleColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent4,
            timestampColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
            moreEntriesColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent12,
        )
    )
}

/*
 * Returns a ColumnScope content lambda that stacks the card body in one full-width column with no
 * gap between children. What appears is decided by two flags on uiState, while darkTheme,
 * textColors and textStyles are only handed on to CardHeader and CardList. The order is fixed:
 * header, divider, list, then action buttons.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

// Card body: optional header with a divider, the item list and the action buttons.
internal fun ListCardContentCardLambda(
    uiState: ListCardUiState,
    darkTheme: Boolean,
    textColors: ListCardTextColors,
    textStyles: ListCardTextStyles,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // The header and its divider are shown or skipped together, so the divider never appears
        // without a header above it.
        if (uiState.shouldDisplayHeader) {
            CardHeader(darkTheme, uiState, textColors, textStyles)
            val divColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider
            Divider(thickness = 1.dp, color = divColor)
        }
        // The list is always drawn, between the optional header and the optional buttons.
        CardList(darkTheme, uiState, textColors, textStyles)
        if (uiState.shouldShowActionButton) {
            ActionButtons(uiState)
        }
    }
}

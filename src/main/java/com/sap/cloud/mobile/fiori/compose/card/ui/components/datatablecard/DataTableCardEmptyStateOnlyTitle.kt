/*
 * Previews the empty state with only a title, passing a remembered UI state built from the sample
 * data to the shared card content.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardEmptyStateOnlyTitle

/**
 * Preview having only title in an empty datacard.
 */
@Composable
@Preview
public fun DataTableCardEmptyStateOnlyTitle() {
    val dataCardEmptyStateOnlyTitle = getDataCardEmptyStateOnlyTitle()
    // Kept across recompositions, so later getter results are ignored.
    val uiState =
        remember { DataTableCardUiState(dataCardEmptyStateOnlyTitle) }
    DataTableCardContent(false, uiState = uiState)
}

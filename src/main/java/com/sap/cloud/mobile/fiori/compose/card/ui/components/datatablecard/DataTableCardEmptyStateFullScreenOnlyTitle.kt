/*
 * Previews the full-screen empty state that carries only a title. The sample data from the util
 * getter becomes a remembered UI state, which the shared card content composable renders.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardEmptyStateFullScreenOnlyTitle

/**
 * Preview having only title in full screen for an empty datacard.
 */
@Composable
@Preview
public fun DataTableCardEmptyStateFullScreenOnlyTitle() {
    val dataCardEmptyStateFullScreenOnlyTitle = getDataCardEmptyStateFullScreenOnlyTitle()
    val uiState =
        remember { DataTableCardUiState(dataCardEmptyStateFullScreenOnlyTitle) }
    DataTableCardContent(false, uiState = uiState)
}

/*
 * Previews the full-screen empty-state variant of the data table card. The sample data is wrapped
 * in a remembered UI state and handed to the shared content composable.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardEmptyStateFullScreen

/**
 * Preview of an empty datacard in full screen.
 */
@Composable
@Preview
public fun DataTableCardEmptyStateFullScreen() {
    val dataCardEmptyStateFullScreen = getDataCardEmptyStateFullScreen()
    val uiState =
        remember { DataTableCardUiState(dataCardEmptyStateFullScreen) }
    DataTableCardContent(false, uiState = uiState)
}

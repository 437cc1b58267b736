/*
 * Previews the full-screen empty-state variant without a button. It follows the same path as the
 * other empty-state previews: sample data, then a remembered UI state, then the shared card
 * content.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardEmptyStateFullScreenNoButton

/**
 * Preview of an empty datacard in full screen without a button.
 */
@Composable
@Preview
public fun DataTableCardEmptyStateFullScreenNoButton() {
    val dataCardEmptyStateFullScreenNoButton = getDataCardEmptyStateFullScreenNoButton()
    // Created only on the first composition.
    val uiState =
        remember { DataTableCardUiState(dataCardEmptyStateFullScreenNoButton) }
    DataTableCardContent(false, uiState = uiState)
}

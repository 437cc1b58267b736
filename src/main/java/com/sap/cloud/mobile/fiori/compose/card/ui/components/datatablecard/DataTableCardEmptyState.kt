/*
 * Previews the data table card built from empty-state data, wrapped in a UI state and drawn by the
 * shared card content composable.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardEmptyState

/**
 * Preview of an empty datacard.
 */
@Composable
@Preview
public fun DataTableCardEmptyState() {
    val dataCardEmptyState = getDataCardEmptyState()
    // Built once, and recompositions reuse this state.
    val uiState = remember { DataTableCardUiState(dataCardEmptyState) }
    DataTableCardContent(false, uiState = uiState)
}

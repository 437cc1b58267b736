/*
 * Previews the empty state showing a title and a subtitle. The sample data becomes a remembered UI
 * state that the shared card content composable renders.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardEmptyStateTitleAndSubtitle

/**
 * Preview having title and subtitle in an empty datacard.
 */
@Composable
@Preview
public fun DataTableCardEmptyStateTitleAndSubtitle() {
    val dataCardEmptyStateTitleAndSubtitle = getDataCardEmptyStateTitleAndSubtitle()
    // Only the first composition's data is used.
    val uiState =
        remember { DataTableCardUiState(dataCardEmptyStateTitleAndSubtitle) }
    DataTableCardContent(false, uiState = uiState)
}

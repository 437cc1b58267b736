/*
 * Holds a composable lambda that wraps dataTableCardDataTitleOnly in a DataTableCardUiState and
 * passes it, with false, to DataTableCardContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataTitleOnly

internal object ComposableSingletonsDataTableCardContentKt17 {
    private var lambda9: @Composable () -> Unit = {
        val dataTableCardData = dataTableCardDataTitleOnly
        val uiState = remember {
            DataTableCardUiState(dataTableCardData)
        }
        DataTableCardContent(false, uiState)
    }
    /**
     * The read-only getter hands out the lambda while its private var stays out of reach.
     */
    internal val `lambda-9`: @Composable () -> Unit
        get() = lambda9}

/*
 * Holds a composable lambda that wraps dataTableCardDataLongTitleNoTimestamp in a
 * DataTableCardUiState and passes it, with false, to DataTableCardContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataLongTitleNoTimestamp

internal object ComposableSingletonsDataTableCardContentKt15 {
    private var lambda7: @Composable () -> Unit = {
        val dataTableCardData = dataTableCardDataLongTitleNoTimestamp
        val uiState = remember {
            DataTableCardUiState(dataTableCardData)
        }
        DataTableCardContent(false, uiState)
    }
    /**
     * Callers get the lambda only through this read-only getter, never the private var itself.
     */
    internal val `lambda-7`: @Composable () -> Unit
        get() = lambda7}

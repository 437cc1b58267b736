/*
 * Holds a composable lambda that wraps dataTableCardDataNoTimestamp in a DataTableCardUiState and
 * passes it, with false, to DataTableCardContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataNoTimestamp

internal object ComposableSingletonsDataTableCardContentKt13 {
    private var lambda5: @Composable () -> Unit = {
        val dataTableCardData = dataTableCardDataNoTimestamp
        val uiState = remember {
            DataTableCardUiState(dataTableCardData)
        }
        DataTableCardContent(false, uiState)
    }
    /**
     * The getter gives read-only access, so the private var cannot be swapped from outside.
     */
    internal val `lambda-5`: @Composable () -> Unit
        get() = lambda5}

/*
 * Holds a composable lambda that wraps dataTableCardDataS in a DataTableCardUiState and draws it
 * with DataTableCardContent and false.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataS

internal object ComposableSingletonsDataTableCardContentKt10 {
    private var lambda2: @Composable () -> Unit = {
        val dataTableCardData = dataTableCardDataS
        val uiState = remember {
            // Built once; with no remember key, it persists across recompositions.
            DataTableCardUiState(dataTableCardData)
        }
        DataTableCardContent(false, uiState)
    }
    internal val `lambda-2`: @Composable () -> Unit
        get() = lambda2}

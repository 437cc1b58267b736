/*
 * Holds a composable lambda that wraps dataTableCardDataLongTitle in a DataTableCardUiState and
 * draws it with DataTableCardContent and false.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataLongTitle

internal object ComposableSingletonsDataTableCardContentKt14 {
    private var lambda6: @Composable () -> Unit = {
        val dataTableCardData = dataTableCardDataLongTitle
        val uiState = remember {
            // Remembered without keys, so one state object survives every recomposition of this
            // lambda.
            DataTableCardUiState(dataTableCardData)
        }
        DataTableCardContent(false, uiState)
    }
    internal val `lambda-6`: @Composable () -> Unit
        get() = lambda6}

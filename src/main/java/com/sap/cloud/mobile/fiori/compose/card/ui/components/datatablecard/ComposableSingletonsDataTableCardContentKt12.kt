/*
 * Holds a composable lambda that wraps dataTableCardDataTrend in a DataTableCardUiState and draws
 * it with DataTableCardContent and false.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataTrend

internal object ComposableSingletonsDataTableCardContentKt12 {
    private var lambda4: @Composable () -> Unit = {
        val dataTableCardData = dataTableCardDataTrend
        val uiState = remember {
            // With no remember key, a later change to dataTableCardDataTrend is not picked up.
            DataTableCardUiState(dataTableCardData)
        }
        DataTableCardContent(false, uiState)
    }
    internal val `lambda-4`: @Composable () -> Unit
        get() = lambda4}

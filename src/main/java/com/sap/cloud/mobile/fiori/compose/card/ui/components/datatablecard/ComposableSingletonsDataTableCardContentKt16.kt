/*
 * Holds a composable lambda that wraps dataTableCardDataNoImage in a DataTableCardUiState and
 * draws it with DataTableCardContent and false.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataNoImage

internal object ComposableSingletonsDataTableCardContentKt16 {
    private var lambda8: @Composable () -> Unit = {
        val dataTableCardData = dataTableCardDataNoImage
        val uiState = remember {
            // Created on the first composition and reused afterwards, since remember takes no key.
            DataTableCardUiState(dataTableCardData)
        }
        DataTableCardContent(false, uiState)
    }
    internal val `lambda-8`: @Composable () -> Unit
        get() = lambda8}

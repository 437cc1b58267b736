/*
 * Holds a composable lambda that wraps dataTableCardDataAspectRatio in a DataTableCardUiState and
 * passes it, with false, to DataTableCardContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataAspectRatio

internal object ComposableSingletonsDataTableCardContentKt11 {
    private var lambda3: @Composable () -> Unit = {
        val dataTableCardData = dataTableCardDataAspectRatio
        val uiState = remember {
            DataTableCardUiState(dataTableCardData)
        }
        DataTableCardContent(false, uiState)
    }
    /**
     * The read-only getter keeps callers from replacing the private lambda.
     */
    internal val `lambda-3`: @Composable () -> Unit
        get() = lambda3}

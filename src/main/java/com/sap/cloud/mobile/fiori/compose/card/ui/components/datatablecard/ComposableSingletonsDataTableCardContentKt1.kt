/*
 * Holds one composable lambda that draws DataTableCardContent with false and generated state;
 * callers reach it only through a read-only getter.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.generateDataTableCardUiState

internal object ComposableSingletonsDataTableCardContentKt1 {
    private var lambda1: @Composable () -> Unit = {
        val dataTableCardData = generateDataTableCardUiState()
        val uiState = remember {
            // Kept from the first composition, so later generated results are dropped.
            dataTableCardData
        }
        DataTableCardContent(false, uiState)
    }
    internal val `lambda-1`: @Composable () -> Unit
        get() = lambda1}

/*
 * Keeps one FioriDataTableUiState across recompositions, building a new one only when the data key
 * no longer equals the previous one.
 */
@file:JvmName("FioriDataTableUiStateKt")

package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableData

@Composable
internal fun rememberFioriDataTableCardUiState(
    data: FioriDataTableData,
): FioriDataTableUiState = remember(data) {
    FioriDataTableUiState(data)
}

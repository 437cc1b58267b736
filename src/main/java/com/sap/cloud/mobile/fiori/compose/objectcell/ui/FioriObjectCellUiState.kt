package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData

/**
 * The state holder of an object cell: the cell's data and whether the cell has been read.
 * [read] is snapshot state, so a cell that reads it recomposes when it changes.
 */
class FioriObjectCellUiState(
    val stateData: FioriObjectCellData,
    read: Boolean = false,
) {
    var read: Boolean by mutableStateOf(read)
}

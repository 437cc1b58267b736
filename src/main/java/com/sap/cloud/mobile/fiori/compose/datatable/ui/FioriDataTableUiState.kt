/*
 * Wraps table data and works out, on each read, which parts of the card can be shown; only the
 * first two columns are ever examined.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableData

/**
 * UI state for the [FioriDataTableCard] Component.
 */
class FioriDataTableUiState(
    val data: FioriDataTableData
) {
    val hasEnoughColumns: Boolean
        get() = data.columns.size >= 2

    /**
     * hasEnoughColumns is checked first so that reading columns[0] and columns[1] cannot go out of
     * range.
     */
    val hasEnoughRows: Boolean
        get() = hasEnoughColumns && data.columns[0].items.isNotEmpty() && data.columns[1].items.isNotEmpty()

    val hasHeader: Boolean
        get() = hasEnoughColumns && !(data.columns[0].header.isNullOrEmpty() &&
                data.columns[1].header.isNullOrEmpty())

    val hasCounter: Boolean
        get() = !data.counter.isNullOrEmpty()
}

/*
 * Derives layout flags for the extended header from a MobileCardData. The getters keep no state
 * and read data.extendedHeader again on every access. hasSecondRowAsFlowRow builds on
 * numberOfRows.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData

/**
 * Internal extended header state to provide calculated flags like [hasNumericKpi],[firstRowData] and
 * [hasSecondRowAsFlowRow] for [MobileCardExtendedHeader].
 *
 * @property data [MobileCardData] object.
 */
internal class MobileCardExtendedHeaderUiState(val data: MobileCardData) {
    val hasNumericKpi: Boolean
        @Composable get() = data.extendedHeader?.numericKpi != null

    val firstRowData: MobileCardExtendedHeaderRowData?
        @Composable get() {
            // The first row is returned only when the row list exists and has at least one entry,
            // so the index 0 access never runs on an empty list.
            return if (data.extendedHeader?.rows.isNullOrEmpty().not()) {
                data.extendedHeader!!.rows!![0]
            } else {
                null
            }
        }

    val numberOfRows: Int
        @Composable get() {
            // Caps the count at three: five rows give 3, and two rows give 2.
            return if (data.extendedHeader?.rows?.size!! > 3) {
                3
            } else {
                data.extendedHeader!!.rows!!.size
            }
        }

    val hasSecondRowAsFlowRow: Boolean
        @Composable get() {
            // True only when at least two rows are counted, the second row has items, and that
            // row's nowrap is false.
            return numberOfRows > 1 && (data.extendedHeader?.rows?.get(1)?.items.isNullOrEmpty().not() && data.extendedHeader!!.rows!![1].nowrap.not())
        }
}

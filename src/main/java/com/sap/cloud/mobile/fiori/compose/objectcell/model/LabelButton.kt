package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** A labelled button shown in a cell; pressing it reports the cell's index and data. */
interface LabelButton {
    /** The button of the cell at [index], holding [cellData], was pressed. */
    fun onClickWithIndex(index: Int, cellData: CellCommonData)
}

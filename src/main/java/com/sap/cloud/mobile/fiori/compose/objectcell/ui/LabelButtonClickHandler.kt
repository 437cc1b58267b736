/*
 * Binds a label button to one index and cell data, so each no-argument call forwards both to its
 * onClickWithIndex.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellCommonData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton

private class LabelButtonClickHandler(
    private val labelButton: LabelButton,
    private val index: Int,
    private val cellData: CellCommonData,
) : () -> Unit {
  override fun invoke() {
    labelButton.onClickWithIndex(index, cellData)
  }
}

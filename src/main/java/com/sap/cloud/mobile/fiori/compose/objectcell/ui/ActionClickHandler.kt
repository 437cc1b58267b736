/*
 * Binds an action to one index and cell data, so each no-argument call forwards both to its
 * onClickWithIndex.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellCommonData

internal class ActionClickHandler(
    private val action: Action,
    private val index: Int,
    private val cellData: CellCommonData,
) : () -> Unit {
  override fun invoke() {
    action.onClickWithIndex(index, cellData)
  }
}

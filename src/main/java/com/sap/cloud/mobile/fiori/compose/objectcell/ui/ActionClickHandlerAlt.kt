/*
 * Private function object that binds an action to one index and cell data; invoking it forwards
 * both to onClickWithIndex.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellCommonData

private class ActionClickHandlerAlt(
    private val action: Action,
    private val index: Int,
    private val cellData: CellCommonData,
) : () -> Unit {
  override fun invoke() = action.onClickWithIndex(index, cellData)
}

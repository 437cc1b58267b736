/*
 * Boolean callback that writes each selection change into the cell data's isSelected state.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellCommonData

private class SelectionUpdater(private val cellData: CellCommonData) : (Boolean) -> Unit {
  override fun invoke(selected: Boolean) {
    cellData.isSelected.value = selected
  }
}

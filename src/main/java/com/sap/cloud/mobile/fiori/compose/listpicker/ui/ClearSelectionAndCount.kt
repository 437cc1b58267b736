/*
 * Action that empties the shared selection set, then reports a count of zero through updateCount.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

internal class ClearSelectionAndCount(private val selectedItems: MutableSet<Int>, private val updateCount: (Int) -> Unit) : () -> Unit {
  override fun invoke() {
    selectedItems.clear()
    updateCount(0)
  }
}

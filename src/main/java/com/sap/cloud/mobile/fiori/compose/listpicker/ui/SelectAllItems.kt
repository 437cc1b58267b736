/*
 * Action that makes the selection exactly the ids of all items, then reports items.size as the new
 * count.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem

internal class SelectAllItems(private val selectedItems: MutableSet<Int>, private val items: List<ListPickerItem>, private val updateCount: (Int) -> Unit) : () -> Unit {
  override fun invoke() {
    selectedItems.clear()
    for (item: ListPickerItem in items) {
      selectedItems.add(item.id)
    }
    // The count comes from the list size, not the set size. If two items share an id, the set ends
    // up smaller than the reported count.
    updateCount(items.size)
  }
}

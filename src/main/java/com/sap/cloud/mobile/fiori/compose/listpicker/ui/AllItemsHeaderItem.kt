/*
 * Renders the "all items" section header of the list picker by passing the labels and button texts
 * from data.selectedSectionData to SelectedAndAllItemsHeader.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem

internal class AllItemsHeaderItem(private val data: ListPickerData, private val textStyles: ListPickerTextStyles, private val colors: ListPickerColors, private val selectedItems: MutableSet<Int>, private val items: List<ListPickerItem>, private val updateCount: (Int) -> Unit) {
  @Composable
  operator fun LazyItemScope.invoke() {
    // The header gets false as its flag and a fixed count of 0. Its action is a SelectAllItems
    // over the shared selectedItems, items and updateCount, so triggering it replaces the
    // selection with every item id.
    SelectedAndAllItemsHeader(false, data.selectedSectionData.selectedItemsLabel, data.selectedSectionData.allItemsLabel, data.selectedSectionData.selectAllButtonText, data.selectedSectionData.deselectAllButtonText, SelectAllItems(selectedItems, items, updateCount), 0, textStyles, colors)
  }

}

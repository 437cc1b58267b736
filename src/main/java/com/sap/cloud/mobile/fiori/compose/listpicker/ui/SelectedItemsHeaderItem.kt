/*
 * Renders the "selected items" section header of the list picker. It pulls the four label and
 * button texts out of data.selectedSectionData and passes them to SelectedAndAllItemsHeader.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData

internal class SelectedItemsHeaderItem(private val data: ListPickerData, private val count: Int, private val textStyles: ListPickerTextStyles, private val colors: ListPickerColors, private val selectedItems: MutableSet<Int>, private val updateCount: (Int) -> Unit) {
  @Composable
  operator fun LazyItemScope.invoke() {
    val selectedItemsLabel: CharSequence = data.selectedSectionData.selectedItemsLabel
    val allItemsLabel: CharSequence = data.selectedSectionData.allItemsLabel
    val selectAllButtonText: CharSequence = data.selectedSectionData.selectAllButtonText
    val deselectAllButtonText: CharSequence = data.selectedSectionData.deselectAllButtonText
    // Unlike the all-items header, this one gets true as its flag and the real selection count.
    // Its action is ClearSelectionAndCount, so triggering it empties selectedItems and reports a
    // count of 0.
    SelectedAndAllItemsHeader(true, selectedItemsLabel, allItemsLabel, selectAllButtonText, deselectAllButtonText, ClearSelectionAndCount(selectedItems, updateCount), count, textStyles, colors)
  }

}

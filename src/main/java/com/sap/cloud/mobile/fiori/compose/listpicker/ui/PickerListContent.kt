/*
 * Builds a LazyListScope's rows in up to three stages, in on-screen order: a selected block
 * (header, one row per selected id, divider), an all-items header, and a keyed row for each item.
 * The first two stages are skipped while search is active or when the state hides the selected
 * section, and the selected block also needs a nonzero count. This class never writes
 * selectedItems itself. Rows report changes through onSelectionChanged, and headers receive
 * updateCount and the mutable set. Single-select rows read selectedItemState instead of the set.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem

/**
 * Fills the picker's lazy list: an optional section with the selected items, followed by
 * the header of the unselected section and then all items.
 */

internal class PickerListContent(
    private val listPickerState: ListPickerState,
    private val count: Int,
    private val searchActive: Boolean,
    private val selectedItems: MutableSet<Int>,
    private var items: List<ListPickerItem>,
    private val data: ListPickerData,
    private val textStyles: ListPickerTextStyles,
    private val colors: ListPickerColors,
    private val updateCount: (Int) -> Unit,
    private val showSelectorOnStart: Boolean,
    private val onSelectionChanged: (Int, Boolean) -> Unit,
    private val isSingleSelect: Boolean,
    private val closePickerAndSaveSelectedItems: () -> Unit,
    private val selectedItemState: MutableState<Int>
) : (LazyListScope) -> Unit {
    /**
     * Each item/items call appends to the list, so the call order here is the display order.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        // With a count of 0 there is no selected header, rows or divider, but the all-items header
        // below can still appear.
        if (listPickerState.shouldShowSelectedSection && count > 0 && !searchActive) {
            LazyColumn.item {
                with(SelectedItemsHeaderItem(
                    data,
                    count,
                    textStyles,
                    colors,
                    selectedItems,
                    updateCount
                )) { invoke() }
            }
            // Copies the set to a list so each lazy slot can index by position; row order follows
            // the set's iteration order.
            val selectedItemIds = selectedItems.toList()
            // These rows are keyed by position only, because item ids are already used as keys by
            // the main rows below, and a lazy list rejects duplicate keys.
            LazyColumn.items(selectedItemIds.size) { selectedItemIndex ->
                val selectedItemId = selectedItemIds[selectedItemIndex]
                // Only shown when exactly one item carries this id
                val selectedItem =
                    items.singleOrNull { item -> item.id == selectedItemId }
                // An id with no match, or with several matches, still takes a lazy slot but
                // renders nothing.
                if (selectedItem != null) {
                    // Rows in this block are always multi-select, with no auto-save and no close
                    // callback.
                    List(
                        item = selectedItem.item,
                        contentDescription = selectedItem.contentDescription,
                        id = selectedItemId,
                        isSingleSelect = false,
                        showSelectorOnStart = showSelectorOnStart,
                        isAutoSaveSelection = false,
                        selected = selectedItems.contains(selectedItem.id),
                        onSelectionChanged = onSelectionChanged,
                        closePickerAndSaveSelectedItems = null,
                        colors = colors
                    )
                }
            }
            // The divider closes the selected block and is emitted only when that block is.
            LazyColumn.item { with(DividerItem(colors)) { invoke() } }
        }

        if (listPickerState.shouldShowSelectedSection && !searchActive) {
            LazyColumn.item {
                with(AllItemsHeaderItem(
                    data,
                    textStyles,
                    colors,
                    selectedItems,
                    items,
                    updateCount
                )) { invoke() }
            }
        }

        // Each item's id is its key, so ids must be unique within items, or the lazy list throws.
        LazyColumn.items(
            items.size,
            key = {
                items[it].id
            }
        ) {
            val localItem = items[it]
            // In single-select mode, a selectedItemState value of 5 marks only the item with id 5,
            // whatever selectedItems holds.
            val isSelected = if (isSingleSelect) {
                selectedItemState.value == localItem.id
            } else {
                selectedItems.contains(localItem.id)
            }
            // Only these rows receive the auto-save flag and the close callback.
            List(
                item = localItem.item,
                contentDescription = localItem.contentDescription,
                id = localItem.id,
                isSingleSelect = isSingleSelect,
                showSelectorOnStart = showSelectorOnStart,
                isAutoSaveSelection = listPickerState.autoSaveSelection,
                selected = isSelected,
                onSelectionChanged = onSelectionChanged,
                closePickerAndSaveSelectedItems = closePickerAndSaveSelectedItems,
                colors = colors
            )
        }
    }
}

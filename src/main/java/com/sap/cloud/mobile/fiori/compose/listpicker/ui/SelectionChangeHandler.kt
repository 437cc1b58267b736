/*
 * Applies a selection change to the shared mutable set. Single-select replaces the set's contents
 * with the id. Multi-select adds or removes the id and reports the new size.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState

internal class SelectionChangeHandler(
    private val isSingleSelect: Boolean,
    private val selectedItems: MutableSet<Int>,
    private val updateCount: (Int) -> Unit,
    private val selectedItemId: MutableState<Int>
) : (Int, Boolean) -> Unit {
    override fun invoke(id: Int, isSelected: Boolean) {
        // Here isSelected is ignored and updateCount is not called. For example, picking 7 when
        // the set is {3} leaves {7}.
        if (isSingleSelect) {
            selectedItemId.value = id
            selectedItems.clear()
            selectedItems.add(id)
        } else {
            // Adding an id twice or removing an absent one leaves the set unchanged.
            if (isSelected) selectedItems.add(id) else selectedItems.remove(id)
            updateCount(selectedItems.size)
        }
    }
}

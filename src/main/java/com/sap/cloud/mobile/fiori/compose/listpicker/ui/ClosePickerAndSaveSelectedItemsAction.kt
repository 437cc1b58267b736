package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Closes the picker, keeps the new selection as the original one and closes the search.
 * @param closeSearch a function that closes both the search bar and search active
 * @param onSelectionUpdated a callback to pass newly selected items
 */
internal class ClosePickerAndSaveSelectedItemsAction(
    private val togglePickerVisibility: (Boolean) -> Unit,
    private val updateOriginalSelectedItems: () -> Boolean,
    private val closeSearch: () -> Unit,
    private val onSelectionUpdated: ((Set<Int>) -> Unit)?,
    private val newSelectedItems: Set<Int>
) : () -> Unit {
    /**
     * The Boolean result of updateOriginalSelectedItems is ignored. onSelectionUpdated receives
     * the set held since construction, and a null callback is skipped.
     */
    override fun invoke() {
        // Close the picker
        togglePickerVisibility(false)
        updateOriginalSelectedItems()
        closeSearch()
        onSelectionUpdated?.invoke(newSelectedItems)
    }
}

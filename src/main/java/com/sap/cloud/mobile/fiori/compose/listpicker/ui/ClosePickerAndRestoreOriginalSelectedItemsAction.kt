package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Closes the picker, restores the originally selected items and closes the search.
 * @param closeSearch a function to close the searchbar
 */
internal class ClosePickerAndRestoreOriginalSelectedItemsAction(
    private val togglePickerVisibility: (Boolean) -> Unit,
    private val restoreOriginalSelectedItems: () -> Unit,
    private val closeSearch: () -> Unit
) : () -> Unit {
    /**
     * The picker is hidden first, then the original selection is restored, then the search closes.
     */
    override fun invoke() {
        // Close the picker
        togglePickerVisibility(false)
        restoreOriginalSelectedItems()
        closeSearch()
    }
}

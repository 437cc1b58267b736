package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * The action to be taken when an attempt is made to outside click the picker and dismiss it.
 * If the exit dialog is enabled and the selection changed, this action shows the dialog,
 * letting the user decide upon the final action.
 */
internal class OnDialogDismissRequestAction(
    private val listPickerState: ListPickerState,
    private val newSelectedItems: Set<Int>,
    private val originalSelectedItems: Set<Int>,
    private val toggleExitDialogVisibility: (Boolean) -> Unit,
    private val closePickerAndSaveSelectedItems: () -> Unit
) : () -> Unit {
    /**
     * Sets compare by content, so reselecting the same items counts as no change. Without the exit
     * dialog, a dismissal always saves and never restores.
     */
    override fun invoke() {
        // Case of changes and exit dialog enabled - show dialog
        if (listPickerState.showExitDialog &&
            newSelectedItems != originalSelectedItems
        ) {
            toggleExitDialogVisibility(true)
        } else {
            closePickerAndSaveSelectedItems()
        }
    }
}

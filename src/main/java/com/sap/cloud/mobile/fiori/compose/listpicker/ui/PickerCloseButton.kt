/*
 * Renders the picker's close icon button, which is hidden while search is active. A click either
 * requests the exit confirmation dialog or closes the picker and restores the original selection.
 * The choice between these two caller-supplied callbacks depends on the picker state and the two
 * selection sets.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class PickerCloseButton(
    private val searchClicked: Boolean,
    private val listPickerState: ListPickerState,
    private val selectedItems: Set<Int>,
    private val originalSelectedItems: Set<Int>,
    private val toggleExitDialogVisibility: (Boolean) -> Unit,
    private val closePickerAndRestoreOriginalSelectedItems: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // While searching, nothing is composed in this slot.
        if (!searchClicked) {
            IconButton(
                onClick = {
                    if (listPickerState.showExitDialog && selectedItems != originalSelectedItems) {
                        toggleExitDialogVisibility(true)
                    } else {
                        closePickerAndRestoreOriginalSelectedItems()
                    }
                },
                content = closeIcon
            )
        }
    }
}

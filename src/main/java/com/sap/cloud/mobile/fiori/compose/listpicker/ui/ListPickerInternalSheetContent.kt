/*
 * Holds everything the list picker's bottom-sheet content needs and draws it when invoked as a
 * composable. Unlike the plain content object, it also carries the SheetState and the
 * expandBottomSheet callback, so PickerContent receives the sheet state and a way to expand it.
 * Invoke reads the dialog, search and count states and forwards them with the selection sets and
 * both close callbacks.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem

/**
 * newSelectedItems and originalSelectedItems are passed on as the same set objects, not copies, so
 * PickerContent works on the sets the caller owns.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ListPickerInternalSheetContent(
    private val bottomSheetState: SheetState,
    private val items: List<ListPickerItem>,
    private val listPickerState: ListPickerState,
    private val toggleExitDialogVisibility: (Boolean) -> Unit,
    private val toggleSearchClicked: (Boolean) -> Unit,
    private val toggleSearchActive: (Boolean) -> Unit,
    private val newSelectedItems: MutableSet<Int>,
    private val originalSelectedItems: MutableSet<Int>,
    private val updateCount: (Int) -> Unit,
    private val closePickerAndSaveSelectedItems: () -> Unit,
    private val closePickerAndRestoreOriginalSelectedItems: () -> Unit,
    private val expandBottomSheet: () -> Unit,
    private val colors: ListPickerColors,
    private val textStyles: ListPickerTextStyles,
    private val showExitDialog: MutableState<Boolean>,
    private val searchClicked: MutableState<Boolean>,
    private val searchActive: MutableState<Boolean>,
    private val count: MutableIntState,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The state holders are unwrapped here rather than passed whole, so PickerContent sees
        // plain values and this composable recomposes when showExitDialog, searchClicked,
        // searchActive or count changes.
        PickerContent(
            state = bottomSheetState,
            list = items,
            listPickerState = listPickerState,
            showExitDialog = showExitDialog.value,
            toggleExitDialogVisibility = toggleExitDialogVisibility,
            searchClicked = searchClicked.value,
            toggleSearchClicked = toggleSearchClicked,
            searchActive = searchActive.value,
            toggleSearchActive = toggleSearchActive,
            selectedItems = newSelectedItems,
            originalSelectedItems = originalSelectedItems,
            count = count.intValue,
            updateCount = updateCount,
            closePickerAndSaveSelectedItems = closePickerAndSaveSelectedItems,
            closePickerAndRestoreOriginalSelectedItems = closePickerAndRestoreOriginalSelectedItems,
            expandBottomSheet = expandBottomSheet,
            colors = colors,
            styles = textStyles
        )
    }
}

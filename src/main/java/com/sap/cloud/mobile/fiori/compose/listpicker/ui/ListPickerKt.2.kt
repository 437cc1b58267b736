package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem

// Lays out the picker's top bar, its body and, when the selection changed, the exit dialog.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PickerContent(
    state: SheetState? = null,
    list: List<ListPickerItem>,
    listPickerState: ListPickerState,
    showExitDialog: Boolean,
    toggleExitDialogVisibility: (Boolean) -> Unit,
    searchClicked: Boolean,
    toggleSearchClicked: (Boolean) -> Unit,
    searchActive: Boolean,
    toggleSearchActive: (Boolean) -> Unit,
    selectedItems: MutableSet<Int>,
    originalSelectedItems: MutableSet<Int>,
    count: Int,
    updateCount: (Int) -> Unit,
    closePickerAndSaveSelectedItems: () -> Unit,
    closePickerAndRestoreOriginalSelectedItems: () -> Unit,
    expandBottomSheet: (() -> Unit)? = null,
    colors: ListPickerColors,
    styles: ListPickerTextStyles,
) {
    val data = listPickerState.data
    // The dialog needs both the flag and a real change. Sets compare by content, so if the
    // selection matches the original, nothing is drawn even while the flag is true.
    if (showExitDialog && selectedItems != originalSelectedItems) {
        // Keyed on the callback so the dismiss lambda stays the same object across recompositions
        // and is rebuilt only when the callback changes.
        ExitDialog(
            data.exitDialogData,
            remember(toggleExitDialogVisibility) { { toggleExitDialogVisibility(false) } },
            closePickerAndSaveSelectedItems,
            closePickerAndRestoreOriginalSelectedItems,
            styles,
            colors,
        )
    }

    // Pinned keeps the top bar fixed. The nestedScroll modifier below still feeds body scrolling
    // into it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Read once and used by both the top-bar actions and the body.
    val searchEnabled = listPickerState.searchEnabled

    // Zero content insets mean the padding handed to the body comes only from the top bar, with no
    // extra system-bar padding.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    PickerTitle(
                        data,
                        colors,
                        styles
                    )
                },
                navigationIcon = {
                    PickerNavigationIcon(
                        searchClicked,
                        listPickerState,
                        selectedItems,
                        originalSelectedItems,
                        toggleExitDialogVisibility,
                        closePickerAndRestoreOriginalSelectedItems
                    )
                },
                actions = {
                    PickerActions(
                        searchEnabled,
                        searchClicked,
                        toggleSearchClicked,
                        expandBottomSheet
                    )
                }

            )
        },
        contentWindowInsets = WindowInsets(0.dp),
        content = { padding ->
            if (searchEnabled && searchClicked) {
                // Search is added only while enabled and opened, but Picker below is composed in
                // every case.
                Search(
                    toggleSearchClicked,
                    searchActive,
                    toggleSearchActive,
                    padding,
                    list,
                    listPickerState,
                    selectedItems,
                    count,
                    updateCount,
                    closePickerAndSaveSelectedItems,
                    colors,
                    styles
                )
            }
            Picker(
                state,
                padding,
                list,
                listPickerState,
                selectedItems,
                count,
                updateCount,
                closePickerAndSaveSelectedItems,
                false,
                colors,
                styles
            )
        }
    )
}

package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.common.FioriRippleTheme
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem

@Composable
private fun ListPickerInternal(
    items: List<ListPickerItem>,
    listPickerState: ListPickerState,
    modifier: Modifier = Modifier,
    onSelectionUpdated: ((Set<Int>) -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.colors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
) {
    // Ripples inside the picker use the ripple colour from the supplied colors.
    CompositionLocalProvider(LocalRippleTheme provides FioriRippleTheme(colors.rippleColor().value)) {

        val listPickerData = listPickerState.data
        val preSelectedItems = listPickerState.preSelectedItems
        // A plain mutable set, so Compose does not observe changes to its contents; it is rebuilt
        // from preSelectedItems whenever that input changes. Child content edits this same
        // instance in place.
        val newSelectedItems = rememberSaveable(preSelectedItems) { preSelectedItems.toMutableSet() }
        // Snapshot of the selection when the picker opened, used to undo edits on cancel and to
        // detect changes on dismiss.
        val originalSelectedItems = rememberSaveable(newSelectedItems) { newSelectedItems.toMutableSet() }
        // Set mutations trigger no recomposition, so this counter is the observed value and must
        // be updated alongside every change to newSelectedItems.
        var selectedItemsCount by rememberSaveable(newSelectedItems) { mutableIntStateOf(newSelectedItems.size) }

        val updateCount = remember(selectedItemsCount) { { newValue: Int -> selectedItemsCount = newValue; Unit } }
        // Control the picker visibility
        var isPickerIconClicked by rememberSaveable { mutableStateOf(false) }
        val togglePickerVisibility = remember(isPickerIconClicked) { { newValue: Boolean -> isPickerIconClicked = newValue; Unit } }
        // Control the Dialogue visibility
        var isExitDialogOpen by rememberSaveable { mutableStateOf(false) }
        val toggleExitDialogVisibility = remember(isExitDialogOpen) { { newValue: Boolean -> isExitDialogOpen = newValue; Unit } }
        // Control the SearchBar visibility
        var isSearchButtonClicked by rememberSaveable { mutableStateOf(false) }
        val toggleSearchClicked = remember(isSearchButtonClicked) {
            { newValue: Boolean ->
                isSearchButtonClicked = newValue; Unit
            }
        }
        var isSearchActive by rememberSaveable { mutableStateOf(false) }
        val toggleSearchActive = remember(isSearchActive) {
            { newValue: Boolean ->
                isSearchActive = newValue; Unit
            }
        }

        // Clears and refills the existing set rather than replacing it, because child content
        // holds this instance; the count is reset by hand since the set itself is not observed.
        val restoreOriginalSelectedItems = {
            newSelectedItems.clear()
            newSelectedItems.addAll(originalSelectedItems)
            selectedItemsCount = newSelectedItems.size
        }

        val updateOriginalSelectedItems = {
            originalSelectedItems.clear()
            originalSelectedItems.addAll(newSelectedItems)
        }

        val closeSearch = remember(toggleSearchClicked, toggleSearchActive) {
            {
                toggleSearchClicked(false)
                toggleSearchActive(false)
                Unit
            }
        }

        // The snapshot is updated before the callback, so a later cancel cannot revert what was
        // just reported. The callback receives the live set, not a copy.
        val closePickerAndSaveSelectedItems = {
            togglePickerVisibility(false)
            updateOriginalSelectedItems()
            closeSearch()
            if (onSelectionUpdated != null) {
                onSelectionUpdated(newSelectedItems)
            }
            Unit
        }

        val closePickerAndRestoreOriginalSelectedItems =
            remember(togglePickerVisibility, restoreOriginalSelectedItems, closeSearch) {
                {
                    togglePickerVisibility(false)
                    restoreOriginalSelectedItems()
                    closeSearch()
                    Unit
                }
            }

        // Single selection closes and saves at once. With multiple selection, an unchanged
        // selection also closes and saves; a changed one opens the exit dialog instead.
        val onDialogDismissRequest = {
            if (!listPickerState.isMultiSelectionAllowed) {
                closePickerAndSaveSelectedItems()
            } else {
                // If Selection is Multiple : If new selection then show exit dialog when user clicks on the scrim
                if (newSelectedItems.equals(originalSelectedItems)) closePickerAndSaveSelectedItems() else toggleExitDialogVisibility(true)
            }
            Unit
        }

        LabelValueIconAndValidation(
            listPickerData,
            listPickerState,
            togglePickerVisibility,
            colors,
            textStyles,
            modifier,
        )
        Surface(
            tonalElevation = ListPickerDefaults.elevation,
        ) {
            ListPickerInternalContent(
                modifier,
                onDialogDismissRequest,
                togglePickerVisibility,
                items,
                listPickerState,
                toggleExitDialogVisibility,
                toggleSearchClicked,
                toggleSearchActive,
                newSelectedItems,
                originalSelectedItems,
                updateCount,
                closePickerAndSaveSelectedItems,
                closePickerAndRestoreOriginalSelectedItems,
                colors,
                textStyles,
                isExitDialogOpen,
                isSearchButtonClicked,
                isSearchActive,
                isPickerIconClicked,
                selectedItemsCount,
            )
        }
    }
}

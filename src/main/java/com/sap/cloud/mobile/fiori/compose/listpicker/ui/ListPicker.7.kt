package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.getOpaqueColorFromPartiallyTransparentColor

// This part of the ListPicker file holds the List composable: it draws one picker row
// with a radio button or checkbox selector, its semantics, and its click or toggle handling.

/**
 * Used to display a single selectable item
 * @param item is the compose function used to display the item's content.
 * @param contentDescription is the text used to describe the item's content.
 * @param isSingleSelect is the indicator if list is single selection or multi selection.
 * @param showSelectorOnStart is the indicator if the selector should display at start (if true) or end (if false) of the item's content.
 * @param isAutoSaveSelection indicates whether the selection on item click is saved automatically or requires additional actions to close the list picker.
 * @param onSelectionChanged is the callback to be called when the selection states change.
 * @param closePickerAndSaveSelectedItems is the callback function to save selections and close the list picker. Only required when [isAutoSaveSelection] is <code>true</code>.
 * @param colors [ListPickerColors] that will be used to resolve the colors used for this list picker in different states.
 *
 */
@Composable
private fun List(
    item: @Composable () -> Unit,
    contentDescription: CharSequence,
    id: Int,
    isSingleSelect: Boolean,
    showSelectorOnStart: Boolean,
    isAutoSaveSelection: Boolean,
    selected: Boolean,
    onSelectionChanged: (id: Int, isChecked: Boolean) -> Unit,
    closePickerAndSaveSelectedItems: (() -> Unit)? = null,
    colors: ListPickerColors,

) {
    val selectorContent: @Composable () -> Unit = {
        if (isSingleSelect) {
            // The selector gets no click handler of its own, so the row's selectable modifier is
            // the only click target and the radio button only shows state.
            RadioButton(
                selected = selected,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    unselectedColor = colors.uncheckedColor().value,
                    selectedColor = colors.checkedColor().value
                )
            )
        } else {
            // With a null onCheckedChange the checkbox only shows state; the row's toggleable
            // modifier handles taps.
            Checkbox(
                checked = selected,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(
                    uncheckedColor = colors.uncheckedColor().value,
                    checkedColor = colors.checkedColor().value,
                    checkmarkColor = colors.checkmarkColor().value
                )
            )
        }
    }
    // Exactly one of the leading and trailing slots holds the selector; the other is null.
    val leadingContent = if (showSelectorOnStart) selectorContent else null
    val trailingContent = if (showSelectorOnStart) null else selectorContent

    // These strings are read here because stringResource must be called during composition, not
    // inside the semantics block.
    val a11ySelected = stringResource(id = R.string.list_picker_item_selected)
    val a11yNotSelected = stringResource(R.string.list_picker_item_not_selected)
    val a11yChecked = stringResource(id = R.string.list_picker_item_checked)
    val a11yNotChecked = stringResource(id = R.string.list_picker_item_not_checked)
    // In single selection a tap always reports true, so tapping the selected row cannot clear it.
    // The change is reported before the picker closes, so the save sees this item; the picker
    // closes only when auto-save is on and the close callback is not null.
    val selectionModifier = if (isSingleSelect) {
        Modifier
            .semantics {
                // The state text is the content description, a comma, then the selected or
                // not-selected string.
                this.stateDescription = if (selected) "$contentDescription, $a11ySelected" else "$contentDescription, $a11yNotSelected"
            }
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = {
                    onSelectionChanged(id, true)
                    if (isAutoSaveSelection)
                        closePickerAndSaveSelectedItems?.invoke()
                }
            )
    } else {
        // Multi selection reports the new toggled value and never closes the picker.
        Modifier
            .semantics {
                this.stateDescription = if (selected) "$contentDescription, $a11yChecked" else "$contentDescription, $a11yNotChecked"
            }
            .toggleable(
                value = selected,
                onValueChange = { isChecked -> onSelectionChanged(id, isChecked) },
                role = Role.Checkbox
            )
    }

    // Selected rows fill with the checked background made opaque; other rows keep the default
    // container color.
    ListItem(
        headlineContent = item,
        modifier = selectionModifier,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        colors = ListItemDefaults.colors(
            containerColor = if (selected) getOpaqueColorFromPartiallyTransparentColor(colors.checkedBackgroundColor().value) else ListItemDefaults.containerColor
        )
    )
}

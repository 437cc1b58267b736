@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.common.FioriRippleTheme
import com.sap.cloud.mobile.fiori.compose.common.getOpaqueColorFromPartiallyTransparentColor
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ExitDialogData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem
import com.sap.cloud.mobile.fiori.compose.listpicker.model.SearchData

/**
 * The drawable and the label come from different R classes; the label is the icon's content
 * description for accessibility services.
 */
internal val closeIcon: @Composable() (() -> Unit) = @Composable {
    Icon(
        painterResource(com.sap.cloud.mobile.fiori.R.drawable.ic_sap_icon_decline),
        stringResource(com.sap.cloud.mobile.fiori.compose.R.string.list_picker_close),
    )
}

internal val searchIcon: @Composable() (() -> Unit) = @Composable {
    Icon(
        painterResource(com.sap.cloud.mobile.fiori.R.drawable.ic_sap_icon_search_outlined),
        stringResource(com.sap.cloud.mobile.fiori.compose.R.string.search),
    )
}

const val ITEMS_TEST_TAG = "List Picker Items"
internal const val LIST_PICKER_BOTTOM_SHEET_DRAG_HANDLE = "LIST_PICKER_BOTTOM_SHEET_DRAG_HANDLE"

/**
 * @param stringItems The collection of items to render
 * @param data [ListPickerData] which holds the [stringItems] and other configuration details of [ListPickerBottomSheet] and [ListPickerSearchBar]
 * @param colors Default Colors used to include, define and override any values passed from the FioriTheme.
 * @param textStyles Default Styles used to include, define and override any style values passed from the FioriTheme.
 * @param modifier [Modifier] modifies the appearance or behavior of a composable
 * @param onSelectionUpdated optional callback when user moves selection
 */
@Composable
fun ListPickerString(
    stringItems: List<String>,
    data: ListPickerData,
    modifier: Modifier = Modifier,
    onSelectionUpdated: ((Set<Int>) -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.colors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles()
) {
    val state = rememberListPickerState(data)
    ListPickerStringState(stringItems = stringItems, state = state, modifier, onSelectionUpdated,colors,textStyles)
}

/**
 * @param stringItems The collection of items to render
 * @param state  [ListPickerState] which holds the [ListPickerData] for [stringItems] and other configuration details of [ListPickerBottomSheet] and [ListPickerSearchBar]
 * @param colors Default Colors used to include, define and override any values passed from the FioriTheme.
 * @param textStyles Default Styles used to include, define and override any style values passed from the FioriTheme.
 * @param modifier [Modifier] modifies the appearance or behavior of a composable
 * @param onSelectionUpdated optional callback when user moves selection
 */
@Composable
fun ListPickerStringState(
    stringItems: List<String>,
    state: ListPickerState,
    modifier: Modifier = Modifier,
    onSelectionUpdated: ((Set<Int>) -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.colors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles()
) {
    val items = mutableListOf<ListPickerItem>()
    // Each string's index becomes its item id, so the indices returned by the search callback
    // below refer to these items.
    stringItems.forEachIndexed { i, s ->
        items.add(ListPickerItem(item = {
            Text(text = s,
                 modifier = Modifier.clearAndSetSemantics {},
                 color = colors.stringItemTextColor().value
                 )
        }, s, id = i))
    }
    // Works on a copy of state.data, and the result is written back to state once the search
    // callback is settled.
    var data = state.data.copy()
    val currentStringItems by rememberUpdatedState(stringItems)
    // Installs the default search only when search is on and the caller supplied no onQueryChange
    // of its own. It returns indices into stringItems, which equal the item ids set above.
    if (data.searchData.enabled && data.searchData.onQueryChange == null) {
        val onQueryChange: (String) -> List<Int> = { query ->
            val results = mutableListOf<Int>()
            currentStringItems.forEachIndexed { index, s ->
                if (s.contains(query, true)) {
                    results.add(index)
                }
            }
            results
        }
        // Only onQueryChange is replaced here; every other SearchData field keeps its current
        // value.
        data = data.copy(searchData = data.searchData.copy(onQueryChange = onQueryChange))
    }
    // The write-back runs on every recomposition, so the state keeps the derived search callback.
    state.data = data
    ListPickerItemsState(items = items, state = state, modifier, onSelectionUpdated,colors,textStyles)
}

/**
 * @param items The collection of [ListPickerItem] to render
 * @param data [ListPickerData] which holds the [items] and other configuration details of [ListPickerBottomSheet] and [ListPickerSearchBar]
 * @param colors Default Colors used to include, define and override any values passed from the FioriTheme.
 * @param textStyles Default Styles used to include, define and override any style values passed from the FioriTheme.
 * @param modifier [Modifier] modifies the appearance or behavior of a composable
 * @param onSelectionUpdated optional callback when user moves selection
 */
@Composable
fun ListPickerItems(
    items: List<ListPickerItem>,
    data: ListPickerData,
    modifier: Modifier = Modifier,
    onSelectionUpdated: ((Set<Int>) -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.colors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles()
) {
    val state = rememberListPickerState(data = data)
    ListPickerItemsState(items = items, state = state, modifier = modifier, onSelectionUpdated, colors, textStyles)
}

/**
 * @param items The collection of items to render
 * @param state  [ListPickerState] which holds the [ListPickerData] for [items] and other configuration details of [ListPickerBottomSheet] and [ListPickerSearchBar]
 * @param colors Default Colors used to include, define and override any values passed from the FioriTheme.
 * @param textStyles Default Styles used to include, define and override any style values passed from the FioriTheme.
 * @param modifier [Modifier] modifies the appearance or behavior of a composable
 * @param onSelectionUpdated optional callback when user moves selection
 */
@Composable
fun ListPickerItemsState(
    items: List<ListPickerItem>,
    state: ListPickerState,
    modifier: Modifier = Modifier,
    onSelectionUpdated: ((Set<Int>) -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.colors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles()
) {
    // Items without an ID (Int.MIN_VALUE) get their index as ID.
    @Suppress("NAME_SHADOWING")
    val items = ArrayList<ListPickerItem>().apply {
        // Ids are assigned by position in items. An item at index 2 without an id therefore gets
        // id 2.
        items.forEachIndexed { index, item ->
            val item = if (item.id == Int.MIN_VALUE)
                // Items that carry their own id keep it. Every item is copied, so the list passed
                // on never holds the caller's instances.
                item.copy(id = index) else item.copy()
            add(item)
        }
    }
    ListPickerInternal(items, state, modifier, onSelectionUpdated,colors,textStyles)
}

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
        val count = rememberSaveable(newSelectedItems) { mutableIntStateOf(newSelectedItems.size) }
        var selectedItemsCount by count

        val updateCount = remember(selectedItemsCount) { { newValue: Int -> selectedItemsCount = newValue; Unit } }
        // Control the picker visibility
        val openPicker = rememberSaveable { mutableStateOf(false) }
        var isPickerIconClicked by openPicker
        val togglePickerVisibility = remember(isPickerIconClicked) { { newValue: Boolean -> isPickerIconClicked = newValue; Unit } }
        // Control the Dialogue visibility
        val exitDialogOpen = rememberSaveable { mutableStateOf(false) }
        var isExitDialogOpen by exitDialogOpen
        val toggleExitDialogVisibility = remember(isExitDialogOpen) { { newValue: Boolean -> isExitDialogOpen = newValue; Unit } }
        // Control the SearchBar visibility
        val searchButtonClicked = rememberSaveable { mutableStateOf(false) }
        var isSearchButtonClicked by searchButtonClicked
        val toggleSearchClicked = remember(isSearchButtonClicked) {
            { newValue: Boolean ->
                isSearchButtonClicked = newValue; Unit
            }
        }
        val searchActive = rememberSaveable { mutableStateOf(false) }
        var isSearchActive by searchActive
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
            if (listPickerState.isSingleSelect) {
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
            ListPickerContent(
                modifier,
                onDialogDismissRequest,
                togglePickerVisibility,
                openPicker,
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
                exitDialogOpen,
                searchButtonClicked,
                searchActive,
                count,
            )()
        }
    }
}

/**
 * Search bar with a filtered picker shown below it. SearchBar needs the experimental Material 3
 * opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Search(
    toggleSearchClicked: (Boolean) -> Unit,
    active: Boolean,
    toggleSearchActive: (Boolean) -> Unit,
    innerPadding: PaddingValues,
    items: List<ListPickerItem>,
    listPickerState: ListPickerState,
    selectedItems: MutableSet<Int>,
    count: Int,
    updateCount: (Int) -> Unit,
    closePickerAndSaveSelectedItems: () -> Unit,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles
) {
    // The query is kept across configuration changes.
    var text by rememberSaveable { mutableStateOf("") }
    // This list is not snapshot state, so changing it does not trigger recomposition by itself.
    // Results only refresh because onQueryChanged also writes text in the same call.
    val filteredItems = rememberSaveable { mutableListOf<Int>() }
    val focusManager = LocalFocusManager.current

    // Stores the query and refills the filtered ids from the search data callback.
    val onQueryChanged: (String) -> Unit = {
        text = it
        filteredItems.clear()
        listPickerState.data.searchData.onQueryChange?.let { onQueryChange ->
            onQueryChange(text)?.let { result ->
                filteredItems.addAll(result)
            }
        }
    }

    // Filtering runs on every keystroke through onQueryChange. onSearch only clears focus to
    // dismiss the keyboard.
    SearchBar(
        query = text,
        onQueryChange = {
            onQueryChanged(it)
        }, onSearch = {
            focusManager.clearFocus()
        },
        active = active,
        onActiveChange = {
            toggleSearchActive(it)
        },
        placeholder = {
            Text(
                text = stringResource(id = R.string.search),
                color = colors.searchPlaceholderColor().value
            )
        },
        leadingIcon = {
            Icon(
                painter = painterResource(id = com.sap.cloud.mobile.fiori.R.drawable.ic_sap_icon_arrow_left),
                contentDescription = stringResource(R.string.list_picker_close),
                modifier = Modifier.clickable(
                    onClick = remember(toggleSearchClicked) {
                        { toggleSearchClicked(false) }
                    }
                )
            )
        },
        trailingIcon = {
            // Clear icon is shown only while search is active and the query is not empty.
            if (active && text.isNotEmpty()) {
                // Clearing goes through onQueryChanged, which empties the filter and the text, so
                // the full item list is shown again.
                Icon(
                    painter = painterResource(id = com.sap.cloud.mobile.fiori.R.drawable.ic_sap_icon_decline),
                    contentDescription = stringResource(R.string.text_input_cancel_icon_desc),
                    modifier = Modifier.clickable(
                        onClick = remember(onQueryChanged) { { onQueryChanged("") } }
                    )
                )
            }
        },
        colors = SearchBarDefaults.colors(
            dividerColor = colors.searchDividerColor().value,
            inputFieldColors = SearchBarDefaults.inputFieldColors(
                cursorColor = colors.searchCursorColor().value,
                focusedPlaceholderColor = colors.searchPlaceholderColor().value,
                unfocusedPlaceholderColor = colors.searchPlaceholderColor().value
            )
        ),
        tonalElevation = ListPickerDefaults.elevation
    ) {
        // The resolved direction lets innerPadding's start and end be read as absolute left and
        // right values.
        val ltr = if (Utility.isRTL()) LayoutDirection.Rtl else LayoutDirection.Ltr

        // No top padding while the search bar is active.
        val innerPaddingValues = PaddingValues(
            start = innerPadding.calculateLeftPadding(ltr),
            top = if (active) 0.dp else innerPadding.calculateTopPadding(),
            end = innerPadding.calculateRightPadding(ltr),
            bottom = innerPadding.calculateBottomPadding()
        )

        // Rebuilt on each recomposition from the current filter and items.
        var resultItems: MutableList<ListPickerItem> = mutableListOf()

        // An empty filter with a non-empty query leaves resultItems empty, so a query with no
        // matches, or no onQueryChange callback, shows no items rather than all of them.
        if (filteredItems.isNotEmpty()) {
            // Results follow the order of the ids returned by the callback, not the order of
            // items, and an id that appears twice in either list is added once for each match.
            filteredItems.forEach { filteredItem ->
                items.forEach { listItem ->
                    if (listItem.id == filteredItem) {
                        resultItems.add(listItem)
                    }
                }
            }
        } else if (text.isEmpty()) {
            // Display all list picker items when the search text is empty.
            resultItems = items.toMutableList()
        }

        // No title is shown for the picker inside the search bar.
        Picker(
            padding = innerPaddingValues,
            filteredList = resultItems,
            listPickerState = listPickerState,
            selectedIds = selectedItems,
            tempSelectedCount = count,
            onTempSelected = updateCount,
            onDone = closePickerAndSaveSelectedItems,
            showingFilteredResult = active,
            colors = colors,
            textStyles = textStyles
        )
    }
}

/**
 * Asks whether to keep or discard picker changes on exit; every way out of the dialog also closes
 * the picker.
 */
@Composable
internal fun ExitDialog(
    exitDialogData: ExitDialogData,
    onDismiss: () -> Unit,
    closePickerAndSaveSelectedItems: () -> Unit,
    closePickerAndRestoreOriginalSelectedItems: () -> Unit,
    textStyles: ListPickerTextStyles,
    colors: ListPickerColors = ListPickerDefaults.colors()
) {
    // Null and empty both fall back to the localized default, so an empty string cannot blank the
    // message.
    val message: String = if (exitDialogData.message.isNullOrEmpty()) {
        stringResource(R.string.list_picker_exit_dialog_message)
    } else {
        exitDialogData.message as String
    }
    val confirmButtonText: String = if (exitDialogData.confirmButtonText.isNullOrEmpty()) {
        stringResource(R.string.list_picker_exit_dialog_confirm_button)
    } else {
        exitDialogData.confirmButtonText as String
    }
    val dismissButtonText: String = if (exitDialogData.dismissButtonText.isNullOrEmpty()) {
        stringResource(R.string.list_picker_exit_dialog_dismiss_button)
    } else {
        exitDialogData.dismissButtonText as String
    }
    // Dismissing the dialog also closes the picker and restores the original selection.
    val closeAndRestoreOriginal =
        remember(onDismiss, closePickerAndRestoreOriginalSelectedItems) {
            {
                onDismiss()
                closePickerAndRestoreOriginalSelectedItems()
            }
        }
    // A back press or a tap outside is handled like the dismiss button, so the changes are
    // discarded.
    AlertDialog(onDismissRequest = closeAndRestoreOriginal,
        confirmButton = {
            FioriTextButton(
                content = FioriButtonContent(confirmButtonText),
                onClick = remember(
                    onDismiss,
                    closePickerAndSaveSelectedItems
                ) {
                    {
                        // The dialog is hidden before the selection is saved, in the same order as
                        // the restore path.
                        onDismiss()
                        closePickerAndSaveSelectedItems()
                    }
                }
            )
        },
        dismissButton = {
            FioriTextButton(
                content = FioriButtonContent(dismissButtonText),
                onClick = closeAndRestoreOriginal,
            )
        },
        title = {
            val title = exitDialogData.title
            if (!title.isNullOrEmpty()) {
                // With no title the title slot stays empty; unlike the other texts, it has no
                // default.
                Text(
                    text = title.toString(),
                    color = colors.exitDialogTitleColor().value,
                    style = textStyles.exitDialogTitleStyle().value,
                )
            }
        },
        text = {
            Text(
                text = message,
                color = colors.exitDialogMessageColor().value,
                style = textStyles.exitDialogMessageStyle().value,
            )
        })
}

/**
 * Floating button that shows the selection count. It composes nothing while not visible.
 */
@Composable
internal fun SelectedFab(
    visible: Boolean,
    text: CharSequence?,
    onClick: () -> Unit,
    count: Int,
    modifier: Modifier,
    colors: ListPickerColors,
) {
    if (visible) {
        val label: CharSequence = if (text.isNullOrEmpty()) {
            stringResource(R.string.list_picker_selected_label)
        } else {
            text
        }
        // A label of "Chosen" with a count of 3 gives "Chosen (3)".
        val labelText = "$label ($count)"
        FloatingActionButton(
            onClick = remember(onClick) { { onClick() } },
            modifier = modifier,
            containerColor = colors.anchorButtonBackgroundColor().value,
            contentColor = colors.anchorButtonContentColor().value
        ) {
            Text(text = labelText)
        }
    }
}

// Header for the selected or all-items section: shows the section label next to a
// button that deselects or selects all items.
@Composable
internal fun SelectedAndAllItemsHeader(
  selectedSection: Boolean,
  selectedLabel: CharSequence?,
  allLabel: CharSequence?,
  selectAllButtonText: CharSequence?,
  deselectAllButtonText: CharSequence?,
  onClick: () -> Unit,
  count: Int,
  textStyles: ListPickerTextStyles,
  colors: ListPickerColors = ListPickerDefaults.colors(),
) {
  // A null or empty selectedLabel falls back to the localized default. It is resolved for both
  // sections, but the all-items branch replaces the label.
  val labelText = if (selectedLabel.isNullOrEmpty()) {
    stringResource(id = R.string.list_picker_selected_label)
  } else selectedLabel
  // Only the selected section shows the item count
  var label = "$labelText ($count)"
  val buttonLabel: String
  val textStyle: TextStyle
  if (selectedSection) {
    // String templates turn the CharSequence into a plain String, so any styling spans in the
    // caller's text are dropped.
    buttonLabel = if (deselectAllButtonText.isNullOrEmpty()) {
      stringResource(id = R.string.list_picker_deselect_all)
    } else "$deselectAllButtonText"
    textStyle = textStyles.selectedItemsLabelStyle().value
  } else {
    // This overwrites the counted label, so the all-items header never shows the count.
    label = if (allLabel.isNullOrEmpty()) {
      stringResource(id = R.string.list_picker_all_label)
    } else "$allLabel"
    buttonLabel = if (selectAllButtonText.isNullOrEmpty()) {
      stringResource(id = R.string.list_picker_select_all)
    } else "$selectAllButtonText"
    textStyle = textStyles.allItemsLabelStyle().value
  }

  Row(
    modifier = Modifier
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Making the label focusable with heading semantics lets accessibility services stop on it and
    // announce it as a section heading.
    Text(
      text = label,
      modifier = Modifier
        .padding(16.dp)
        .focusable(enabled = true)
        .semantics { heading() },
      color = colors.sectionHeaderTextColor().value,
      style = textStyle
    )
    FioriTextButton(
      modifier = Modifier.focusable(enabled = true),
      content = FioriButtonContent(text = buttonLabel),
      onClick = onClick
    )
  }
}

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
internal fun List(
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

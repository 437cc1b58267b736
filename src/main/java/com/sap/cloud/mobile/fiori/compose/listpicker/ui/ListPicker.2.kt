package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem
import com.sap.cloud.mobile.fiori.compose.listpicker.model.SearchData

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
        items.add(ListPickerItem(content = {
            Text(text = s,
                 modifier = Modifier.clearAndSetSemantics {},
                 color = colors.stringItemTextColor().value
                 )
        }, s, id = i))
    }
    // Works on a copy of state.data, and the result is written back to state once the search
    // callback is settled.
    var data = state.data.copy()
    // Installs the default search only when search is on and the caller supplied no onQueryChange
    // of its own. It returns indices into stringItems, which equal the item ids set above.
    if (data.searchData.enabled && data.searchData.onQueryChange == null) {
        val onQueryChange: (String) -> List<Int> = { query ->
            val results = mutableListOf<Int>()
            stringItems.forEachIndexed { index, s ->
                if (s.contains(query, true)) {
                    results.add(index)
                }
            }
            results
        }
        // Only enabled and onQueryChange are passed here; every other SearchData field takes its
        // constructor default.
        data = data.copy(searchData = SearchData(enabled = true, onQueryChange = onQueryChange))
    }
    // The write-back runs on every recomposition, so the state keeps the derived search callback.
    state.data = data
    ListPickerItems(items = items, data, modifier, onSelectionUpdated,colors,textStyles)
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

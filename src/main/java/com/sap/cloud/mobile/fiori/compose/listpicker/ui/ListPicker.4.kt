package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem

/**
 * Search bar with a filtered picker shown below it. SearchBar needs the experimental Material 3
 * opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Search(
    toggleSearchClicked: (Boolean) -> Unit,
    active: Boolean,
    toggleSearchActive: (Boolean) -> Unit,
    innerPadding: PaddingValues,
    items: List<ListPickerItem>,
    listPickerState: ListPickerState,
    selectedItems: Set<Int>,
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
            innerPadding = innerPaddingValues,
            title = null,
            items = resultItems,
            listPickerState = listPickerState,
            selectedItems = selectedItems,
            count = count,
            updateCount = updateCount,
            closePickerAndSaveSelectedItems = closePickerAndSaveSelectedItems,
            active = active,
            colors = colors,
            textStyles = textStyles
        )
    }
}

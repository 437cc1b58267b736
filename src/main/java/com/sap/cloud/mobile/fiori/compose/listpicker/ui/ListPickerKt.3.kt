package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

private fun searchValue(state: MutableState<String>) = state.value

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Picker(
    state: SheetState? = null,
    padding: PaddingValues,
    filteredList: List<ListPickerItem>,
    listPickerState: ListPickerState,
    selectedIds: Set<Int>,
    tempSelectedCount: Int,
    onTempSelected: (Int) -> Unit,
    onDone: () -> Unit,
    showingFilteredResult: Boolean,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles
) {
    ConstraintLayout(modifier = Modifier
        .padding(padding)
        .fillMaxSize()) {
        val listPickerData = listPickerState.data
        val singleSelect = listPickerState.isSingleSelect
        val (fabBox, listBox, footerBox) = createRefs()
        var selectedItemId by rememberSaveable { mutableStateOf(-1) }
        // This runs on every recomposition, so while anything is selected, selectedItemId is reset
        // to the first entry of selectedIds. The -1 default stays only when nothing is selected.
        if (selectedIds.isNotEmpty()) {
            // Start from the first of the already selected items
            selectedItemId = selectedIds.first()
        }
        // Only selecting an item in single-select mode moves selectedItemId. Deselecting, or any
        // multi-select change, still reports the count but keeps the id.
        val onSelectionChanged: (Int, Boolean) -> Unit = { id, isSelected ->
            if (singleSelect && isSelected) {
                selectedItemId = id
            }
            onTempSelected(selectedIds.size)
        }
        val showHeader = listPickerState.showSelectorOnStart
        val scrollState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when this flag flips, not on every scroll
        // frame. It is true once item 0 (the header when shown) has scrolled past the top.
        val isSelectedSectionNotVisible = remember {
            derivedStateOf {
                scrollState.firstVisibleItemIndex > 0
            }
        }
        val coroutineScope = rememberCoroutineScope()
        val scrollToPosition: (Int) -> Unit = { position ->
            coroutineScope.launch {
                scrollState.animateScrollToItem(position)
            }
        }
        LazyColumn(modifier = Modifier
            .selectableGroup()
            .constrainAs(listBox) {
                top.linkTo(parent.top)
                // The list ends at the footer's top edge, so the footer never covers the last
                // items.
                bottom.linkTo(footerBox.top)
                height = Dimension.fillToConstraints
            }
            .testTag("List Picker Items"),
            state = scrollState) {


            if (showHeader) {
                item { // Picker header
                    Text(
                        text = FioriStringsResource.string("compose_list_picker_header"),
                        modifier = Modifier.padding(Dimens.SPACING_16, Dimens.SPACING_16, Dimens.SPACING_12, Dimens.SPACING_8),
                        fontSize = Dimens.FONT_SIZE_18,
                        fontWeight = FontWeight.Bold,
                        color = colors.headerTextColor
                    )


                }
            }
        }

        val showFloater = listPickerState.shouldShowSelectedSection && tempSelectedCount > 0 && isSelectedSectionNotVisible.value && !showingFilteredResult
        SelectedFab(
            showFloater,
            listPickerData.anchorButtonText,
            {
                // Index 0 is the top of the list, which is where the floater's visibility check
                // looks.
                scrollToPosition(0)
            },
            tempSelectedCount,
            Modifier
                .defaultMinSize(ListPickerDefaults.fabMinWidth, ListPickerDefaults.fabMinHeight)
                .constrainAs(fabBox) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            colors
        )
        if (!listPickerState.hideFooter) {
            val footerHeight = remember { mutableStateOf(ListPickerDefaults.footerMinHeight) }
            val density = LocalDensity.current
            Footer(
                listPickerData.footerData.buttonText,
                if (listPickerState.shouldShowPrompt) listPickerData.footerData.promptText else null,
                Modifier
                    .defaultMinSize(minHeight = ListPickerDefaults.footerMinHeight)
                    .constrainAs(footerBox) {
                        bottom.linkTo(parent.bottom)
                    }
                    .offset {
                        // Keep the footer on the sheet by limiting the offset to the footer height
                        IntOffset(
                            0,
                            (state?.requireOffset()?.roundToInt() ?: 0)
                                .coerceAtMost(footerHeight.value.roundToPx())
                        )
                    }
                    .onGloballyPositioned { coordinates ->
                        footerHeight.value = with(density) { coordinates.size.height.toDp() }
                    }
                    .safeDrawingPadding(),
                colors,
                textStyles,
                onDone
            )
        }

    }
}

/*
 * Builds the Compose UI of a list picker: the collapsed field that shows a label, a value or hint,
 * a chevron and a validation row, plus the opened picker with its top bar, optional search,
 * selectable list, floating jump button and apply footer. Taps on the field or on its chevron call
 * togglePickerVisibility(true). PickerContent then passes the caller's state and callbacks down to
 * the top bar pieces, to Search and to Picker. All of these get the same selectedItems set, the
 * running count and the close callbacks. The small setters at the end write values into
 * MutableState holders so that callers can hand them out as callbacks.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButtonDefaults
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.HelperText
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/*
 * Lays out the label, the value or hint with the chevron button, and the validation row
 * of a list picker.
 */
@Composable
internal fun LabelValueIconAndValidation(
        data: ListPickerData,
        state: ListPickerState,
        togglePickerVisibility: (expanded: Boolean) -> Unit,
        colors: ListPickerColors,
        styles: ListPickerTextStyles,
        modifier: Modifier = Modifier
) {
    // The flags are read once per composition. Error semantics, the hidden message text and the
    // validation row all depend on validationEnabled together with the error and success flags.
    val enabled = state.listPickerEnabled
    val validationEnabled = state.validationEnabled
    val validationIsError = state.isValidationError
    val validationIsSuccess = state.isValidationSuccess
    val validationMsg = data.validationData.message
    // The error is announced on the whole field, so the message text itself is hidden from accessibility
    val validationMessageModifier =
            if (validationEnabled && validationIsError) {
                Modifier.clearAndSetSemantics {}
            } else {
                Modifier
            }

    // When the field is enabled, the whole column is clickable with a bounded ripple and opens the
    // picker; when disabled, it gets no click handler and is drawn at the disabled content alpha.
    // The error semantics carry the validation message so that accessibility services announce it
    // on the field as a whole.
    Column(
            modifier =
                    modifier
                            .wrapContentSize()
                            .then(
                                    if (enabled) {
                                        // remember keeps one interaction source across
                                        // recompositions, so a press that is in progress keeps its
                                        // ripple state when the field redraws.
                                        val interactionSource = remember {
                                            MutableInteractionSource()
                                        }
                                        val indicationi = rememberRipple(bounded = true)
                                        Modifier.clickable(
                                                interactionSource = interactionSource,
                                                indication = indicationi,
                                                onClick = { togglePickerVisibility(true) }
                                        )
                                    } else {
                                        Modifier.alpha(ContentAlpha.disabled)
                                    }
                            )
                            .then(
                                    if (validationEnabled && validationIsError) {
                                        val message = validationMsg
                                        Modifier.semantics { error(message.toString()) }
                                    } else {
                                        Modifier
                                    }
                            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        val label = data.label
        // A null or empty label takes no space at all. The label turns to the error color whenever
        // the state reports a validation error, and this check does not look at validationEnabled.
        if (!label.isNullOrEmpty()) {
            Text(
                    text = label.toString(),
                    modifier =
                            Modifier.padding(
                                    start = ListPickerDefaults.labelValueHorizontalPadding,
                                    end = ListPickerDefaults.labelValueHorizontalPadding,
                                    top = 14.dp,
                                    bottom = 0.dp
                            ),
                    color =
                            if (validationIsError) colors.errorColor().value
                            else colors.labelColor().value,
                    style = styles.labelStyle().value
            )
        }
        // toString on a null message yields the text "null", so isValidationMessageEmpty is
        // computed from the original value and guards every use of this string below.
        val validationMessage = validationMsg.toString()
        val isValidationMessageEmpty = validationMsg.isNullOrEmpty()
        // The bottom padding of the value row depends on what follows it. It is 14dp when
        // validation is off or the message is empty, and 0dp when a message will be shown, because
        // the validation row then adds its own 24dp. For example, enabled validation with the
        // message "Required" gives 0dp here plus 24dp below the message.
        Row(
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(
                                        start = ListPickerDefaults.labelValueHorizontalPadding,
                                        end = ListPickerDefaults.labelValueHorizontalPadding,
                                        top = 0.dp,
                                        bottom =
                                                if (validationEnabled) {
                                                    if (isValidationMessageEmpty) {
                                                        14.dp
                                                    } else {
                                                        0.dp
                                                    }
                                                } else {
                                                    14.dp
                                                }
                                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {
            val displayValue = data.displayValue
            val hintValue = data.hint

            // A non-empty display value wins over the hint, and the hint is drawn in italics. If
            // both are empty, no text is drawn, and SpaceBetween still keeps the chevron at the
            // end of the row.
            if (!displayValue.isNullOrEmpty()) {
                Text(
                        text = displayValue.toString(),
                        modifier = Modifier.weight(1f),
                        color = colors.valueColor().value,
                        style = styles.displayValueStyle().value
                )
            } else if (!hintValue.isNullOrEmpty()) {
                Text(
                        text = hintValue.toString(),
                        modifier = Modifier.weight(1f),
                        color = colors.hintColor().value,
                        style = styles.hintStyle().value,
                        fontStyle = FontStyle.Italic
                )
            }
            // Chevron button that opens the picker
            if (enabled) {
                // The chevron is shown only on an enabled field. It opens the picker just as a tap
                // on the column does, and its test tag is the drawable id converted to a string.
                val fioriIcon =
                        FioriIcon(IconType.RESOURCE, com.sap.cloud.mobile.fiori.R.drawable.ic_sap_icon_feeder_arrow)
                FioriStandardIconButton(
                    fioriIcon,
                        modifier = Modifier.testTag(R.drawable.ic_sap_icon_feeder_arrow.toString()),
                        onClick = { togglePickerVisibility(true) },
                        colors = FioriStandardIconButtonDefaults.colors(contentColor = colors.chevronIconColor().value),
                        styles = FioriStandardIconButtonDefaults.styles(iconSize = ListPickerDefaults.chevronIconSize)
                )
            }
        }
        // The validation row is added only when validation is enabled, even if a message is set.
        if (validationEnabled) {
            Row(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .padding(
                                            start = ListPickerDefaults.labelValueHorizontalPadding,
                                            end = ListPickerDefaults.labelValueHorizontalPadding,
                                            top = 0.dp,
                                            bottom = 24.dp
                                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                // The validation color is chosen by priority. Error comes first, then success,
                // then the neutral validation color. So a state that reports both error and
                // success is drawn in the error color.
                val validationColor =
                        if (validationIsError) colors.errorColor().value
                        else
                                if (validationIsSuccess) {
                                    colors.successColor().value
                                } else {
                                    colors.validationColor().value
                                }
                val validationIcon = data.validationData.icon
                if (validationIcon != null) {
                    // The painter is picked by iconType, and each branch force-unwraps the
                    // matching field. A RESOURCE icon therefore needs resId, an IMAGEVECTOR icon
                    // needs imageVector and a BITMAP icon needs bitmap, or composition throws a
                    // NullPointerException. An icon's own tint overrides the validation color.
                    Icon(
                            painter =
                                    when (validationIcon.iconType) {
                                        IconType.RESOURCE ->
                                                painterResource(
                                                        id = validationIcon.resId!!
                                                )
                                        IconType.IMAGEVECTOR ->
                                                rememberVectorPainter(
                                                        image = validationIcon.imageVector!!
                                                )
                                        IconType.BITMAP ->
                                                BitmapPainter(
                                                        image = validationIcon.bitmap!!.asImageBitmap()
                                                )
                                    },
                            contentDescription = validationIcon.contentDescription,
                            modifier =
                                    Modifier.padding(
                                            start = 0.dp,
                                            end = 4.dp,
                                            top = 0.dp,
                                            bottom = 0.dp
                                    )
                                            .size(ListPickerDefaults.validationIconSize)
                                            .align(Alignment.CenterVertically),
                            tint =
                                    validationIcon.tint
                                            ?: validationColor
                    )
                }
                // The message text uses validationMessageModifier. In the error case that modifier
                // removes the text from the semantics tree, so the error is not read twice.
                if (!isValidationMessageEmpty) {
                    Text(
                            text = validationMessage,
                            modifier = validationMessageModifier,
                            color = validationColor,
                            style = styles.validationMessageStyle().value
                    )
                }
            }
        }
    }
}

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
    // Everything in the opened picker reads its labels, texts and dialog data from the same
    // ListPickerState.
    val data = listPickerState.data
    // The exit dialog appears only while it is requested and the working selection differs from
    // the original. Set equality compares contents, so {1, 2} against {2, 1} counts as unchanged
    // and no dialog is shown.
    if (showExitDialog && selectedItems != originalSelectedItems) {
        // The dismiss lambda is remembered with toggleExitDialogVisibility as its key, so
        // ExitDialog gets the same lambda instance until the callback itself changes.
        ExitDialog(
            data.exitDialogData,
            remember(toggleExitDialogVisibility) { { toggleExitDialogVisibility(false) } },
            closePickerAndSaveSelectedItems,
            closePickerAndRestoreOriginalSelectedItems,
            styles,
            colors,
        )
    }

    // The pinned behavior keeps the top bar fixed. Its nested scroll connection is attached to the
    // Scaffold below, so list scrolling is reported to the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val searchEnabled = listPickerState.searchEnabled

    // PickerTitleContent, PickerCloseButton and PickerSearchButton return composable lambdas that
    // are invoked on the spot; the search one receives the actions RowScope. The zero content
    // insets leave inset handling to the footer's safeDrawingPadding.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    PickerTitleContent(
                        data,
                        colors,
                        styles
                    )()
                },
                navigationIcon = {
                    PickerCloseButton(
                        searchClicked,
                        listPickerState,
                        selectedItems,
                        originalSelectedItems,
                        toggleExitDialogVisibility,
                        closePickerAndRestoreOriginalSelectedItems
                    )()
                },
                actions = {
                    PickerSearchButton(
                        searchEnabled,
                        searchClicked,
                        toggleSearchClicked,
                        expandBottomSheet
                    )(this)
                }

            )
        },
        contentWindowInsets = WindowInsets(0.dp),
        content = { padding ->
            if (searchEnabled && searchClicked) {
                // While search is enabled and clicked, Search is composed before Picker in the
                // same content slot. It gets the full list and the same selection state, so
                // choices made in search land in the same selectedItems. Picker is always composed
                // with showingFilteredResult set to false.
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

/**
 * Returns the current text held by a search string holder.
 */
private fun searchValue(state: MutableState<String>) = state.value

/**
 * Shows the selectable list, a floating button that jumps back to the selected section, and,
 * unless hidden, an apply footer that follows the bottom sheet's offset. Selection changes go
 * through SelectionChangeHandler, and onDone is wired to the footer button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Picker(
    state: SheetState? = null,
    padding: PaddingValues,
    filteredList: List<ListPickerItem>,
    listPickerState: ListPickerState,
    selectedIds: MutableSet<Int>,
    tempSelectedCount: Int,
    onTempSelected: (Int) -> Unit,
    onDone: () -> Unit,
    showingFilteredResult: Boolean,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles
) {
    // Three references are laid out. The list spans from the parent's top to the footer's top, the
    // floating button sits at the bottom end, and the footer is pinned to the bottom.
    ConstraintLayout(modifier = Modifier
        .padding(padding)
        .fillMaxSize()) {
        val listPickerData = listPickerState.data
        val singleSelect = listPickerState.isSingleSelect
        val (fabBox, listBox, footerBox) = createRefs()
        // rememberSaveable keeps the single-select id across configuration changes, and -1 means
        // that no item has been chosen yet.
        val selectedItemId = rememberSaveable { mutableStateOf(-1) }
        // On every composition with a non-empty set, the saved id is overwritten with the first
        // element in the set's iteration order.
        if (selectedIds.isNotEmpty()) {
            // Start from the first of the already selected items
            selectedItemId.value = selectedIds.first()
        }
        // Single selection replaces the selected set with the tapped id; multiple selection adds
        // or removes it and reports the new count.
        val onSelectionChanged: (Int, Boolean) -> Unit =
            SelectionChangeHandler(singleSelect, selectedIds, onTempSelected, selectedItemId)
        val scrollState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when the flag flips, not on every change of
        // the scroll index. An index above 0 means the first list item, where the selected section
        // begins, has been scrolled off screen.
        val isSelectedSectionNotVisible = remember {
            derivedStateOf {
                scrollState.firstVisibleItemIndex > 0
            }
        }
        val coroutineScope = rememberCoroutineScope()
        // The scroll animation runs in a scope tied to this composable, so it is cancelled if
        // Picker leaves the composition.
        val scrollToPosition: (Int) -> Unit = { position ->
            coroutineScope.launch {
                scrollState.animateScrollToItem(position)
            }
        }
        // fillToConstraints sizes the list to the space between the parent's top and the footer's
        // top, so the last items are not drawn under the footer.
        LazyColumn(modifier = Modifier
            .selectableGroup()
            .constrainAs(listBox) {
                top.linkTo(parent.top)
                bottom.linkTo(footerBox.top)
                height = Dimension.fillToConstraints
            }
            .testTag("List Picker Items"),
            state = scrollState) {
            // The selected section, the all-items header and the items.
            PickerListContent(
                listPickerState,
                tempSelectedCount,
                showingFilteredResult,
                selectedIds,
                filteredList,
                listPickerData,
                textStyles,
                colors,
                onTempSelected,
                listPickerState.showSelectorOnStart,
                onSelectionChanged,
                singleSelect,
                onDone,
                selectedItemId
            )(this)
        }

        // The floating button needs all four conditions. For example, with 3 items selected, the
        // list scrolled so that index 5 is first, and the unfiltered list on screen, it is shown.
        // It never shows over filtered results or when nothing is selected.
        val showFloater = listPickerState.shouldShowSelectedSection && tempSelectedCount > 0 && isSelectedSectionNotVisible.value && !showingFilteredResult
        SelectedFab(
            showFloater,
            listPickerData.anchorButtonText,
            {
                // Tapping the floating button animates the list back to index 0, the start of the
                // list.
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
            // The footer height starts at its minimum and is replaced by the measured height in
            // onGloballyPositioned. The offset block reads that height to cap how far the footer
            // moves.
            val footerHeight = remember { mutableStateOf(ListPickerDefaults.footerMinHeight) }
            val density = LocalDensity.current
            // The footer is pushed down by the sheet's current offset in pixels, capped at its own
            // height. For example, a sheet offset of 300px and a footer of 56dp at density 2
            // (112px) give a shift of 112px. Without a sheet, the shift is 0. The prompt is passed
            // only when shouldShowPrompt is set.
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

/**
 * Draws the persistent footer with one filled apply button. The button calls the given
 * close-and-save callback, and an optional prompt appears as helper text.
 */
@Composable
internal fun Footer(
    buttonText: CharSequence?,
    prompt: CharSequence?,
    modifier: Modifier,
    colors: ListPickerColors,
    styles: ListPickerTextStyles,
    closePickerAndSaveSelectedItems: () -> Unit
) {
    // A null or empty button text falls back to the library's apply string resource, so the button
    // never shows an empty label.
    val applyButtonText = if (buttonText.isNullOrEmpty()) {
        stringResource(com.sap.cloud.mobile.fiori.compose.R.string.list_picker_apply_button)
    } else {
        buttonText.toString()
    }
    PersistentFooter(
        primaryAction = {
            FioriFilledButton(
                content = FioriButtonContent(
                    text = applyButtonText
                ), onClick = closePickerAndSaveSelectedItems
            )
        },
        actionMode = ActionMode.OpposingActions,
        modifier = modifier,
        helperText = {
            prompt?.let {
                // Any non-null prompt is drawn, including an empty one, because only null skips
                // the helper text.
                HelperText(
                    text = it.toString(),
                    textColor = colors.promptColor().value,
                    textStyle = styles.promptStyle().value
                )
            }
        },
        divider = {
            if (!isTablet()) {
                Divider(color = colors.dividerColor().value)
            }
        }
    )
}

/**
 * Writes a new search text into the holder, and Compose recomposes whatever reads it.
 */
private fun setSearchValue(searchValue: MutableState<String>, value: String) {
    searchValue.value = value
}

/**
 * Writes the open flag so that the caller can pass it as a plain Boolean callback.
 */
internal fun setOpenPicker(openPicker: MutableState<Boolean>, value: Boolean) {
    openPicker.value = value
}

/**
 * Writes whether the exit dialog is requested; PickerContent still hides the dialog when the
 * selection is unchanged.
 */
internal fun setShowExitDialog(showExitDialog: MutableState<Boolean>, value: Boolean) {
    showExitDialog.value = value
}

/**
 * Writes whether the search button has been pressed, which decides whether Search is composed
 * above the list.
 */
internal fun setSearchClicked(searchClicked: MutableState<Boolean>, value: Boolean) {
    searchClicked.value = value
}

/**
 * Writes whether the search field is active, which Search reads through toggleSearchActive.
 */
internal fun setSearchActive(searchActive: MutableState<Boolean>, value: Boolean) {
    searchActive.value = value
}

/**
 * Writes through intValue, so the primitive int state holds the count without boxing it.
 */
internal fun setCount(count: MutableIntState, value: Int) {
    count.intValue = value
}

/**
 * Reads the current value of a Boolean state holder.
 */
private fun isPicker(isPicker: State<Boolean>) = isPicker.value

/*
 * Renders the list picker while openPicker is true, as a height-bounded AlertDialog on tablets and
 * as a ModalBottomSheet otherwise. Both paths pass the same selection sets, counters, toggles and
 * close actions on to the inner content builders, which draw the list, search and exit dialog;
 * this class only supplies the container. On the sheet path it works out the sheet state, corner
 * shape and drag handle from expansion, orientation, TalkBack and external keyboard state. In
 * landscape it also runs an expand-if-needed step after each composition. Dismissing either
 * container calls onDialogDismissRequest.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.isExternalKeyboardConnected
import com.sap.cloud.mobile.fiori.compose.common.isLandscape
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.common.isTalkbackEnabled
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * The constructor fields are references that the caller shares, so edits the inner content makes
 * to the mutable sets and MutableState fields are visible to the caller.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
internal class ListPickerContent(
    private val modifier: Modifier,
    private val onDialogDismissRequest: () -> Unit,
    private val togglePickerVisibility: (Boolean) -> Unit,
    private val openPicker: MutableState<Boolean>,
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
    private val colors: ListPickerColors,
    private val textStyles: ListPickerTextStyles,
    private val showExitDialog: MutableState<Boolean>,
    private val searchClicked: MutableState<Boolean>,
    private val searchActive: MutableState<Boolean>,
    private val count: MutableIntState
) {
    /**
     * The content builders are constructed and invoked on the spot on every recomposition, and the
     * sheet builder gets ModalBottomSheet's ColumnScope receiver as its argument.
     */
    @Composable
    operator fun invoke() {
        // Show the picker when it is in open state
        if (openPicker.value) {
            // The tablet check alone chooses the dialog container over the sheet.
            if (isTablet()) {
                // The caller's modifier is applied first, then rounded-corner clipping and a
                // height kept between dialogMinHeight and dialogMaxHeight.
                val dialogModifier =
                    modifier.then(
                        Modifier
                            .clip(RoundedCornerShape(ListPickerDefaults.roundedCornerSize))
                            .heightIn(ListPickerDefaults.dialogMinHeight, ListPickerDefaults.dialogMaxHeight)
                    )
                // This dialog overload has no buttons of its own, so every control comes from
                // ListPickerInternalContent, and outside taps go to onDialogDismissRequest.
                AlertDialog(
                    onDismissRequest = onDialogDismissRequest,
                    modifier = dialogModifier,
                    content = {
                        ListPickerInternalContent(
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
                            showExitDialog,
                            searchClicked,
                            searchActive,
                            count
                        )()
                    }
                )
            } else {
                // below statements are for creating Modal bottom sheet
                val showExpandedState =
                    remember {
                        // Because remember has no keys, this is computed once each time the sheet
                        // enters composition, so later changes to showExpanded or searchClicked do
                        // not alter the sheet that is already shown.
                        mutableStateOf(listPickerState.showExpanded || searchClicked.value)
                    }
                // The first material3 parameter is skipPartiallyExpanded, so a true value opens
                // the sheet fully and skips the half-height stop.
                val bottomSheetState =
                    rememberModalBottomSheetState(showExpandedState.value)
                // Names are compared because the sheet holds material3's SheetValue while the
                // reference is material's ModalBottomSheetValue; both define Expanded, so
                // PartiallyExpanded or Hidden gives false.
                val isExpanded =
                    bottomSheetState.currentValue.name ==
                        ModalBottomSheetValue.Expanded.name
                // Only the top corners are rounded in landscape or while the sheet is not fully
                // expanded; a fully expanded portrait sheet uses the theme's large shape.
                val shape =
                    if (isLandscape() || !isExpanded) {
                        RoundedCornerShape(
                            ListPickerDefaults.roundedCornerSize,
                            ListPickerDefaults.roundedCornerSize,
                            0.dp,
                            0.dp
                        )
                    } else {
                        // Per the imports, this MaterialTheme is the material theme, not
                        // material3.
                        MaterialTheme.shapes.large
                    }

                // action that expands the bottom sheet
                val expandBottomSheetAction =
                    ExpandBottomSheetAction(
                        rememberCoroutineScope(),
                        bottomSheetState
                    )

                // Captured once so that the handle lambda and the TalkBack and keyboard checks
                // below share the same Context.
                val context = LocalContext.current
                // The drag handle is clickable only while an external keyboard is connected.
                val handleNotExpandedState: @Composable () -> Unit = { BottomSheetDragHandle(
                    colors,
                    if (!isExternalKeyboardConnected(context)) {
                        // Without a keyboard the handle gets no click target and can only be
                        // dragged.
                        Modifier
                    } else {
                        Modifier.clickable(
                            enabled = true,
                            onClick = remember(bottomSheetState, expandBottomSheetAction, togglePickerVisibility) {
                                // Keyed on the sheet state, the expand action and the visibility
                                // toggle; a new DragHandleClickAction is built whenever any of
                                // these instances differs from the previous composition.
                                DragHandleClickAction(bottomSheetState, expandBottomSheetAction, togglePickerVisibility)
                            }
                        )
                    }
                )() }

                // While expanding, the drag handle is hidden unless TalkBack or an external keyboard needs it.
                val handleExpandedState: (@Composable () -> Unit)? = if (bottomSheetState.targetValue.name ==
                    ModalBottomSheetValue.Expanded.name
                ) {
                    // targetValue is tested instead of currentValue, so the handle goes away as
                    // soon as the sheet starts moving toward Expanded, before the animation
                    // finishes, unless one of these two checks keeps it.
                    if (isTalkbackEnabled(context) || isExternalKeyboardConnected(context)) {
                        handleNotExpandedState
                    } else {
                        // A null dragHandle makes ModalBottomSheet draw no handle at all.
                        null
                    }
                } else {
                    // Hidden or partially expanded targets always keep the handle.
                    handleNotExpandedState
                }

                if (isLandscape()) {
                    // SideEffect runs its block after every composition that commits, so in
                    // landscape the expand check repeats on each recomposition and not only once.
                    SideEffect(
                        remember(bottomSheetState, expandBottomSheetAction, showExpandedState) {
                            // Keyed on its three inputs, so the same action object is passed to
                            // SideEffect for as long as those instances stay the same.
                            ExpandBottomSheetIfNotExpanded(bottomSheetState, expandBottomSheetAction, showExpandedState)
                        }
                    )
                }

                // Swipe-down and scrim taps go to onDialogDismissRequest, the same handler the
                // tablet dialog uses; the container color comes from the Fiori Horizon S1
                // attribute rather than from colors.
                ModalBottomSheet(
                    onDismissRequest = onDialogDismissRequest,
                    modifier = modifier,
                    sheetState = bottomSheetState,
                    shape = shape,
                    containerColor = androidx.compose.material3.MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
                    tonalElevation = ListPickerDefaults.elevation,
                    dragHandle = handleExpandedState,
                    content = {
                        ListPickerInternalSheetContent(
                            bottomSheetState,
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
                            expandBottomSheetAction,
                            colors,
                            textStyles,
                            showExitDialog,
                            searchClicked,
                            searchActive,
                            count
                        )(this)
                    }
                )
            }
        }
    }
}

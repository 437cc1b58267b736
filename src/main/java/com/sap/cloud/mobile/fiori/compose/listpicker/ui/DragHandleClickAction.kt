package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal class DragHandleClickAction(
    private val bottomSheetState: SheetState,
    private val expandBottomSheet: () -> Unit,
    private val togglePickerVisibility: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        // A tap expands the sheet only from PartiallyExpanded. From Expanded or Hidden it hides
        // the picker instead.
        if (bottomSheetState.currentValue == SheetValue.PartiallyExpanded) {
            // If sheet is half expanded, expand it on drag handle tap
            expandBottomSheet()
        } else {
            // Else dismiss the list picker for any other state
            togglePickerVisibility(false)
        }
    }
}

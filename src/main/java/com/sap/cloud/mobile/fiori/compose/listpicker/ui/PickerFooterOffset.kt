/*
 * Computes an IntOffset for the footer from the bottom sheet's target value and the footer height
 * that is tracked elsewhere.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

// Pushes the footer down while the sheet is only partially expanded.
@OptIn(ExperimentalMaterial3Api::class)
private class PickerFooterOffset(
    private val bottomSheetState: SheetState?,
    private val footerHeight: MutableState<Dp>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val state = bottomSheetState
        // A null sheet state, or any target other than PartiallyExpanded, gives a zero offset.
        val offsetY = if (state != null && state.targetValue == SheetValue.PartiallyExpanded) {
            (footerHeight.value.value - state.requireOffset()).toInt()
        } else {
            0
        }
        // X is always zero, so only the vertical position moves.
        return IntOffset(0, offsetY)
    }
}

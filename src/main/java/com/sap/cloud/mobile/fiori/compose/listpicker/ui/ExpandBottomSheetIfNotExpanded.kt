/*
 * Callback that calls expandBottomSheet and then sets skipHalfExpanded to true, but only when the
 * sheet's current value is not Expanded; otherwise a call does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class ExpandBottomSheetIfNotExpanded(
    private val bottomSheetState: SheetState,
    private val expandBottomSheet: () -> Unit,
    private val skipHalfExpanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (bottomSheetState.currentValue != SheetValue.Expanded) {
            expandBottomSheet()
            skipHalfExpanded.value = true
        }
    }
}

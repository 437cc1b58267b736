/*
 * Wraps sheet expansion as a plain callback; each call launches a coroutine in the given scope,
 * since SheetState.expand is a suspending animation.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class ExpandBottomSheetAction(
    private val scope: CoroutineScope,
    private val bottomSheetState: SheetState
) : () -> Unit {

    override fun invoke() {
        scope.launch { bottomSheetState.expand() }
    }
}

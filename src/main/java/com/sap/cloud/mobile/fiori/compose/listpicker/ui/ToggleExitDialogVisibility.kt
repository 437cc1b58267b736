/*
 * Callback that forwards the given Boolean to setShowExitDialog together with the held
 * showExitDialog state.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState

internal class ToggleExitDialogVisibility(private val showExitDialog: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    setShowExitDialog(showExitDialog, value)
  }
}

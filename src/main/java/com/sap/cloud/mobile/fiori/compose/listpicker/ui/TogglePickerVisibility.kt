/*
 * Callback that forwards the given Boolean to setOpenPicker together with the held openPicker
 * state.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState

internal class TogglePickerVisibility(private val openPicker: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    setOpenPicker(openPicker, value)
  }
}

/*
 * Callback that forwards the given Boolean to setSearchActive together with the held searchActive
 * state.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState

internal class ToggleSearchActive(private val searchActive: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    setSearchActive(searchActive, value)
  }
}

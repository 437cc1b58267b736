/*
 * Callback that forwards the given Boolean to setSearchClicked together with the held
 * searchClicked state.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState

internal class ToggleSearchClicked(private val searchClicked: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    setSearchClicked(searchClicked, value)
  }
}

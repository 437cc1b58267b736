/*
 * Factory for a new Compose MutableState<Boolean> that starts as false. Each call returns a
 * separate state object.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchClickedState : () -> MutableState<Boolean> {
  override fun invoke(): MutableState<Boolean> {
    return mutableStateOf(value = false)
  }
}

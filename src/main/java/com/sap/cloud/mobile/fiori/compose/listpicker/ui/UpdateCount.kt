/*
 * Callback that forwards each new count value to setCount for the held MutableIntState.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableIntState

internal class UpdateCount(private val count: MutableIntState) : (Int) -> Unit {
  override fun invoke(value: Int) {
    setCount(count, value)
  }
}

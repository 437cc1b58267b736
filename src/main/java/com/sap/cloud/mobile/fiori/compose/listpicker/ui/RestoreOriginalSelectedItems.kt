/*
 * Undo action that puts the saved selection back into the working set and republishes the count
 * through setCount.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableIntState

internal class RestoreOriginalSelectedItems(private val newSelectedItems: MutableSet<Int>, private val originalSelectedItems: Set<Int>, private val count: MutableIntState) : () -> Unit {
  override fun invoke() {
    // The set is cleared and refilled in place rather than replaced, so every holder of this same
    // set instance sees the restored ids.
    newSelectedItems.clear()
    newSelectedItems.addAll(originalSelectedItems)
    setCount(count, newSelectedItems.size)
  }
}

/*
 * Commit action that replaces the saved selection with the current working selection, keeping the
 * same set instance.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

internal class UpdateOriginalSelectedItems(private val originalSelectedItems: MutableSet<Int>, private val newSelectedItems: MutableSet<Int>) : () -> Boolean {
  override fun invoke(): Boolean {
    originalSelectedItems.clear()
    // Because the set was just cleared, this returns true whenever newSelectedItems is non-empty
    // and false when it is empty.
    return originalSelectedItems.addAll(newSelectedItems)
  }
}

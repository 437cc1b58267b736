/*
 * Produces a new mutable set holding newSelectedItems' ids, so changes to the result leave the
 * source set unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

internal class OriginalSelectedItemsCopy(private val newSelectedItems: Set<Int>) : () -> MutableSet<Int> {
  override fun invoke(): MutableSet<Int> {
    return newSelectedItems.toMutableSet()
  }
}

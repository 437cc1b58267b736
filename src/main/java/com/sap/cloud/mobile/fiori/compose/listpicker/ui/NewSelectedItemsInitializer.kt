/*
 * Returns a new mutable set holding the preselected indices, separate from the input.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

internal class NewSelectedItemsInitializer(
    private val preSelectedItems: Set<Int>
) : () -> Set<Int> {
    override fun invoke(): Set<Int> {
        return preSelectedItems.toMutableSet()
    }
}

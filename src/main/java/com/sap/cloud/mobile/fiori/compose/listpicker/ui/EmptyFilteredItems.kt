/*
 * Each invoke returns a new, empty mutable list of Int indices.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

private object EmptyFilteredItems : () -> List<Int> {
    override fun invoke(): List<Int> = mutableListOf()
}

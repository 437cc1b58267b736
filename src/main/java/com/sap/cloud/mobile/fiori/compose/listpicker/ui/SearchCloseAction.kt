/*
 * Ends search mode by passing false to the search toggle callback.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

private class SearchCloseAction(
    private val toggleSearchClicked: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        toggleSearchClicked(false)
    }
}

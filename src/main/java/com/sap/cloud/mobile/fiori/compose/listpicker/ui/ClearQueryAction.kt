/*
 * Clears the search query by reporting an empty string to the query callback.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

private class ClearQueryAction(
    private val onQueryChanged: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onQueryChanged("")
    }
}

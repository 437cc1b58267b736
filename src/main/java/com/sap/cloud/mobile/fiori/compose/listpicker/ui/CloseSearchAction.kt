package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/**
 * Closes the search bar and deactivates the search.
 */
internal class CloseSearchAction(
    private val toggleSearchClicked: (Boolean) -> Unit,
    private val toggleSearchActive: (Boolean) -> Unit
) : () -> Unit {
    /**
     * The clicked flag is cleared before the active flag, and both end false.
     */
    override fun invoke() {
        toggleSearchClicked(false)
        toggleSearchActive(false)
    }
}

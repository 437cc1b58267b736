/*
 * Callable that scrolls to position 0 through the supplied scrollToPosition function.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

internal class ScrollToTopAction(private val scrollToPosition: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        scrollToPosition(0)
    }
}

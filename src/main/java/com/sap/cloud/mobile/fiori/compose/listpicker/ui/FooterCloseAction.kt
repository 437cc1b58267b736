/*
 * Footer close callback that just forwards to closePickerAndSaveSelectedItems.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

internal class FooterCloseAction(
    private val closePickerAndSaveSelectedItems: () -> Unit
) : () -> Unit {

    override fun invoke() {
        closePickerAndSaveSelectedItems()
    }
}

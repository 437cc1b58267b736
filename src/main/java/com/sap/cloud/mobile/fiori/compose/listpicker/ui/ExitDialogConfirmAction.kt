/*
 * Runs onDismiss first, then closePickerAndSaveSelectedItems, as one no-argument callback in that
 * fixed order.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

internal class ExitDialogConfirmAction(
    private val onDismiss: () -> Unit,
    private val closePickerAndSaveSelectedItems: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onDismiss()
        closePickerAndSaveSelectedItems()
    }
}

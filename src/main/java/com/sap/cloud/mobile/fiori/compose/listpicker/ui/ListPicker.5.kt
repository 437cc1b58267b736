package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ExitDialogData

/**
 * Asks whether to keep or discard picker changes on exit; every way out of the dialog also closes
 * the picker.
 */
@Composable
private fun ExitDialog(
    exitDialogData: ExitDialogData,
    onDismiss: () -> Unit,
    closePickerAndSaveSelectedItems: () -> Unit,
    closePickerAndRestoreOriginalSelectedItems: () -> Unit,
    textStyles: ListPickerTextStyles,
    colors: ListPickerColors = ListPickerDefaults.colors()
) {
    // Null and empty both fall back to the localized default, so an empty string cannot blank the
    // message.
    val message: String = if (exitDialogData.message.isNullOrEmpty()) {
        stringResource(R.string.list_picker_exit_dialog_message)
    } else {
        exitDialogData.message as String
    }
    val confirmButtonText: String = if (exitDialogData.confirmButtonText.isNullOrEmpty()) {
        stringResource(R.string.list_picker_exit_dialog_confirm_button)
    } else {
        exitDialogData.confirmButtonText as String
    }
    val dismissButtonText: String = if (exitDialogData.dismissButtonText.isNullOrEmpty()) {
        stringResource(R.string.list_picker_exit_dialog_dismiss_button)
    } else {
        exitDialogData.dismissButtonText as String
    }
    // Dismissing the dialog also closes the picker and restores the original selection.
    val closeAndRestoreOriginal =
        remember(onDismiss, closePickerAndRestoreOriginalSelectedItems) {
            {
                onDismiss()
                closePickerAndRestoreOriginalSelectedItems()
            }
        }
    // A back press or a tap outside is handled like the dismiss button, so the changes are
    // discarded.
    AlertDialog(onDismissRequest = closeAndRestoreOriginal,
        confirmButton = {
            FioriTextButton(
                content = FioriButtonContent(confirmButtonText),
                onClick = remember(
                    onDismiss,
                    closePickerAndSaveSelectedItems
                ) {
                    {
                        // The dialog is hidden before the selection is saved, in the same order as
                        // the restore path.
                        onDismiss()
                        closePickerAndSaveSelectedItems()
                    }
                }
            )
        },
        dismissButton = {
            FioriTextButton(
                content = FioriButtonContent(dismissButtonText),
                onClick = closeAndRestoreOriginal,
            )
        },
        title = {
            val title = exitDialogData.title
            if (!title.isNullOrEmpty()) {
                // With no title the title slot stays empty; unlike the other texts, it has no
                // default.
                Text(
                    text = title.toString(),
                    color = colors.exitDialogTitleColor().value,
                    style = textStyles.exitDialogTitleStyle().value,
                )
            }
        },
        text = {
            Text(
                text = message,
                color = colors.exitDialogMessageColor().value,
                style = textStyles.exitDialogMessageStyle().value,
            )
        })
}

/**
 * Floating button that shows the selection count. It composes nothing while not visible.
 */
@Composable
private fun SelectedFab(
    visible: Boolean,
    text: CharSequence?,
    onClick: () -> Unit,
    count: Int,
    modifier: Modifier,
    colors: ListPickerColors,
) {
    if (visible) {
        val label: CharSequence = if (text.isNullOrEmpty()) {
            stringResource(R.string.list_picker_selected_label)
        } else {
            text
        }
        // A label of "Chosen" with a count of 3 gives "Chosen (3)".
        val labelText = "$label ($count)"
        FloatingActionButton(
            onClick = remember(onClick) { { onClick() } },
            modifier = modifier,
            containerColor = colors.anchorButtonBackgroundColor().value,
            contentColor = colors.anchorButtonContentColor().value
        ) {
            Text(text = labelText)
        }
    }
}

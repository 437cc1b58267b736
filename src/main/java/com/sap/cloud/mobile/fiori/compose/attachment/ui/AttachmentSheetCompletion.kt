/*
 * Runs one attachment action once the bottom sheet hide has finished. It clears the open-sheet
 * flag if the sheet is no longer visible. It then either runs the action directly, or records the
 * action's index and asks for its permissions through the launcher.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * Completion handler for hiding the attachment bottom sheet. Closes the sheet once it is no
 * longer visible, then runs the attachment action or requests its required permissions.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AttachmentSheetCompletion(
    private val sheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
    private val actionItem: FioriAttachmentAction,
    private val context: Context,
    private val onResult: (List<FioriAttachmentItem>) -> Unit,
    private val permissionRequestLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>?,
    private val invokedActionIndex: MutableState<Int>,
    private val actions: List<FioriAttachmentAction>,
) : (Throwable?) -> Unit {
    /**
     * cause is ignored, so the steps below also run when the hide was cancelled.
     */
    override fun invoke(cause: Throwable?) {
        // After a cancelled hide the sheet may still be visible, which leaves the flag true.
        if (!sheetState.isVisible) {
            openBottomSheet.value = false
        }
        val permissions = actionItem.requiredPermissions
        if (permissions.isNullOrEmpty()) {
            invokeAttachmentActionItem(context, actionItem, onResult)
        } else if (permissionRequestLauncher != null) {
            // The index is stored before the launch so the shared state identifies the action
            // awaiting permissions; indexOf yields -1 if actionItem is not in actions.
            invokedActionIndex.value = actions.indexOf(actionItem)
            if (permissions.isNotEmpty()) {
                permissionRequestLauncher.launch(permissions.toTypedArray())
            }
        }
    }
}

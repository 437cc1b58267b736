/*
 * Starts a single-file picker by passing the action's MIME types to a launcher. The launcher
 * delivers a nullable Uri to the callback it was registered with, not back through runAction.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction

internal class FioriAttachmentSelectSingleFileActionProcessor(
    val launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    resultHandler: FioriAttachmentActionResultHandler = FioriAttachmentActionResultHandler()
) : FioriAttachmentActionProcessor(resultHandler) {

    override fun runAction(context: Context, action: FioriAttachmentAction) {
        // The context argument is not needed here, because the launcher already holds its
        // registration.
        launcher.launch(action.mimeType)
    }
}

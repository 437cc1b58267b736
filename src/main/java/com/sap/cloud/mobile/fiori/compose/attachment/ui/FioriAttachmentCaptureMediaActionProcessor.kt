/*
 * Launches a camera capture into a fresh temporary file, storing that file's URI on the shared
 * result handler so the launcher's callback can attach it on success or delete it on failure.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction

/**
 * Attachment capture media action processor. Users may provide their own implementation instead.
 */
class FioriAttachmentCaptureMediaActionProcessor(val launcher: ManagedActivityResultLauncher<Uri, Boolean>, var assistant: FioriAttachmentCaptureMediaFileAssistant, resultHandler: FioriAttachmentActionResultHandler = FioriAttachmentActionResultHandler()) : FioriAttachmentActionProcessor(resultHandler) {
    override fun runAction(context: Context, action: FioriAttachmentAction) {
        // Each run creates a new temporary file and replaces any earlier URI, so the URI must be
        // set here, before launching, for the callback to read it.
        resultHandler.uri = assistant.getUriForFile(context, assistant.getTempFile(context))
        launcher.launch(resultHandler.uri!!)
    }
}

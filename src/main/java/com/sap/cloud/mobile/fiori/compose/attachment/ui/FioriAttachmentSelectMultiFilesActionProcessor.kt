/*
 * Starts a multi-file picker by passing the action's MIME types to a launcher whose result is a
 * list of Uris. Those Uris go to the callback the launcher was registered with, not back through
 * runAction.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction

internal class FioriAttachmentSelectMultiFilesActionProcessor(
    val launcher: ManagedActivityResultLauncher<Array<String>, @JvmSuppressWildcards List<Uri>>,
    resultHandler: FioriAttachmentActionResultHandler = FioriAttachmentActionResultHandler()
) : FioriAttachmentActionProcessor(resultHandler) {

    override fun runAction(context: Context, action: FioriAttachmentAction) {
        // The launcher takes Array<String> as input, so action.mimeType is the MIME type filter
        // for the picker.
        launcher.launch(action.mimeType)
    }
}

/*
 * Defers reading an attachment's file name: each call asks the item for its name again, using the
 * stored Context.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

internal class AttachmentFileNameSupplier(
    private val attachmentItem: FioriAttachmentItem,
    private val context: Context,
) : () -> String {
    override fun invoke(): String {
        return attachmentItem.getFileName(context)
    }
}

/*
 * Wraps a delete request as a no-argument callback: each call sends a DELETE event carrying the
 * stored index and attachment item to the supplied handler.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

internal class DeleteAttachmentAction(
    private val onAttachmentItemAction: (AttachmentItemEvent) -> Unit,
    private val index: Int,
    private val attachmentItem: FioriAttachmentItem
) : () -> Unit {
    override fun invoke() {
        onAttachmentItemAction.invoke(
            AttachmentItemEvent(
                AttachmentItemEventType.DELETE,
                index,
                attachmentItem
            )
        )
    }
}

package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/** Notifies callbacks and dispatches attachments change callback following an item deletion event. */
internal fun dispatchAttachmentItemActionEvent(
    onAttachmentItemDelete: ((FioriAttachmentItem) -> Unit)?,
    onAttachmentsChange: ((List<FioriAttachmentItem>) -> Unit)?,
    event: AttachmentItemEvent,
    attachments: List<FioriAttachmentItem>,
) {
    // The deleted item is reported before the full list, and a null callback is skipped.
    onAttachmentItemDelete?.invoke(event.attachmentItem)
    onAttachmentsChange?.invoke(attachments)
}

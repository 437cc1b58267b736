package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/** Notifies the callback of a long-clicked attachment item. */
internal fun dispatchAttachmentItemLongClick(onAttachmentItemLongClick: ((Int, FioriAttachmentItem) -> Unit)?, event: AttachmentItemEvent) {
    // Does nothing without a callback, and passes position and item unchanged.
    onAttachmentItemLongClick?.invoke(event.position, event.attachmentItem)
}

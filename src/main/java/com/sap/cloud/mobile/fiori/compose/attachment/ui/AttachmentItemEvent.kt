/*
 * Bundles an attachment item with its list position and what happened to it: a delete, click or
 * long click.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

internal data class AttachmentItemEvent(
    val type: AttachmentItemEventType,
    val position: Int,
    val attachmentItem: FioriAttachmentItem,
)

internal enum class AttachmentItemEventType {
    DELETE, CLICK, LONG_CLICK
}

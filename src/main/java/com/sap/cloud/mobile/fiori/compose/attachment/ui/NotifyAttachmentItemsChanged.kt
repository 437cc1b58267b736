/*
 * Passes the current attachment list to the optional change listener and does nothing when no
 * listener is given.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

internal fun notifyAttachmentItemsChanged(
    onAttachmentsChange: ((List<FioriAttachmentItem>) -> Unit)?,
    attachments: MutableList<FioriAttachmentItem>
) {
    onAttachmentsChange?.invoke(attachments)
}

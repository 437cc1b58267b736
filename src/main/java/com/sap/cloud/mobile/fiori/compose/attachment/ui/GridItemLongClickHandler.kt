/*
 * Long-click handler that reports a LONG_CLICK event for the item at its index; unlike the click
 * handler, it has no clicked flag to drop repeats.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

internal class GridItemLongClickHandler(
    private val onAttachmentItemAction: (AttachmentItemEvent) -> Unit,
    private val index: Int,
    private val attachmentItem: FioriAttachmentItem
) : () -> Unit {
    override fun invoke() {
        onAttachmentItemAction(
            AttachmentItemEvent(
                AttachmentItemEventType.LONG_CLICK,
                index,
                attachmentItem
            )
        )
    }
}

/*
 * Handles a tap on an attachment item. The optional click callback can stop the attachment from
 * opening, and a missing viewer app is reported through the failedOpening state instead of being
 * thrown.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/** Notifies the callback of a clicked attachment item and, unless the callback returns false, opens that attachment. */
internal fun openAttachmentItemOnClick(
    onAttachmentItemClick: ((Int, FioriAttachmentItem) -> Boolean)?,
    context: Context,
    attachments: List<FioriAttachmentItem>,
    event: AttachmentItemEvent,
    failedOpening: MutableState<Boolean>,
) {
    // With no callback, the click always goes on to open the attachment.
    val proceedHandlingClick = if (onAttachmentItemClick != null) {
        onAttachmentItemClick(event.position, event.attachmentItem)
    } else {
        true
    }
    if (proceedHandlingClick) {
        try {
            // Looks up the item by event.position in attachments rather than using
            // event.attachmentItem.
            openDocument(context, attachments[event.position])
        } catch (e: ActivityNotFoundException) {
            failedOpening.value = true
        }
    }
}

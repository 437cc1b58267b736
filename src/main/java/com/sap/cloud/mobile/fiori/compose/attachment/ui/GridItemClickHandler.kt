/*
 * Click handler for a grid item that reports a CLICK event with the item and its index, then
 * ignores further taps until resetGridItemClicked clears the shared clicked flag.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GridItemClickHandler(
    private val onAttachmentItemAction: (AttachmentItemEvent) -> Unit,
    private val index: Int,
    private val attachmentItem: FioriAttachmentItem,
    private val coroutineScope: CoroutineScope,
    private val clicked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!clicked.value) {
            clicked.value = true
            onAttachmentItemAction(
                AttachmentItemEvent(
                    AttachmentItemEventType.CLICK,
                    index,
                    attachmentItem
                )
            )
            // The reset runs in a coroutine so the 400 ms wait does not block the click; taps
            // within that window are dropped.
            coroutineScope.launch { resetGridItemClicked(clicked) }
        }
    }
}

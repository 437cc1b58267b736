/*
 * Result callback for a programmatic attachment action that forwards the picked items, then clears
 * needRunProgrammaticAction to mark the request as handled.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

internal class ProgrammaticActionResultsHandler(
    private val onAttachmentItemAddedEvent: (attachmentItems: List<FioriAttachmentItem>?) -> Unit,
    private val needRunProgrammaticAction: MutableState<Boolean>,
) : (List<FioriAttachmentItem>) -> Unit {
    override fun invoke(results: List<FioriAttachmentItem>) {
        onAttachmentItemAddedEvent(results)
        needRunProgrammaticAction.value = false
    }
}

package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * Handles the attachment items produced by an attachment action.
 *
 * @param onAttachmentItemAddedEvent The callback to handle the attachment result that has been added.
 * @property needRunProgrammaticAction State of whether a programmatic action needs to run; reset once results arrive
 */
internal class CoreFioriAttachmentResultsHandler(
    private val onAttachmentItemAddedEvent: (List<FioriAttachmentItem>) -> Unit,
    private val needRunProgrammaticAction: MutableState<Boolean>,
) : (List<FioriAttachmentItem>) -> Unit {

    override fun invoke(results: List<FioriAttachmentItem>) {
        onAttachmentItemAddedEvent(results)
        // The flag is reset only after the callback returns. If the callback throws, the flag
        // stays true.
        needRunProgrammaticAction.value = false
    }
}

/*
 * Runs one attachment action, chosen either by the index of a visible action the user picked or by
 * a pending programmatic action. A picked action passes its results straight to
 * onAttachmentItemAddedEvent. A programmatic action instead wraps that callback in
 * ProgrammaticActionResultsHandler, which also clears needRunProgrammaticAction once results
 * arrive. When the index is -1 and no programmatic action is stored, nothing runs.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentProgrammaticAction

@Suppress("LongParameterList")
internal fun coreFioriAttachmentAction(
    invokedActionIndex: MutableState<Int>,
    context: Context,
    visibleActions: List<FioriAttachmentAction>,
    onAttachmentItemAddedEvent: (attachmentItems: List<FioriAttachmentItem>?) -> Unit,
    programmaticAction: MutableState<FioriAttachmentProgrammaticAction?>,
    needRunProgrammaticAction: MutableState<Boolean>,
) {
    // -1 means no visible action was picked; any other value must be a valid index into
    // visibleActions.
    if (invokedActionIndex.value != -1) {
        invokeAttachmentActionItem(context, visibleActions[invokedActionIndex.value], onAttachmentItemAddedEvent)
    } else {
        programmaticAction.value?.let {
            invokeAttachmentActionItem(
                context,
                it,
                ProgrammaticActionResultsHandler(onAttachmentItemAddedEvent, needRunProgrammaticAction)
            )
        }
    }
}

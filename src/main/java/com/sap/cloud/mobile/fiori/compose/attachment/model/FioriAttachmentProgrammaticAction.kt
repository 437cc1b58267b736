package com.sap.cloud.mobile.fiori.compose.attachment.model

import androidx.compose.runtime.Stable
import com.sap.cloud.mobile.fiori.compose.attachment.ui.FioriAttachmentProgrammaticActionProcessor
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * The class FioriAttachmentProgrammaticAction extends [FioriAttachmentAction]
 * It is a custom action that has a limited attachment functionality. It does not include positionRule, nor icon properties for the Action.
 * It accepts any mime type.
 *
 * @param processor [FioriAttachmentProgrammaticActionProcessor] pass a processor along with this constructor.
 * @param requiredPermissions permissions required by this action
 */
@Stable
class FioriAttachmentProgrammaticAction(
   processor: FioriAttachmentProgrammaticActionProcessor,
   requiredPermissions: List<String> = listOf()
    ) : FioriAttachmentAction(
        FioriIcon(0), null, null, processor, arrayOf("*/*"), requiredPermissions, false)

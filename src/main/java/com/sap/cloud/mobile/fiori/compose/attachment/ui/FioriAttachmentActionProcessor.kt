package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction

/**
 * Each processor gets its own new result handler unless the caller supplies one.
 */
public abstract class FioriAttachmentActionProcessor(public val resultHandler: FioriAttachmentActionResultHandler = FioriAttachmentActionResultHandler()) {

    /**
     * Implement this method to run your own action based on FioriAttachmentAction
     */
    public abstract fun runAction(context: Context, action: FioriAttachmentAction)
}

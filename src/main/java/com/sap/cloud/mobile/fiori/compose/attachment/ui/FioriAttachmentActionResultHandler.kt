package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.net.Uri
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * Attachment action result handler. This handler will be provided in distinctive action processors and will be called once the attachment result comes out.
 */

open class FioriAttachmentActionResultHandler {
    // when undergo capture media action, we need a temp uri
    internal var uri: Uri? = null
    /**
     * Listeners are called in list order.
     */
    internal val resultListener: MutableList<FioriAttachmentResultListener> = mutableListOf()

    /**
     * Handle attach result. Dispatches event to result listeners.
     *
     * @param attachmentResults the result of attachment.
     */
    open fun onResultAttach(attachmentResults: List<FioriAttachmentItem>) {
        // Every listener receives the same list, and an empty one is dispatched as well.
        resultListener.forEach {
            it.onAttach(attachmentResults)
        }
    }
}

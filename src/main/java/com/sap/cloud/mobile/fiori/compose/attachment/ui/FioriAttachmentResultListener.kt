package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * Interface to be implemented by callback to processor to perform actions requested via UI.
 */
interface FioriAttachmentResultListener {
    /**
     * Callback to notify UI of results of an attachment create.
     *
     * @param attachments A list of [FioriAttachmentItem]s created as a result of this attachment operation.
     */
    fun onAttach(attachments: List<FioriAttachmentItem>)
}

package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Abstract attachment action processor that performs the processing of an attachment menu action.
 * Extend this implementation with a derived class that manages one or more [FioriAttachmentItem]
 * to perform basic operations such as:
 * * Attachment:
 * ```
 *  fun addFile(
 *      fileAttachment: String,
 *      fileLabel: String = fileAttachment,
 *      selected: Boolean = true
 *  ) {
 *      FioriAttachmentAction.Attach(
 *          FioriLoadedAttachmentItem(
 *              FileAttachment(fileAttachment),
 *              FioriAttachmentItemPreviewImpl(filePreview))
 *          )
 *      ).let { action ->
 *          action.tryProcess()
 *      }
 *  }
 * ```
 * * Attachment removal:
 * ```
 *  fun removeAttachment() {
 *      FioriAttachmentAction.ConfirmRemove(
 *           (FioriAttachmentAction.Remove(attachment)
 *      ).let { action ->
 *           action.tryBeginProcess()
 *      }
 *  }
 * ```
 * For more advanced actions such as downloading and several cases of failure for attach, download,
 * and removal operations, see the [FioriAttachmentActionProcessor] and [FioriAttachmentActionProcessorImpl] classes.
 *
 * @param resultHandler The [FioriAttachmentActionResultHandler] that consumes this action processor's results.
 */
abstract class FioriAttachmentProgrammaticActionProcessor(
    resultHandler: FioriAttachmentActionResultHandler = FioriAttachmentActionResultHandler(),
) : FioriAttachmentActionProcessor(resultHandler)

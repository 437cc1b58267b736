package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import kotlinx.coroutines.launch

/**
 * Attachment action processor builder. For the default FioriAttachment menu action buttons,
 * other than providing some convenience, APIs in this class will return action processors that
 * show corresponding default implementation.
 */
class FioriAttachmentActionProcessorBuilder private constructor() {
    companion object {
        /**
         * Get action processor for "SELECT_SINGLE_FILE".
         *
         * @param resultHandler the result handler to use. The default implementation is used if user doesn't override this parameter.
         * @return the corresponding action processor.
         */
        @Composable
        fun buildSelectSingleFileActionProcessor(resultHandler: FioriAttachmentActionResultHandler = FioriAttachmentActionResultHandler()): FioriAttachmentActionProcessor {
            // The picker launcher can only be registered during composition, which is why this
            // builder is @Composable. A null URI means the picker was dismissed, and then no
            // listener is called.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { fileUri ->
                if (fileUri != null) {
                    resultHandler.onResultAttach(listOf(FioriAttachmentItem(fileUri)))
                }
            }
            // The launcher is handed to the processor here, so a later runAction only has to
            // launch it.
            return FioriAttachmentSelectSingleFileActionProcessor(launcher, resultHandler)
        }

        /**
         * Get action processor for "SELECT_MULTI_FILES".
         *
         * @param resultHandler the result handler to use. The default implementation is used if user doesn't override this parameter.
         * @return the corresponding action processor.
         */
        @Composable
        fun buildSelectMultiFilesActionProcessor(resultHandler: FioriAttachmentActionResultHandler = FioriAttachmentActionResultHandler()): FioriAttachmentActionProcessor {
            // The launcher is registered once and remembered across recompositions.
            val launcher =
                rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { selectedFileUris ->
                    if (selectedFileUris.isNotEmpty()) {
                        resultHandler.onResultAttach(selectedFileUris.map { fileUri -> FioriAttachmentItem(fileUri) })
                    }
                }
            return FioriAttachmentSelectMultiFilesActionProcessor(launcher, resultHandler)
        }

        /**
         * Get action processor for "CAPTURE_MEDIA".
         *
         * @param authority user must provide an authority. This is to ensure there will be a valid from file provider provided in user's manifest.
         * @param captureVideo true if you want to capture video, false if you want to capture image only. The default value is `false`.
         * @param resultHandler the result handler to use. The default implementation is used if user doesn't override this parameter.
         *
         * @return the corresponding action processor.
         */
        @Composable
        fun buildCaptureMediaActionProcessor(authority: String, captureVideo: Boolean = false, resultHandler: FioriAttachmentActionResultHandler = FioriAttachmentActionResultHandler()): FioriAttachmentCaptureMediaActionProcessor {
            val context = LocalContext.current
            // This scope is cancelled when the composable leaves composition, which also drops a
            // pending deletion.
            val coroutineScope = rememberCoroutineScope()
            // Both contracts take a target Uri and report success as a Boolean. The same launcher
            // type works for photo and video.
            val captureMediaLauncher = rememberLauncherForActivityResult(if (captureVideo) ActivityResultContracts.CaptureVideo() else ActivityResultContracts.TakePicture()) { captureMediaResult ->
                if (captureMediaResult) {
                    val captureMediaResults = mutableListOf<FioriAttachmentItem>().also {
                        // The uri was stored by the processor's runAction before launching. If it
                        // is missing, an empty list is still sent to the listeners.
                        if (resultHandler.uri != null) {
                            it.add(FioriAttachmentItem.createInstance(resultHandler.uri!!, null))
                        }
                    }
                    resultHandler.onResultAttach(captureMediaResults)
                } else {
                    // delete the temporary URI if it is not taken successfully.
                    coroutineScope.launch {
                        // only delete if Android R and beyond.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // This deletes the file at the URI that runAction stored on this same
                            // handler.
                            resultHandler.uri?.let { context.contentResolver.delete(it, null) }
                        }
                    }
                }
            }
            // The assistant gets the same captureVideo flag as the contract, so the temp file's
            // extension and folder match what is captured.
            return FioriAttachmentCaptureMediaActionProcessor(captureMediaLauncher, FioriAttachmentCaptureMediaFileAssistant(authority, captureVideo), resultHandler)
        }
    }
}

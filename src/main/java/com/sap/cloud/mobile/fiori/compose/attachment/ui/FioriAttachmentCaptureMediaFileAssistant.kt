package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Attachment capture media file assistant for convenience purpose to create temporary folder and temporary URI. This class is used in the FioriAttachmentCaptureMediaActionProcessor.
 *
 * @param authority user must provide an authority, otherwise FileProvider created from getUriForFile will crash with error message `XXX has a <provider> with android:exported="false" that has no sub-elements`.
 */
open class FioriAttachmentCaptureMediaFileAssistant(
    val authority: String,
    val isCaptureVideo: Boolean = false,
    val pictureFolderName: String = Environment.DIRECTORY_PICTURES,
    val videoFolderName: String = "Videos"
) {
    /**
     * Get temporary folder that contains captured image/video. The result of image capture is saved in folder referring to pictureFolderName provided in the constructor;
     * the result of video capture is saved in folder referring to videoFolderName provided in the constructor.
     * This is to make sure the folder is per-app and cleared after un-installation.
     * @param context app context obtained from the caller.
     * @returns the resulting file.
     */
    open fun getTempFile(context: Context): File {
        // The timestamp has day resolution in the default time zone. Uniqueness comes from
        // createTempFile's random suffix, as in JPEG_yyyyMMdd_<random>.jpg.
        val timeStamp = SimpleDateFormat("yyyyMMdd").format(Date())
        val imageName = (if (isCaptureVideo) "VID_" else "JPEG_") + timeStamp + "_"
        // This returns null when shared storage is unavailable. createTempFile then falls back to
        // the system temp directory.
        val storageDir: File? = context.getExternalFilesDir(if (isCaptureVideo) videoFolderName else pictureFolderName)
        // The empty file is created on disk now, before the camera writes to it.
        return File.createTempFile(imageName, if (isCaptureVideo) ".mp4" else ".jpg", storageDir)
    }

    /**
     * Get the exposed URI for temporary folder, it may be content or file-base URI depending on the authority you provide in the constructor.
     * @param context app context obtained from the caller.
     * @param file the temporary file.
     */
    open fun getUriForFile(context: Context, file: File): Uri {
        // FileProvider throws IllegalArgumentException if the file is outside the paths configured
        // for this authority.
        return FileProvider.getUriForFile(context, authority, file)
    }
}

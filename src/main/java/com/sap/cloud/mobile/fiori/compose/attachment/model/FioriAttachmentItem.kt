/*
 * An attachment item wraps a file or content Uri plus an id, works out its display name and MIME
 * type from the content resolver or the Uri path, and picks a thumbnail from that type.
 * getMimeType feeds getThumbnailIcon, getThumbnailPainter and scaleGridThumbnailIcon, so every
 * thumbnail decision rests on the type string it returns. getThumbnailPainter asks
 * getThumbnailIcon first and only loads the Uri through Coil, as an image or a video frame, when
 * no icon is given. Non-empty test fields replace the name and type lookups, and only the
 * constructor properties uri and id go into the parcel.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.annotation.DrawableRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.net.toFile
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 *  This class is used to keep attachment file's uri and id.
 *
 *  * [uri]: [Required] The location where the file is stored. Supported schemes [ContentResolver.SCHEME_FILE] & [ContentResolver.SCHEME_CONTENT]
 *  * [id]: [Optional] A unique ID for this item so that it can be uniquely identified in list of FioriAttachmentItems. Auto gen unique UUID
 */
@Parcelize
open class FioriAttachmentItem(
    val uri: Uri,
    val id: String = UUID.randomUUID().toString()
) :
    Parcelable {

    /**
     * When non-empty, getFileName returns this without touching the resolver or the file; it is
     * not parcelled because it is not a constructor property.
     */
    internal var testUriFileName: String? = null
    /**
     * When non-empty, getMimeType returns this in place of the resolver and extension lookups.
     */
    internal var testUriFileMimeType: String? = null

    /**
     * Content Uris read DISPLAY_NAME from the resolver, file Uris use the file's name, and any
     * other scheme yields an empty string; withExtension is applied only in the content branch.
     */
    fun getFileName(context: Context, withExtension: Boolean = true): String {
        if (!testUriFileName.isNullOrEmpty()) {
            return testUriFileName!!
        }

        var fileName = ""
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                // A null cursor from the resolver becomes an exception rather than an empty name.
                val cursor = context.contentResolver.query(
                    uri,
                    arrayOf(OpenableColumns.DISPLAY_NAME),
                    null,
                    null,
                    null
                )
                    ?: throw Exception("Failed to obtain cursor from the content resolver")
                cursor.use {
                    // The cursor moves to its first row before the count check, and a query that
                    // matches no row throws.
                    cursor.moveToFirst()
                    if (cursor.count == 0) {
                        throw Exception("The given Uri doesn't represent any file")
                    }
                    fileName =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }

                if (!withExtension) {
                    // The text from the last dot onward is cut, so "report.v2.pdf" becomes
                    // "report.v2", while a name with no dot stays whole.
                    fileName = fileName.substringBeforeLast(".")
                }
            }

            ContentResolver.SCHEME_FILE -> {
                fileName = uri.toFile().name
            }
        }
        return fileName
    }

    fun getMimeType(context: Context): String? {
        if (testUriFileMimeType?.isEmpty() == false) {
            return testUriFileMimeType
        }
        // The resolver's type wins, and the extension of the Uri path is used only when that is
        // null or empty, so "/docs/a.pdf" gives "pdf" and then its mapped type.
        var type = context.contentResolver.getType(uri)
        if (type.isNullOrEmpty()) {
            type = MimeTypeMap.getFileExtensionFromUrl(uri.path)?.let {
                val extension = it
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    extension
                )
            }
        }
        return type
    }

    @Composable
    internal fun getThumbnailPainter(): Painter {
        val context = LocalContext.current
        val type = getMimeType(context)
        val fioriIcon = getThumbnailIcon(context)
        // Branch order matters: the default getThumbnailIcon returns an icon for every type
        // without "image" or "video", so the Coil branches are reached only for those types unless
        // a subclass overrides it.
        return when {
            fioriIcon != null ->
                PainterBuilder.build(fioriIcon)

            !type.isNullOrEmpty() && type.contains("image") -> rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(data = uri)
                    .build()
            )

            !type.isNullOrEmpty() && type.contains("video") -> {
                // A separate loader with VideoFrameDecoder lets Coil decode a still frame from the
                // video Uri, cross-fading it in once loaded.
                val imageLoader = ImageLoader.Builder(context)
                    .components {
                        add(VideoFrameDecoder.Factory())
                    }
                    .crossfade(true)
                    .build()

                rememberAsyncImagePainter(
                    model = uri,
                    imageLoader = imageLoader
                )
            }

            else -> PainterBuilder.build(
                FioriIcon(
                    resId = getDefaultResId(""),
                    tint = if (getDefaultResId("") == R.drawable.ic_sap_icon_audio || getDefaultResId(
                            ""
                        ) == R.drawable.ic_sap_icon_sys_help
                    ) MaterialTheme.fioriHorizonAttributes.sapFioriColorT2 else null
                )
            )
        }
    }

    /*
        Files that are neither images nor videos get an icon;
        images and videos return null and are shown as image thumbnails.
     */
    @Composable
    open fun getThumbnailIcon(context: Context): FioriIcon? {
        // A null or empty type also gets an icon, the help drawable tinted with sapFioriColorT2.
        val type = getMimeType(context)

        return when {
            type.isNullOrEmpty() || (
                    !type.contains("image") &&
                            !type.contains("video")
                    ) -> FioriIcon(
                resId = getDefaultResId(type),
                tint = if (getDefaultResId(type) == R.drawable.ic_sap_icon_audio ||
                    getDefaultResId(type) == R.drawable.ic_sap_icon_sys_help
                ) MaterialTheme.fioriHorizonAttributes.sapFioriColorT2 else null,
            )

            else -> {
                null
            }
        }
    }

    @Composable
    open fun getThumbnailIconContentDescription(context: Context): String {
        return stringResource(id = R.string.attachment_item_icon_desc)
    }

    @DrawableRes
    private fun getDefaultResId(type: String?): Int =
        when {
            // Checks run top-down and the first match wins, with case-sensitive contains, so
            // "text/csv" gets the CSV icon before the text check and "application/xml" gets the
            // spreadsheet icon.
            type.isNullOrEmpty() -> R.drawable.ic_sap_icon_sys_help
            type.contains("audio") -> R.drawable.ic_sap_icon_audio
            type.contains("csv") || type.contains("comma-separated-values") -> R.drawable.ic_csv_grey_24px
            type.contains("presentation") || type.contains("slideshow") || type.contains("powerpoint") || type.contains("PPS") -> R.drawable.ic_presentation_grey_24px
            type.contains("pdf") -> R.drawable.ic_pdf_24dp
            type.contains("excel") || type.contains("xls") || type.contains("xml") -> R.drawable.ic_spreadsheet_grey_24px
            type.contains("txt") || type.contains("document") || type.contains("doc") || type.contains(
                "text"
            ) -> R.drawable.ic_text_grey_24px
            else -> R.drawable.ic_sap_icon_sys_help
        }


    /**
     * A null type gives false here even though getThumbnailIcon still supplies an icon for it.
     */
    open fun scaleGridThumbnailIcon(context: Context): Boolean {
        val type = getMimeType(context)
        return when {
            type != null &&
                    (
                            !type.contains("image") &&
                                    !type.contains("video")
                            ) -> true

            else -> false
        }
    }

    companion object {
        /** An item for [uri]; a null [id] gets a new unique one. */
        fun createInstance(uri: Uri, id: String?): FioriAttachmentItem =
            if (id == null) FioriAttachmentItem(uri) else FioriAttachmentItem(uri, id)
    }
}

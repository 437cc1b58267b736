package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * A [Parcelable] data class implementation of [FioriImageResource].
 *
 * FioriImage can load images using different input types - a [Int] resId, a [Drawable], a [Bitmap], or a
 * [String] url.
 *
 * However, for images of type [Drawable], a [ParcelFormatException] will be thrown when a [FioriImage]
 * of this type is parcelled - as [Drawable] consumes a substantial amount of memory.
 * If you require [Parcel] support with images, please use a different input type.
 * @property [imageType] An [ImageType] object indicating what type of image this is, for reading data from this class.
 * @property [resId] An [Int] indicating the resource ID of the image, if present.
 * @property [drawable] An [Drawable] indicating the drawable of the image, if present.
 * @property [bitmap] An [Bitmap] indicating the bitmap of the image, if present.
 * @property [url] A [String] indicating where the image is located, if present.
 * @property [contentDescription] A [String] providing content descriptions for the image.
 * @property [contentScale] A [ContentScale], determining how the image should be scaled. [ContentScale.Fit] by default.
 */
data class FioriImage(
    val imageType: ImageType,
    val resId: Int? = null,
    val drawable: Drawable? = null,
    val bitmap: Bitmap? = null,
    val url: String? = null,
    val contentDescription: String? = "",
    val contentScale: ContentScale = ContentScale.Fit
) : FioriImageResource(), Parcelable {

    /**
     * Each secondary constructor sets imageType to match its one image source and leaves the
     * others null.
     */
    constructor(resId: Int, contentDescription: String? = "", contentScale: ContentScale = ContentScale.Fit) : this(ImageType.RESOURCE, resId, null, null, null, contentDescription, contentScale)

    constructor(drawable: Drawable, contentDescription: String? = "", contentScale: ContentScale = ContentScale.Fit) : this(ImageType.DRAWABLE, null, drawable, null, null, contentDescription, contentScale)

    constructor(bitmap: Bitmap, contentDescription: String? = "", contentScale: ContentScale = ContentScale.Fit) : this(ImageType.BITMAP, null, null, bitmap, null, contentDescription, contentScale)

    constructor(url: String, contentDescription: String? = "", contentScale: ContentScale = ContentScale.Fit) : this(ImageType.URL, null, null, null, url, contentDescription, contentScale)

    @Composable
    override fun toPainter(): Painter {
        return PainterBuilder.build(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Special handling is needed for Drawable, as it consumes a substantial amount of memory.
        // Attempts to parcel a FioriImage bearing a Drawable will result in a parcel error.

        if (this.imageType == ImageType.DRAWABLE) {
            throw ParcelFormatException("Drawable consumes a substantial amount of memory, so a FioriImage of type ImageType.DRAWABLE cannot be parcelled.")
        }

        // Read back with ImageType.valueOf, so toString must return the constant's name. Fields
        // are read in this exact order in createFromParcel.
        parcel.writeString(this.imageType.toString())
        // writeValue keeps a null resId distinct from a real ID, unlike writeInt.
        parcel.writeValue(this.resId)
        // A null bitmap is written as a null marker and read back as null.
        parcel.writeParcelable(this.bitmap, flags)
        parcel.writeString(this.url)
        parcel.writeString(this.contentDescription)
        // Only the seven built-in ContentScale objects survive by name; any other scale comes back
        // as Fit.
        parcel.writeString(this.contentScale.toString())
    }

    companion object CREATOR : Parcelable.Creator<FioriImage> {
        override fun createFromParcel(parcel: Parcel): FioriImage {
            // Fails if the type string is null or unknown, so the stream must come from
            // writeToParcel.
            val imageType = ImageType.valueOf(parcel.readString()!!)
            val resId = parcel.readValue(null) as Int?
            val bitmap = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    // The typed overload exists from API 33; older releases only have the untyped
                    // one.
                    parcel.readParcelable(Bitmap::class.java.classLoader, Bitmap::class.java)
                }
                else {
                    parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader)
                }

            val url = parcel.readString()
            val contentDescription = parcel.readString()
            val scaleString = parcel.readString()
            // This matches the toString of each built-in scale, so a new built-in needs its own
            // branch here.
            val contentScale = when (scaleString) {
                ContentScale.Crop.toString() -> ContentScale.Crop
                ContentScale.FillBounds.toString() -> ContentScale.FillBounds
                ContentScale.FillHeight.toString() -> ContentScale.FillHeight
                ContentScale.FillWidth.toString() -> ContentScale.FillWidth
                ContentScale.Fit.toString() -> ContentScale.Fit
                ContentScale.Inside.toString() -> ContentScale.Inside
                ContentScale.None.toString() -> ContentScale.None
                else -> ContentScale.Fit
            }

            // drawable is always null here, since a DRAWABLE image throws before anything is
            // written.
            return FioriImage(
                imageType,
                resId,
                null,
                bitmap,
                url,
                contentDescription,
                contentScale
            )
        }

        override fun newArray(size: Int): Array<FioriImage?> {
            return arrayOfNulls(size)
        }
    }
}

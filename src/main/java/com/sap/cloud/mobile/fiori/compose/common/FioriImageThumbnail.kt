/*
 * Pairs a FioriImage with an ImageShape as one parcelable thumbnail value.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelling throws ParcelFormatException when image is of ImageType.DRAWABLE.
 */
@Parcelize
data class FioriImageThumbnail(
    val imageShape: ImageShape,
    val image: FioriImage
) : Parcelable

package com.sap.cloud.mobile.fiori.compose.card.model

import android.graphics.drawable.Drawable

/**
 * configuration of thumbnail to be used in card header and listView cell.
 * @param imageShape image border shape, which can be "ROUNDEDCORNER" or "CIRCLE". Default by ROUNDEDCORNER.
 * @param imageType It can be "RESOURCE", "URL" or "DRAWABLE" to indicate resID, url or android drawable
 * @param resId resource ID
 * @param url url to download the image.
 * @param drawable android drawable
 * @param imageDesc image description.
 */
data class ImageThumbnail(
    val imageShape: ImageShape = ImageShape.ROUNDEDCORNER,
    val imageType: Enum<ImageType>,
    val resId: Int? = null,
    val url: String? = null,
    val drawable: Drawable? = null,
    val imageDesc: String? = "",
)

package com.sap.cloud.mobile.fiori.compose.card.model

import android.graphics.drawable.Drawable

/**
 * Nothing checks that the field matching imageType is set; any payload field may be null.
 */
data class CardImage(
    val resId: Int? = null,         // For LOCAL_RESOURCE
    val url: String? = null,        // For REMOTE_URL
    val drawable: Drawable? = null, // For LocalBitmap, LocalDrawable
    val contentDescription: String  = "",      // for accessibility
    val imageType: Enum<ImageType>
)

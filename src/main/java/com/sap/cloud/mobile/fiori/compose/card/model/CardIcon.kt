package com.sap.cloud.mobile.fiori.compose.card.model

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color

/**
 * Nothing ties the filled field to iconType; all payload fields may be null, and Drawable/Bitmap
 * take part in equality.
 */
data class CardIcon(
    val iconType: IconType,
    val resId: Int? = null,         // For LOCAL_RESOURCE
    val url: String? = null,        // For REMOTE_URL
    val drawable: Drawable? = null, // For LocalDrawable
    val bitmap: Bitmap? = null,     // For LocalBitmap
    val tint: Color? = null,  // Optional tint
    val contentDescription: String  = ""      // for accessibility
)

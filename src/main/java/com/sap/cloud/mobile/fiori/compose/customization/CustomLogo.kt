package com.sap.cloud.mobile.fiori.compose.customization

import android.graphics.drawable.Drawable
import com.sap.cloud.mobile.fiori.compose.common.ImageType

/**
 * CustomLogo is a data class that represents a custom logo.
 * A logo can be represented by a resource ID, a URL, a file path, or a drawable.
 *
 * @param imageType The type of image representing the logo.
 */
data class CustomLogo(
    val imageType: Enum<ImageType>,
    val resId: Int? = null,
    val url: String? = null,
    val filePath: String? = null,
    val drawable: Drawable? = null,
    val imageDesc: String = ""
)

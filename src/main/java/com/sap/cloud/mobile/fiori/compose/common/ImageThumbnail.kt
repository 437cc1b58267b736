package com.sap.cloud.mobile.fiori.compose.common

/**
 * A thumbnail picture: its clipping shape, where the image comes from, its resource id (for
 * [ImageType.RESOURCE]) and its content description.
 */
data class ImageThumbnail(
    val shape: ImageShape,
    val type: ImageType,
    val id: Int? = null,
    val contentDescription: String? = null
)

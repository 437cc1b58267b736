/*
 * Names the three image source kinds that ImageThumbnail's imageType takes; unlike IconType, it
 * has no bitmap.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class ImageType {
    RESOURCE,
    URL,
    DRAWABLE,
}

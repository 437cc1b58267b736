package com.sap.cloud.mobile.fiori.compose.common

/** Where the picture of a [FioriIcon] comes from: which of its fields is set. */
enum class IconType {
    RESOURCE,
    BITMAP,
    IMAGEVECTOR,
}

/** Where the picture of a [FioriImage] comes from: which of its fields is set. */
enum class ImageType {
    RESOURCE,
    DRAWABLE,
    BITMAP,
    URL,
}

/** How a [FioriImageThumbnail] clips its image. */
enum class ImageShape {
    /** rounded corners */
    ROUNDEDCORNER,

    /** a circle */
    CIRCLE,

    /** not clipped: the image keeps its own outline */
    NOCLIPPING,
}

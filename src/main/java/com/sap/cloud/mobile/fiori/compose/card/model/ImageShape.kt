package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * used to indicate the shape of image for Card and ListView.
 */
enum class ImageShape {
    /**
     * image is displayed with rounded corners.
     */
    ROUNDEDCORNER,

    /**
     * image is displayed as circle.
     */
    CIRCLE,
}

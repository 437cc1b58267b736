/*
 * Enumerates the three kinds of thumbnail content a card can use.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class MobileCardThumbnailType {
    IMAGE,
    AVATAR,
    ICON
}

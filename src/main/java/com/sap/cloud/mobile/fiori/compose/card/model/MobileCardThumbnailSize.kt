/*
 * Enumerates seven thumbnail sizes; declaration order fixes each value's ordinal.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class MobileCardThumbnailSize {
    XXS,
    XS,
    S,
    M,
    L,
    XL,
    XXL
}

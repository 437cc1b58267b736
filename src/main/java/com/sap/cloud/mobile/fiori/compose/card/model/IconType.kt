/*
 * Names four icon sources: a resource ID, a URL, a drawable or a bitmap.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class IconType {
    RESOURCE,
    URL,
    DRAWABLE,
    BITMAP,
}

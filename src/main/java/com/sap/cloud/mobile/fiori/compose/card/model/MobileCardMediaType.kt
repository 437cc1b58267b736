/*
 * Enumerates media kinds; IMAGE is the only value and the default.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class MobileCardMediaType {
    IMAGE
}

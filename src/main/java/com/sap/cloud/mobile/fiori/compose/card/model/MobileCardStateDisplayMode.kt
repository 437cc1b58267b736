/*
 * Enumerates the regions a state display may cover; MobileCardStateData defaults to BODY.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class MobileCardStateDisplayMode {
    BODY,
    HEADER_BODY,
    BODY_FOOTER,
    ENTIRE_CARD
}

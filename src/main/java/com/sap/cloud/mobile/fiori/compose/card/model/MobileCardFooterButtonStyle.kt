package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Type definition for footer button style.
 */
enum class MobileCardFooterButtonStyle {
    /**
     * Default style of MobileCardFooterButton when none is given.
     */
    CONTAINED,
    TONAL,
    TEXT
}

package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Type definition for footer button type.
 */
enum class MobileCardFooterButtonType {
    /**
     * Default buttonType of MobileCardFooterData when none is given.
     */
    TEXT,
    ICON
}

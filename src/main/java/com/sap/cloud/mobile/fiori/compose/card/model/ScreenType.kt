package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Width class of the screen a card collection lays out for: SMALL below 600dp, MEDIUM up to 840dp,
 * LARGE above (see getScreenType).
 */
enum class ScreenType {
    SMALL,
    MEDIUM,
    LARGE,
}

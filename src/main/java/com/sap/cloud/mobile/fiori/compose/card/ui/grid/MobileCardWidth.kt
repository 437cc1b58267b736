package com.sap.cloud.mobile.fiori.compose.card.ui.grid

/**
 * Card width variants.
 */
enum class MobileCardWidth { BASIC, LARGE }

package com.sap.cloud.mobile.fiori.compose.card.ui.grid

import androidx.compose.ui.unit.Dp

/**
 * Card sizes calculated by [calculateMobileCardDimensions] for a grid layout.
 * @property basicCardWidth Width of a basic card: two columns and the gutter between them.
 * @property largeCardWidth Width of a large card: two basic cards and one gutter.
 * @property minHeight Minimum card height.
 * @property maxHeight Maximum card height.
 */
data class MobileCardDimensions(
    val basicCardWidth: Dp,
    val largeCardWidth: Dp,
    val minHeight: Dp,
    val maxHeight: Dp
)

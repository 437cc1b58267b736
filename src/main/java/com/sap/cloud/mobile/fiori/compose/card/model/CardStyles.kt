package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Optional style overrides of an object or list card. A null (or, for sizes and elevation, a
 * non-positive) value keeps the card's default.
 *
 * @param cardWidth card width in dp
 * @param cardHeight card height in dp
 * @param backgroundColor container color in light theme
 * @param backgroundColorDark container color in dark theme
 * @param contentColor content color
 * @param shape card shape
 * @param elevation resting elevation
 */
data class CardStyles(
    val cardWidth: Int? = null,
    val cardHeight: Int? = null,
    val backgroundColor: Color? = null,
    val backgroundColorDark: Color? = null,
    val contentColor: Color? = null,
    val shape: Shape? = null,
    val elevation: Dp? = null,
)

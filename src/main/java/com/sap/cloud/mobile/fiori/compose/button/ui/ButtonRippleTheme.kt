/*
 * Supplies a RippleTheme that draws every ripple in the single color given at construction, with
 * alpha 0.12 when pressed or focused and 0.08 when dragged or hovered. The file-level suppression
 * allows use of the deprecated RippleTheme API.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ButtonRippleTheme(
    private val rippleColor: Color
) : RippleTheme {

    @Composable
    override fun defaultColor(): Color = rippleColor

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleAlpha(
            pressedAlpha = 0.12f,
            focusedAlpha = 0.12f,
            draggedAlpha = 0.08f,
            hoveredAlpha = 0.08f
        )
    }
}

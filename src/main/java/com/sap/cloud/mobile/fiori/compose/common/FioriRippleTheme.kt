@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ripples in [rippleColor] (for LocalRippleTheme). The material3 components read it only where
 * LocalUseFallbackRippleImplementation is true.
 */
class FioriRippleTheme(private val rippleColor: Color) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = rippleColor

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
        pressedAlpha = 0.12f,
        focusedAlpha = 0.12f,
        draggedAlpha = 0.08f,
        hoveredAlpha = 0.08f
    )
}

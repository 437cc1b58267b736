@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.card.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Ripple of the cards (for LocalRippleTheme): the theme's T1 text color at the low press and
 * focus alphas of the other Fiori ripples.
 */
object CardRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
        pressedAlpha = 0.12f,
        focusedAlpha = 0.12f,
        draggedAlpha = 0.08f,
        hoveredAlpha = 0.08f
    )
}

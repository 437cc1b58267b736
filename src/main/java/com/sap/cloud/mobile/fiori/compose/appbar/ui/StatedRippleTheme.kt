@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * This class is used for hiding the focused ripple effect in M2 buttons
 */
internal class StatedRippleTheme(val defaultColor: Color, val defaultAlpha: RippleAlpha) :
    RippleTheme {

  @Composable override fun defaultColor(): Color = defaultColor

  @Composable
  override fun rippleAlpha(): RippleAlpha {
    // Only the focused alpha is zeroed. Dragged, hovered and pressed keep their defaults.
    return RippleAlpha(defaultAlpha.draggedAlpha, 0f, defaultAlpha.hoveredAlpha, defaultAlpha.pressedAlpha)
  }
}

/*
 * Holds five fixed colors for a text button and returns each one as Compose State through
 * FioriTextButtonColor. The class is open, so a subclass can override any single getter and keep
 * the others.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Every color defaults to Color.Unspecified, so an instance built without arguments holds no
 * concrete color.
 */
open class DefaultFioriTextButtonColor(
  val textColor: Color = Color.Unspecified,
  val focusedTextColor: Color = Color.Unspecified,
  val focusedBorderColor: Color = Color.Unspecified,
  val stateLayerColor: Color = Color.Unspecified,
  val rippleColor: Color = Color.Unspecified
) : FioriTextButtonColor {
  /**
   * Each getter wraps its constructor value with rememberUpdatedState, so it must be called during
   * composition.
   */
  @Composable override fun textColor(): State<Color> = rememberUpdatedState(textColor)

  @Composable override fun focusedBorderColor(): State<Color> = rememberUpdatedState(focusedBorderColor)

  @Composable override fun stateLayerColor(): State<Color> = rememberUpdatedState(stateLayerColor)

  @Composable override fun rippleColor(): State<Color> = rememberUpdatedState(rippleColor)

  @Composable override fun focusedTextColor(): State<Color> = rememberUpdatedState(focusedTextColor)
}

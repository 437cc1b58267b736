package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** Interface for customizing the colors. */
interface FioriButtonColor {
  /**
   * Represents the background color for this Fiori button.
   *
   * @return backgroundColor represented as a Color in a State
   */
  @Composable fun backgroundColor(): State<Color>

  /**
   * Represents the label color for this Fiori button.
   *
   * @return textColor represented as a Color in a State
   */
  @Composable fun textColor(): State<Color>

  /**
   * Represents the focused border color for this Fiori button.
   *
   * @return focusedBorderColor represented as a Color in a State
   */
  @Composable fun focusedBorderColor(): State<Color>

  /**
   * Represents the state layer color for this Fiori button.
   *
   * @return stateLayerColor represented as a Color in a State
   */
  @Composable fun stateLayerColor(): State<Color>

  /**
   * Represents the ripple color for this Fiori button.
   *
   * @return rippleColor represented as a Color in a State
   */
  @Composable fun rippleColor(): State<Color>
}

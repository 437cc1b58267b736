package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Fiori Button's colors for color-changing elements of the text button
 */
interface FioriTextButtonColor {
    /**
     * Represents the icon tint and content text color used in this button
     */
    @Composable
    fun textColor(): State<Color>

    /**
     * Represents the color used in this button when it is focused.
     */
    @Composable
    fun focusedTextColor(): State<Color>

    /**
     * Represents the border color used in this button when it is focused.
     */
    @Composable
    fun focusedBorderColor(): State<Color>

    /**
     * Represents the ripple color when button is pressed for this button
     */
    @Composable
    fun rippleColor(): State<Color>

    /**
     * Represents the state layer color when button is pressed for this button
     */
    @Composable
    fun stateLayerColor(): State<Color>
}

package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Each color is returned as State, so composables that read its value recompose when the color
 * changes.
 */
interface FioriTopAppBarColor {
    /**
     * Represents the background color of the container.
     */
    @Composable
    fun containerBackground(): State<Color>

    /**
     * Represents the background color of drop-down menu.
     */
    @Composable
    fun dropdownMenuColor(): State<Color>

    /**
     * Represents the tint color for icons.
     * Navigation icon, leading icon and action icons will use the same color.
     */
    @Composable
    fun iconTint(): State<Color>

    /**
     *  Represents the color used for the title.
     */
    @Composable
    fun titleColor(): State<Color>

    /**
     * Represents the color used for the subtitle.
     */
    @Composable
    fun subtitleColor(): State<Color>
}

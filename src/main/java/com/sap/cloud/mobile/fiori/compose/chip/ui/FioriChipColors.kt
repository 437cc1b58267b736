package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors that depend on enabled or selected come back as State, so readers see changes across
 * recompositions. The rest are plain Colors. helperTextColor takes no enabled flag, so it cannot
 * differ between enabled and disabled chips.
 */
interface FioriChipColors {
    /**
     * Represents the label color for this chip with the provided [enabled] parameter.
     * @param enabled Whether the chip is enabled or not
     */
    @Composable
    fun labelColor(enabled: Boolean): State<Color>

    /**
     * Represents the helper text color for this chip
     */
    @Composable
    fun helperTextColor(): Color

    /**
     * Represents the icon color for this chip with the provided [enabled] parameter.
     * @param enabled Whether the chip is enabled or not
     */
    @Composable
    fun iconColor(enabled: Boolean): State<Color>

    /**
     * Represents the chip text color for this chip with the provided [enabled] parameter.
     * @param enabled Whether the chip is enabled or not
     */
    @Composable
    fun chipTextColor(enabled: Boolean): State<Color>

    /**
     * Represents the error message color for this chip in Error State
     */
    @Composable
    fun errorMessageColor(): Color

    /**
     * Represents the error icon color for this chip in Error State
     */
    @Composable
    fun errorIconColor(): Color

    /**
     * Represents the selected background color for this chip with the provided [selected] parameter.
     * @param selected Whether the chip is selected or not.
     */
    @Composable
    fun selectedBackgroundColor(selected: Boolean): State<Color>
}

/*
 * Resolves the colors of a chip's parts from flags, holding fifteen colors fixed at construction.
 * The label color follows the enabled flag, while background, text and icon colors follow the
 * selected flag. These flag-driven choices come back as Compose State through
 * rememberUpdatedState, and the helper and error colors come back as plain values. Equality and
 * hashing cover all fifteen colors, so two instances built from the same palette compare equal.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [FioriChipColors].
 */
internal class DefaultFioriChipColors(
    private val labelColor: Color,
    private val errorLabelColor: Color,
    private val disabledLabelColor: Color,
    private val chipTextColor: Color,
    private val selectedChipTextColor: Color,
    private val helperTextColor: Color,
    private val errorIconColor: Color,
    private val errorMessageColor: Color,
    private val disabledErrorMessageColor: Color,
    private val disabledChipTextColor: Color,
    private val iconColor: Color,
    private val disabledIconColor: Color,
    private val selectedIconColor: Color,
    private val chipBackgroundColor: Color,
    private val selectedChipBackgroundColor: Color
) : FioriChipColors {
    /**
     * rememberUpdatedState keeps one State per call site whose value follows the current enabled,
     * so readers recompose when the flag flips.
     */
    @Composable
    override fun labelColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) labelColor else disabledLabelColor)

    /**
     * The enabled state plays no part here: true yields selectedChipBackgroundColor and false
     * yields chipBackgroundColor.
     */
    @Composable
    override fun selectedBackgroundColor(isSelected: Boolean): State<Color> =
        rememberUpdatedState(if (isSelected) selectedChipBackgroundColor else chipBackgroundColor)

    /**
     * Only the selection flag chooses the text color: true gives selectedChipTextColor and false
     * gives the plain chipTextColor.
     */
    @Composable
    override fun chipTextColor(isSelected: Boolean): State<Color> =
        rememberUpdatedState(if (isSelected) selectedChipTextColor else chipTextColor)

    /**
     * This follows the same pattern as the background: selected gives selectedIconColor and
     * otherwise iconColor.
     */
    @Composable
    override fun iconColor(isSelected: Boolean): State<Color> =
        rememberUpdatedState(if (isSelected) selectedIconColor else iconColor)

    /**
     * No flag picks a variant, so this returns a bare Color rather than a State, and callers read
     * it directly.
     */
    @Composable
    override fun helperTextColor(): Color = helperTextColor

    @Composable
    override fun errorIconColor(): Color = errorIconColor

    @Composable
    override fun errorMessageColor(): Color = errorMessageColor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact runtime class means an object of any other FioriChipColors
        // implementation is never equal, even with matching colors.
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultFioriChipColors

        // Each of the fifteen constructor colors is compared, including ones no getter reads, so a
        // difference in any single color makes the instances unequal.
        if (labelColor != other.labelColor) return false
        if (errorLabelColor != other.errorLabelColor) return false
        if (disabledLabelColor != other.disabledLabelColor) return false
        if (chipTextColor != other.chipTextColor) return false
        if (disabledChipTextColor != other.disabledChipTextColor) return false
        if (chipBackgroundColor != other.chipBackgroundColor) return false
        if (selectedChipBackgroundColor != other.selectedChipBackgroundColor) return false
        if (errorMessageColor != other.errorMessageColor) return false
        if (iconColor != other.iconColor) return false
        if (selectedChipTextColor != other.selectedChipTextColor) return false
        if (selectedIconColor != other.selectedIconColor) return false
        if (helperTextColor != other.helperTextColor) return false
        if (errorIconColor != other.errorIconColor) return false
        if (disabledErrorMessageColor != other.disabledErrorMessageColor) return false
        if (disabledIconColor != other.disabledIconColor) return false

        return true
    }

    override fun hashCode(): Int {
        // This folds the same fifteen colors that equals compares, in the same order, as result *
        // 31 + next. For example, two fields give h1 * 31 + h2, so equal instances always hash
        // alike, and Int overflow simply wraps.
        var result = labelColor.hashCode()
        result = result * 31 + errorLabelColor.hashCode()
        result = result * 31 + disabledLabelColor.hashCode()
        result = result * 31 + chipTextColor.hashCode()
        result = result * 31 + disabledChipTextColor.hashCode()
        result = result * 31 + chipBackgroundColor.hashCode()
        result = result * 31 + selectedChipBackgroundColor.hashCode()
        result = result * 31 + errorMessageColor.hashCode()
        result = result * 31 + iconColor.hashCode()
        result = result * 31 + selectedChipTextColor.hashCode()
        result = result * 31 + selectedIconColor.hashCode()
        result = result * 31 + helperTextColor.hashCode()
        result = result * 31 + errorIconColor.hashCode()
        result = result * 31 + disabledErrorMessageColor.hashCode()
        result = result * 31 + disabledIconColor.hashCode()

        return result
    }
}

/*
 * Holds seven fixed colors for labels and hands each one to composables as Compose State, one
 * accessor per color. Instances compare and hash by all seven colors, so two instances built from
 * the same colors are equal.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default [FioriLabelColors] implementation.
 *
 * See [FioriLabelColors] for definition of each color used in FioriLabel.
 *
 */
@Immutable
internal class DefaultFioriLabelColors(
    private val defaultColor: Color,
    private val neutralColor: Color,
    private val positiveColor: Color,
    private val criticalColor: Color,
    private val negativeColor: Color,
    private val informativeColor: Color,
    private val separatorColor: Color,
) : FioriLabelColors {
    /**
     * Each accessor must run inside composition. rememberUpdatedState keeps one State at the call
     * site and sets its value to this instance's color on every recomposition.
     */
    @Composable
    override fun defaultColor(): State<Color> = rememberUpdatedState(newValue = defaultColor)

    @Composable
    override fun neutralColor(): State<Color> = rememberUpdatedState(newValue = neutralColor)

    @Composable
    override fun positiveColor(): State<Color> = rememberUpdatedState(newValue = positiveColor)

    @Composable
    override fun criticalColor(): State<Color> = rememberUpdatedState(newValue = criticalColor)

    @Composable
    override fun negativeColor(): State<Color> = rememberUpdatedState(newValue = negativeColor)

    @Composable
    override fun informativeColor(): State<Color> = rememberUpdatedState(newValue = informativeColor)

    @Composable
    override fun separatorColor(): State<Color> = rememberUpdatedState(newValue = separatorColor)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes lets only another DefaultFioriLabelColors reach the cast
        // below.
        if (other == null || this::class != other::class) return false

        // The cast gives access to the other instance's private colors.
        other as DefaultFioriLabelColors

        // Every color must match, checked in constructor order, and the first mismatch returns
        // false.
        if (defaultColor != other.defaultColor) return false
        if (neutralColor != other.neutralColor) return false
        if (positiveColor != other.positiveColor) return false
        if (criticalColor != other.criticalColor) return false
        if (negativeColor != other.negativeColor) return false
        if (informativeColor != other.informativeColor) return false
        if (separatorColor != other.separatorColor) return false

        return true
    }

    override fun hashCode(): Int {
        // The same seven colors are mixed in the same order as equals, so equal instances hash
        // alike. With two colors a and b, the result is 31 * a.hashCode() + b.hashCode(), so
        // swapping them usually changes the hash.
        var result = defaultColor.hashCode()
        result = 31 * result + neutralColor.hashCode()
        result = 31 * result + positiveColor.hashCode()
        result = 31 * result + criticalColor.hashCode()
        result = 31 * result + negativeColor.hashCode()
        result = 31 * result + informativeColor.hashCode()
        result = 31 * result + separatorColor.hashCode()
        return result
    }
}

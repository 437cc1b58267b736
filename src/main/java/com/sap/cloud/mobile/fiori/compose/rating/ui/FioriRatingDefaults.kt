package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Contains the default values used by [Rating].
 */
public object FioriRatingDefaults {
    /**
     * The Fiori recommended default rating size, 18 sp.
     */
    val defaultSize = 18.sp

    /**
     * The Fiori recommended large rating size, 24 sp.
     */
    val largeSize = 24.sp

    /**
     * Creates a [FioriRatingColors] from a set of colors used by the [Rating], with [MaterialTheme] as default.
     *
     * @param tint the color of the filled stars.
     * @param labelColor the color of the rating label.
     */
    @Composable
    public fun color(
        tint: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        labelColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2
    ): FioriRatingColors =
            DefaultFioriRatingColors(
                tint = if (tint == Color.Unspecified) MaterialTheme.fioriHorizonAttributes.sapFioriColorT2 else tint,
                labelColor = if (labelColor == Color.Unspecified) MaterialTheme.fioriHorizonAttributes.sapFioriColorT2 else labelColor,
            )

    /**
     * Builds the label text style from the given style, defaulting to the theme's body text
     * appearance. Unlike color(), nothing here replaces an unspecified value with a theme default,
     * so the style is passed through as given.
     */
    @Composable
    fun typography(
        style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1
    ): FioriRatingTypographies = DefaultFioriRatingTypographies(labelTextStyle = style)

    /**
     * Recommended default modifier for Rating
     */
    @Composable
    internal fun defaultRatingModifier() =
            Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(vertical = defaultRatingPadding())

    /**
     * Vertical padding of one sp, converted to dp with the current density.
     */
    @Composable
    internal fun defaultRatingPadding() = LocalDensity.current.run { 1.sp.toDp() }
}

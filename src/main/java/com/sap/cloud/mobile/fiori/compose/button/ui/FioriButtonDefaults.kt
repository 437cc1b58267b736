/*
 * Builds the default colour, font and style bundles for the text and tonal buttons from the
 * theme's Horizon attributes, and must run in composition because most defaults read
 * MaterialTheme. The text-button colours are a FioriTintedTextButtonColor: the default text-button
 * colours plus a tint colour, which FioriTextButton reads through a safe cast when the semantic
 * type is Tint. The tonal colours reuse DefaultFioriButtonColor under tonal parameter names, so
 * each name is mapped onto a generic slot.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** Defaults of [FioriTextButton]. */
object FioriTextButtonDefault {
    /**
     * @param textColor label colour (semantic type None)
     * @param focusedTextColor label colour while focused
     * @param tintColor label colour of semantic type Tint
     */
    @Composable
    fun color(
        textColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        focusedTextColor: Color = textColor,
        tintColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        focusedBorderColor: Color = defaultBorderColor(),
        stateLayerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
        rippleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
    ): FioriTextButtonColor =
        FioriTintedTextButtonColor(textColor, focusedTextColor, focusedBorderColor, stateLayerColor, rippleColor, tintColor)

    /**
     * The style is wrapped in DefaultFioriButtonFont; by default it is the theme's button text
     * appearance.
     */
    @Composable
    fun font(style: TextStyle = defaultFioriButtonFont()): FioriButtonFont = DefaultFioriButtonFont(style)

    /**
     * Arguments go to FioriTextButtonStyles by position, so both parameter lists must keep the
     * same order. FioriTextButton uses contentPadding as vertical padding, footButtonHeight as
     * minimum height and itemPadding as outer padding. It scales the 20dp icon by iconPressedScale
     * while pressed: 0.9 shrinks it to 18dp.
     */
    @Composable
    fun styles(
        contentPadding: Dp = 8.dp,
        footButtonHeight: Dp = 40.dp,
        horizontalPadding: Dp = 8.dp,
        iconPressedScale: Float = 0.9f,
        iconSpacing: Dp = 8.dp,
        innerPadding: Dp = 0.dp,
        itemPadding: Dp = 0.dp,
    ): FioriTextButtonStyles = FioriTextButtonStyles(
        contentPadding, footButtonHeight, horizontalPadding, iconPressedScale, iconSpacing, innerPadding, itemPadding
    )
}

/** Text button colours that also carry the colour of semantic type Tint. */
internal class FioriTintedTextButtonColor(
    textColor: Color,
    focusedTextColor: Color,
    focusedBorderColor: Color,
    stateLayerColor: Color,
    rippleColor: Color,
    val tintColor: Color,
) : DefaultFioriTextButtonColor(textColor, focusedTextColor, focusedBorderColor, stateLayerColor, rippleColor)

/** Defaults of [FioriTonalButton]; shape, font and styles are those of [FioriFilledButtonDefault]. */
object FioriTonalButtonDefault {
    /**
     * The mapping is containerColor to backgroundColor, pressedContainerColor to stateLayerColor
     * and focusRingColor to rippleColor. FioriTonalButton still replaces the content colour for
     * any semantic type but None, and the container colour for Negative.
     */
    @Composable
    fun color(
        containerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccentBackground5,
        contentColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        borderColor: Color = defaultBorderColor(),
        pressedContainerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
        focusRingColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR1,
    ): FioriButtonColor = DefaultFioriButtonColor(
        backgroundColor = containerColor,
        textColor = contentColor,
        focusedBorderColor = borderColor,
        stateLayerColor = pressedContainerColor,
        rippleColor = focusRingColor,
    )
}

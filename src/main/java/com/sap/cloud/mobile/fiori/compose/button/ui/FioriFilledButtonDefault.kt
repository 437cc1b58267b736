/*
 * Builds the settings a filled button uses for color, shape, font and spacing, each as a
 * composable factory that wraps its arguments in a Default implementation or a styles holder.
 * Color defaults come from the Fiori Horizon theme attributes read through MaterialTheme, so these
 * functions must be called during composition.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

/**
 * Each call constructs a new settings object. In color, parameters map onto differently named
 * fields: focusRingColor becomes rippleColor and pressedContainerColor becomes stateLayerColor.
 */
object FioriFilledButtonDefault {

    // Colors passed as Color.Unspecified fall back to the theme defaults.
    @Composable
    fun color(
        containerColor: Color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorS2,
        contentColor: Color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorT5,
        borderColor: Color = defaultBorderColor(),
        pressedContainerColor: Color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorS1,
        focusRingColor: Color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorR1,
    ):FioriButtonColor=DefaultFioriButtonColor(
        backgroundColor = containerColor.takeIf { it != Color.Unspecified }?: getFioriHorizonAttributes(MaterialTheme).sapFioriColorS2,
        textColor = contentColor.takeIf { it != Color.Unspecified }?: getFioriHorizonAttributes(MaterialTheme).sapFioriColorT5,
        focusedBorderColor =  borderColor.takeIf { it != Color.Unspecified }?:defaultBorderColor(),
        stateLayerColor = pressedContainerColor.takeIf { it != Color.Unspecified }?: getFioriHorizonAttributes(MaterialTheme).sapFioriColorS1,
        rippleColor = focusRingColor.takeIf { it != Color.Unspecified}?: getFioriHorizonAttributes(MaterialTheme).sapFioriColorR1,


    )

    /**
     * With no argument the shape has 8 dp rounded corners; any CornerBasedShape given is wrapped
     * as is.
     */
    @Composable
    fun shape(
        shape: CornerBasedShape = RoundedCornerShape(8.dp)
    ):FioriButtonShape =  DefaultFioriButtonShape(shape)


    /**
     * With no argument the style comes from defaultFioriButtonFont() at call time.
     */
    @Composable
    fun font(style: TextStyle = defaultFioriButtonFont()):FioriButtonFont = DefaultFioriButtonFont(style)

    /**
     * Values are passed to FioriFilledButtonStyles by position, and all are Dp, so reordering
     * either parameter list would swap paddings without a compile error.
     */
    @Composable
    fun styles(
        startPadding: Dp =16.dp,
        endPadding : Dp=16.dp,
        iconStartPadding:Dp=24.dp,
        iconEndPadding : Dp=24.dp,
        iconSpacing : Dp=8.dp,
        minHeight: Dp = 40.dp,
        topPadding: Dp =18.dp,
        bottomPadding: Dp =18.dp,
    ):FioriFilledButtonStyles = FioriFilledButtonStyles(
        startPadding, endPadding, iconStartPadding, iconEndPadding, iconSpacing , minHeight, topPadding,bottomPadding
    )


}

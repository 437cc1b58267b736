/*
 * Declares the styling contracts a MobileCard reads: border and focus colours, elevation and
 * shape, and text styles. Every getter is @Composable and returns a State, so an implementation
 * can remember or animate its value, and readers recompose when it changes.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Focus border and background colors of a [MobileCard].
 */
@Stable
interface MobileCardBorderColors {
    /**
     * Readers get the colour through .value, which records the read so that a later change
     * recomposes them.
     */
    @Composable
    fun contentBorderColor(): State<Color>

    @Composable
    fun buttonBorderColor(): State<Color>

    @Composable
    fun focusBackgroundColor(): State<Color>
}

/**
 * Elevation and shape of a [MobileCard].
 */
@Stable
interface MobileCardStyles {
    @Composable
    fun elevation(): State<Dp>

    @Composable
    fun shape(): State<Shape>
}

/**
 * Text styles of a [MobileCard].
 */
@Stable
interface MobileCardTextStyles {
    @Composable
    fun titleStyle(): State<TextStyle>

    @Composable
    fun subtitleStyle(): State<TextStyle>

    @Composable
    fun mediaTitleStyle(): State<TextStyle>

    @Composable
    fun counterStyle(): State<TextStyle>
}

/*
 * Declares the three theming contracts of status and info labels: colors, layout values and text
 * styles. Each member is a @Composable returning State, so an implementation may read theme values
 * during composition, and a caller that reads .value recomposes when that value changes. None of
 * these interfaces holds state itself; the values come from whichever implementation a label is
 * given.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Colors of status and info labels: one per semantic color, and the separator's.
 */
@Stable
interface FioriLabelColors {
    @Composable
    fun defaultColor(): State<Color>

    @Composable
    fun neutralColor(): State<Color>

    @Composable
    fun positiveColor(): State<Color>

    @Composable
    fun criticalColor(): State<Color>

    @Composable
    fun negativeColor(): State<Color>

    @Composable
    fun informativeColor(): State<Color>

    /**
     * Kept apart from the six label colors above, so separators can be tinted independently of
     * label text.
     */
    @Composable
    fun separatorColor(): State<Color>
}

/**
 * Spacings, icon size, alignments and arrangements of status and info labels.
 */
@Stable
interface FioriLabelStyles {
    @Composable
    fun iconLabelSpacing(): State<Dp>

    @Composable
    fun iconSize(): State<Dp>

    @Composable
    fun betweenLabelSpacing(): State<Dp>

    @Composable
    fun betweenLabelSpacingWithDot(): State<Dp>

    @Composable
    fun betweenLineSpacing(): State<Dp>

    /**
     * An Alignment places a child within its parent's space; the Arrangement pair below spreads
     * children along a Row or Column axis.
     */
    @Composable
    fun horizontalAlignment(): State<Alignment.Horizontal>

    @Composable
    fun verticalAlignment(): State<Alignment.Vertical>

    @Composable
    fun horizontalArrangement(): State<Arrangement.Horizontal>

    @Composable
    fun verticalArrangement(): State<Arrangement.Vertical>
}

/**
 * Text styles of status and info labels.
 */
@Stable
interface FioriLabelTextStyles {
    @Composable
    fun labelTextStyle(): State<TextStyle>

    @Composable
    fun separatorTextStyle(): State<TextStyle>
}

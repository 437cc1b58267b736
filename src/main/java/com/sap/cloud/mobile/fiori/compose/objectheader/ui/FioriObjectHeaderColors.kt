/*
 * Declares the colour contract for an object header, with one composable getter per visual
 * element, each returning State<Color>. Callers read the value during composition, and an
 * implementation can change it between recompositions.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface FioriObjectHeaderColors {
    @Composable
    fun titleColor(): State<Color>

    @Composable
    fun subtitleColor(): State<Color>

    @Composable
    fun tagColor(): State<Color>

    @Composable
    fun tagBackgroundColor(): State<Color>

    @Composable
    fun accessoryKpiColor(): State<Color>

    @Composable
    fun accessoryKpiLabelColor(): State<Color>

    /**
     * Positive, critical, negative and neutral status each get their own colour, and choosing
     * among them is left to the caller.
     */
    @Composable
    fun statusPositiveColor(): State<Color>

    @Composable
    fun statusCriticalColor(): State<Color>

    @Composable
    fun statusNegativeColor(): State<Color>

    @Composable
    fun statusNeutralColor(): State<Color>

    @Composable
    fun attributeColor(): State<Color>

    @Composable
    fun descriptionColor(): State<Color>

    @Composable
    fun avatarTextColor(): State<Color>

    @Composable
    fun avatarTextBackgroundColor(): State<Color>

    @Composable
    fun pagerIndicatorColor(): State<Color>

    /**
     * The focus border has its own colour, separate from the element colours above.
     */
    @Composable
    fun focusBorderColor(): State<Color>
}

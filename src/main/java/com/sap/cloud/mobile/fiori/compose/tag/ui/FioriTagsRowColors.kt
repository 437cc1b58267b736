/*
 * Declares one getter for each named tag palette, and each getter returns that palette's color
 * pair as Compose State; FioriTagsRowDefaults.colors builds the default implementation from the
 * theme.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Foreground and background color pairs of the named tag palettes.
 */
@Stable
interface FioriTagsRowColors {
    /**
     * The first Color of each pair is the foreground and the second is the background, the order
     * in which FioriTagsRowDefaults.colors fills them in.
     */
    @Composable
    fun tagColorMango(): State<Pair<Color, Color>>

    @Composable
    fun tagColorRaspberry(): State<Pair<Color, Color>>

    @Composable
    fun tagColorPink(): State<Pair<Color, Color>>

    @Composable
    fun tagColorIndigo(): State<Pair<Color, Color>>

    @Composable
    fun tagColorBlue(): State<Pair<Color, Color>>

    @Composable
    fun tagColorTeal(): State<Pair<Color, Color>>

    @Composable
    fun tagColorGreen(): State<Pair<Color, Color>>

    @Composable
    fun tagColorGray(): State<Pair<Color, Color>>

    @Composable
    fun tagColorRed(): State<Pair<Color, Color>>
}

/*
 * Holds a fixed color pair for each of nine named tag colors and hands each pair out as Compose
 * State. The pairs are captured once at construction. Each getter wraps its pair with
 * rememberUpdatedState, so a caller in composition reads one remembered State object across
 * recompositions, and that State's value follows the pair held by this instance.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The constructor is internal, so only code in this module can create instances. Every pair must
 * be supplied, because nothing here checks the pairs or gives them defaults.
 */
internal class DefaultFioriTagsRowColors internal constructor(
    private val tagColorMango: Pair<Color, Color>,
    private val tagColorRaspberry: Pair<Color, Color>,
    private val tagColorPink: Pair<Color, Color>,
    private val tagColorIndigo: Pair<Color, Color>,
    private val tagColorBlue: Pair<Color, Color>,
    private val tagColorTeal: Pair<Color, Color>,
    private val tagColorGreen: Pair<Color, Color>,
    private val tagColorGray: Pair<Color, Color>,
    private val tagColorRed: Pair<Color, Color>
) : FioriTagsRowColors {

    @Composable
    override fun tagColorMango(): State<Pair<Color, Color>> {
        // This must be called from composition at a stable position, because rememberUpdatedState
        // keeps its slot by call order. The other eight getters work the same way.
        return rememberUpdatedState(tagColorMango)
    }

    @Composable
    override fun tagColorRaspberry(): State<Pair<Color, Color>> {
        return rememberUpdatedState(tagColorRaspberry)
    }

    @Composable
    override fun tagColorPink(): State<Pair<Color, Color>> {
        return rememberUpdatedState(tagColorPink)
    }

    @Composable
    override fun tagColorIndigo(): State<Pair<Color, Color>> {
        return rememberUpdatedState(tagColorIndigo)
    }

    @Composable
    override fun tagColorBlue(): State<Pair<Color, Color>> {
        return rememberUpdatedState(tagColorBlue)
    }

    @Composable
    override fun tagColorTeal(): State<Pair<Color, Color>> {
        return rememberUpdatedState(tagColorTeal)
    }

    @Composable
    override fun tagColorGreen(): State<Pair<Color, Color>> {
        return rememberUpdatedState(tagColorGreen)
    }

    @Composable
    override fun tagColorGray(): State<Pair<Color, Color>> {
        return rememberUpdatedState(tagColorGray)
    }

    @Composable
    override fun tagColorRed(): State<Pair<Color, Color>> {
        return rememberUpdatedState(tagColorRed)
    }

}

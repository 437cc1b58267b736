/*
 * Holds the caption, secondary caption and subtitle styles of a switch, fixed at construction, and
 * hands each out as Compose State through the FioriSwitchFonts getters.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Default implementation of [FioriSwitchFonts].
 */
internal class DefaultFioriSwitchFonts(
    private val captionStyle: TextStyle,
    private val secondaryCaptionStyle: TextStyle,
    private val subtitleStyle: TextStyle
) : FioriSwitchFonts {
    /**
     * rememberUpdatedState keeps one State per call site and sets it to the current style on every
     * recomposition.
     */
    @Composable
    override fun captionStyle(): State<TextStyle> = rememberUpdatedState(captionStyle)

    @Composable
    override fun secondaryCaptionStyle(): State<TextStyle> = rememberUpdatedState(secondaryCaptionStyle)

    @Composable
    override fun subtitleStyle(): State<TextStyle> = rememberUpdatedState(subtitleStyle)
}

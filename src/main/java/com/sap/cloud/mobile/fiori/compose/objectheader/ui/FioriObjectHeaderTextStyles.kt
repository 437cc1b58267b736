/*
 * Declares the text contract of a FioriObjectHeader as composable State values read during
 * composition: a TextStyle for each text part, line limits for the title, subtitle and
 * description, and the description's own line height and alignment.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Text styles and line limits of a [FioriObjectHeader].
 */
@Stable
interface FioriObjectHeaderTextStyles {
    @Composable
    fun titleTextStyle(): State<TextStyle>

    /**
     * If handed to Compose Text as maxLines, the value must be at least 1, or Text rejects it.
     */
    @Composable
    fun titleMaxLines(): State<Int>

    @Composable
    fun subtitleTextStyle(): State<TextStyle>

    @Composable
    fun subtitleMaxLines(): State<Int>

    @Composable
    fun tagTextStyle(): State<TextStyle>

    @Composable
    fun accessoryKpiTextStyle(): State<TextStyle>

    @Composable
    fun accessoryKpiLabelTextStyle(): State<TextStyle>

    @Composable
    fun statusTextStyle(): State<TextStyle>

    @Composable
    fun attributeTextStyle(): State<TextStyle>

    @Composable
    fun descriptionTextStyle(): State<TextStyle>

    @Composable
    fun descriptionLineHeight(): State<TextUnit>

    @Composable
    fun descriptionTextAlign(): State<TextAlign>

    @Composable
    fun descriptionMaxLines(): State<Int>
}

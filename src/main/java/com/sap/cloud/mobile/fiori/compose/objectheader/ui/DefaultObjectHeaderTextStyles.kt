/*
 * Holds fixed text styles and line limits for an object header and hands each one out as Compose
 * State through rememberUpdatedState. Every getter is composable, so it must be called during
 * composition. Like any remember call, each getter must be reached in a stable order at its call
 * site. The values themselves never change inside one instance, so a new look needs a new
 * instance, and the State picks up its values on the next recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * All constructor values are private and read-only, and nothing here checks them, so a zero or
 * negative max-lines value is passed on exactly as given.
 */
internal class DefaultObjectHeaderTextStyles(
    private val titleTextStyle: TextStyle,
    private val titleMaxLines: Int,
    private val subtitleTextStyle: TextStyle,
    private val subtitleMaxLines: Int,
    private val tagTextStyle: TextStyle,
    private val accessoryKpiTextStyle: TextStyle,
    private val accessoryKpiLabelTextStyle: TextStyle,
    private val statusTextStyle: TextStyle,
    private val attributeTextStyle: TextStyle,
    private val descriptionTextStyle: TextStyle,
    private val descriptionLineHeight: TextUnit,
    private val descriptionTextAlign: TextAlign,
    private val descriptionMaxLines: Int,
) : FioriObjectHeaderTextStyles {
    @Composable
    override fun titleTextStyle(): State<TextStyle> = rememberUpdatedState(titleTextStyle)

    @Composable
    override fun titleMaxLines(): State<Int> = rememberUpdatedState(titleMaxLines)

    @Composable
    override fun subtitleTextStyle(): State<TextStyle> = rememberUpdatedState(subtitleTextStyle)

    @Composable
    override fun subtitleMaxLines(): State<Int> = rememberUpdatedState(subtitleMaxLines)

    @Composable
    override fun tagTextStyle(): State<TextStyle> = rememberUpdatedState(tagTextStyle)

    @Composable
    override fun accessoryKpiTextStyle(): State<TextStyle> = rememberUpdatedState(accessoryKpiTextStyle)

    @Composable
    override fun accessoryKpiLabelTextStyle(): State<TextStyle> = rememberUpdatedState(accessoryKpiLabelTextStyle)

    @Composable
    override fun statusTextStyle(): State<TextStyle> = rememberUpdatedState(statusTextStyle)

    @Composable
    override fun attributeTextStyle(): State<TextStyle> = rememberUpdatedState(attributeTextStyle)

    @Composable
    override fun descriptionTextStyle(): State<TextStyle> = rememberUpdatedState(descriptionTextStyle)

    @Composable
    override fun descriptionLineHeight(): State<TextUnit> = rememberUpdatedState(descriptionLineHeight)

    @Composable
    override fun descriptionTextAlign(): State<TextAlign> = rememberUpdatedState(descriptionTextAlign)

    @Composable
    override fun descriptionMaxLines(): State<Int> = rememberUpdatedState(descriptionMaxLines)
}

/*
 * Stores sixteen colors fixed at construction and implements FioriObjectHeaderColors by handing
 * each one out through a composable getter. Each getter wraps its color in rememberUpdatedState,
 * so a caller gets a State<Color> that is remembered at its own call site. If a different instance
 * is passed to that same call site on a later recomposition, the remembered State takes the new
 * color instead of keeping the old one.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default colors of the Fiori object header.
 */
internal class DefaultFioriObjectHeaderColors(
    private val avatarTextColor: Color,
    private val avatarTextBackgroundColor: Color,
    private val titleColor: Color,
    private val subtitleColor: Color,
    private val tagBackgroundColor: Color,
    private val tagColor: Color,
    private val accessoryKpiColor: Color,
    private val accessoryKpiLabelColor: Color,
    private val statusNeutralColor: Color,
    private val statusPositiveColor: Color,
    private val statusCriticalColor: Color,
    private val statusNegativeColor: Color,
    private val attributeColor: Color,
    private val descriptionColor: Color,
    private val focusBorderColor: Color,
    private val pagerIndicatorColor: Color,
) : FioriObjectHeaderColors {
    /**
     * Must be called during composition. Each call site keeps its own remembered State, so two
     * calls in different places return separate State objects holding the same color.
     */
    @Composable
    override fun avatarTextColor(): State<Color> = rememberUpdatedState(avatarTextColor)

    /**
     * Every getter below follows this pattern. A new color needs both a constructor parameter and an override.
     */
    @Composable
    override fun avatarTextBackgroundColor(): State<Color> = rememberUpdatedState(avatarTextBackgroundColor)

    @Composable
    override fun titleColor(): State<Color> = rememberUpdatedState(titleColor)

    @Composable
    override fun subtitleColor(): State<Color> = rememberUpdatedState(subtitleColor)

    @Composable
    override fun tagBackgroundColor(): State<Color> = rememberUpdatedState(tagBackgroundColor)

    @Composable
    override fun tagColor(): State<Color> = rememberUpdatedState(tagColor)

    @Composable
    override fun accessoryKpiColor(): State<Color> = rememberUpdatedState(accessoryKpiColor)

    @Composable
    override fun accessoryKpiLabelColor(): State<Color> = rememberUpdatedState(accessoryKpiLabelColor)

    /**
     * The four status getters each return only their own color; this class does not choose between
     * them.
     */
    @Composable
    override fun statusNeutralColor(): State<Color> = rememberUpdatedState(statusNeutralColor)

    @Composable
    override fun statusPositiveColor(): State<Color> = rememberUpdatedState(statusPositiveColor)

    @Composable
    override fun statusCriticalColor(): State<Color> = rememberUpdatedState(statusCriticalColor)

    @Composable
    override fun statusNegativeColor(): State<Color> = rememberUpdatedState(statusNegativeColor)

    @Composable
    override fun attributeColor(): State<Color> = rememberUpdatedState(attributeColor)

    @Composable
    override fun descriptionColor(): State<Color> = rememberUpdatedState(descriptionColor)

    @Composable
    override fun focusBorderColor(): State<Color> = rememberUpdatedState(focusBorderColor)

    /**
     * No other state is kept, so each getter's value depends only on the matching constructor
     * argument.
     */
    @Composable
    override fun pagerIndicatorColor(): State<Color> = rememberUpdatedState(pagerIndicatorColor)
}

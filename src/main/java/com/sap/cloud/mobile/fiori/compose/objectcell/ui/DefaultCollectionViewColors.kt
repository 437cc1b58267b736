/*
 * Returns ten colors fixed at construction, each through the matching composable accessor of
 * FioriCollectionViewColors. Nothing is computed or recomposed, so callers get the same value on
 * every call.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Implementation of the FioriCollectionViewColors interface with final values filled in
internal class DefaultCollectionViewColors(
    private val avatarTextColor: Color,
    private val avatarIconColor: Color,
    private val avatarTextBackGroundDefaultColor: Color,
    private val avatarIconBackGroundDefaultColor: Color,
    private val headlineColor: Color,
    private val subheadlineColor: Color,
    private val attributeNeutralColor: Color,
    private val attributePositiveColor: Color,
    private val attributeCriticalColor: Color,
    private val attributeNegativeColor: Color
) : FioriCollectionViewColors {

    /**
     * avatarText is the only accessor whose name differs from its backing property,
     * avatarTextColor.
     */
    @Composable
    override fun avatarText(): Color = avatarTextColor

    /**
     * The bare name resolves to the constructor property, not to this function, so the call does
     * not recurse.
     */
    @Composable
    override fun avatarIconColor(): Color = avatarIconColor

    @Composable
    override fun avatarTextBackGroundDefaultColor(): Color = avatarTextBackGroundDefaultColor

    @Composable
    override fun avatarIconBackGroundDefaultColor(): Color = avatarIconBackGroundDefaultColor

    @Composable
    override fun headlineColor(): Color = headlineColor

    @Composable
    override fun subheadlineColor(): Color = subheadlineColor

    @Composable
    override fun attributeNeutralColor(): Color = attributeNeutralColor

    @Composable
    override fun attributeCriticalColor(): Color = attributeCriticalColor

    @Composable
    override fun attributeNegativeColor(): Color = attributeNegativeColor

    /**
     * The constructor lists positive before critical and negative. Each accessor reads its
     * property by name, so declaration order never mixes the colors.
     */
    @Composable
    override fun attributePositiveColor(): Color = attributePositiveColor
}

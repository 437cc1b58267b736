/*
 * Stores eight colors for avatars, avatar stacks and badges given at construction, and returns
 * each unchanged from its @Composable getter; none depend on state such as enabled or pressed, so
 * one instance yields the same colors wherever it is used.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [FioriAvatarColors] using the provided parameters
 */
internal class DefaultFioriAvatarColors(
    private val borderColor: Color,
    private val textColor: Color,
    private val backgroundColor: Color,
    private val textAvatarBackgroundColor: Color,
    private val displayNumberAvatarStackBackgroundColor: Color,
    private val displayNumberAvatarStackTextColor: Color,
    private val badgeColor: Color,
    private val badgeBorderColor: Color
) : FioriAvatarColors {
    @Composable
    override fun borderColor(): Color = borderColor

    @Composable
    override fun textColor(): Color = textColor

    @Composable
    override fun backgroundColor(): Color = backgroundColor

    @Composable
    override fun displayNumberAvatarStackBackgroundColor(): Color = displayNumberAvatarStackBackgroundColor

    @Composable
    override fun displayNumberAvatarStackTextColor(): Color = displayNumberAvatarStackTextColor

    /**
     * This is a separate value from backgroundColor, and neither is derived from the other here,
     * so both must be supplied.
     */
    @Composable
    override fun textAvatarBackgroundColor(): Color = textAvatarBackgroundColor

    @Composable
    override fun badgeColor(): Color =  badgeColor

    @Composable
    override fun badgeBorderColor(): Color =  badgeBorderColor

}

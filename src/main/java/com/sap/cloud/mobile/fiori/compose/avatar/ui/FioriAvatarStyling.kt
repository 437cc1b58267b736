package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Colors of avatars.
 */
@Stable
interface FioriAvatarColors {
    @Composable
    fun borderColor(): Color

    @Composable
    fun textColor(): Color

    @Composable
    fun backgroundColor(): Color

    @Composable
    fun displayNumberAvatarStackBackgroundColor(): Color

    @Composable
    fun displayNumberAvatarStackTextColor(): Color

    @Composable
    fun textAvatarBackgroundColor(): Color

    @Composable
    fun badgeColor(): Color

    @Composable
    fun badgeBorderColor(): Color
}

/**
 * Sizes and spacings of avatars.
 */
@Stable
interface FioriAvatarStyles {
    @Composable
    fun avatarBorder(): Dp

    @Composable
    fun avatarSize(): Dp

    @Composable
    fun avatarRoundedCornerShape(): Dp

    @Composable
    fun avatarBadgeSize(): Dp

    @Composable
    fun avatarStackBetweenPadding(): Dp

    @Composable
    fun avatarAreaSize(): Dp

    @Composable
    fun avatarCutoff1(): Float

    @Composable
    fun avatarCutoff2(): Float

    @Composable
    fun avatarGroupSize(): Dp

    @Composable
    fun talkBackEnable(): Boolean
}

/**
 * Text styles of avatars.
 */
@Stable
interface FioriAvatarTextStyles {
    @Composable
    fun textTextStyle(): TextStyle

    @Composable
    fun displayNumberAvatarStackStyle(): TextStyle
}

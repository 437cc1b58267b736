/*
 * Holds avatar dimensions, two Float cutoffs and a TalkBack flag fixed at construction, and hands
 * each back unchanged from its matching @Composable getter, so nothing is read from the theme or
 * recomputed on recomposition; changing a value means building a new instance.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Default implementation of [FioriAvatarStyles], using provided parameters
 */
internal class DefaultAvatarStyles(
    private val avatarBorder: Dp,
    private val avatarRoundedCornerShape: Dp,
    private val avatarBadgeSize: Dp,
    private val avatarSize: Dp,
    private val avatarStackBetweenPadding: Dp,
    private val avatarAreaSize: Dp,
    private val avatarCutoff1: Float,
    private val avatarCutoff2: Float,
    private val avatarGroupSize: Dp,
    private val talkBackEnable: Boolean
) : FioriAvatarStyles {
    @Composable
    override fun avatarBorder(): Dp = avatarBorder

    @Composable
    override fun avatarSize(): Dp = avatarSize

    @Composable
    override fun avatarRoundedCornerShape(): Dp = avatarRoundedCornerShape

    @Composable
    override fun avatarBadgeSize(): Dp = avatarBadgeSize

    @Composable
    override fun avatarStackBetweenPadding(): Dp = avatarStackBetweenPadding

    @Composable
    override fun avatarAreaSize(): Dp = avatarAreaSize

    /**
     * Both cutoffs pass through with no range or ordering checks, so any limit between them must
     * be kept by whoever builds this object.
     */
    @Composable
    override fun avatarCutoff1(): Float = avatarCutoff1

    @Composable
    override fun avatarCutoff2(): Float = avatarCutoff2

    @Composable
    override fun avatarGroupSize(): Dp = avatarGroupSize

    @Composable
    override fun talkBackEnable(): Boolean = talkBackEnable

}

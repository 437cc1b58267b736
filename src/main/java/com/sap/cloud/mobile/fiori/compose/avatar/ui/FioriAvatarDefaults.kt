package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Default colors, text styles and sizes of the avatars.
 */
object FioriAvatarDefaults {
    /** Small space between the avatars of a group. */
    val SPACE_S: Dp = 2.dp

    /**
     * @param borderColor border of avatars with a border
     * @param textColor text of text avatars
     * @param backgroundColor background behind avatars
     * @param textAvatarBackgroundColor background of text avatars (also of the first avatar of a
     * group)
     * @param displayNumberAvatarStackBackgroundColor background of a group's count (also of the
     * second avatar of a group)
     * @param displayNumberAvatarStackTextColor text of a group's count
     * @param badgeColor tint of the badge icon
     * @param badgeBorderColor border of the badge
     */
    @Composable
    fun colors(
        borderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        textColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT5,
        backgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        textAvatarBackgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS6,
        displayNumberAvatarStackBackgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS3,
        displayNumberAvatarStackTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        badgeColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        badgeBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
    ): FioriAvatarColors = DefaultFioriAvatarColors(
        borderColor, textColor, backgroundColor, textAvatarBackgroundColor,
        displayNumberAvatarStackBackgroundColor, displayNumberAvatarStackTextColor, badgeColor, badgeBorderColor
    )

    /**
     * @param textTextStyle style of the text of text avatars
     * @param displayNumberAvatarStackStyle style of a group's count
     */
    @Composable
    fun textStyles(
        textTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle2,
        displayNumberAvatarStackStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceCaption,
    ): FioriAvatarTextStyles = DefaultFioriAvatarTextStyles(textTextStyle, displayNumberAvatarStackStyle)

    /**
     * @param avatarBorder width of borders
     * @param avatarRoundedCornerShape corner radius of rounded avatars
     * @param avatarBadgeSize size of the badge
     * @param avatarSize size of a single avatar
     * @param avatarStackBetweenPadding space between stacked avatars
     * @param avatarAreaSize size of the whole avatar area
     * @param avatarCutoff1 share of the area each avatar of a double avatar takes
     * @param avatarCutoff2 share of the area the cut-out behind the front avatar takes, which parts it from the back one
     * @param avatarGroupSize size of one avatar of a group
     * @param talkBackEnable whether screen readers read the initials
     */
    @Composable
    fun styles(
        avatarBorder: Dp = 1.dp,
        avatarRoundedCornerShape: Dp = 8.dp,
        avatarBadgeSize: Dp = 12.dp,
        avatarSize: Dp = 40.dp,
        avatarStackBetweenPadding: Dp = 2.dp,
        avatarAreaSize: Dp = 40.dp,
        avatarCutoff1: Float = 0.6f,
        avatarCutoff2: Float = 0.7f,
        avatarGroupSize: Dp = 19.dp,
        talkBackEnable: Boolean = true,
    ): FioriAvatarStyles = DefaultAvatarStyles(
        avatarBorder, avatarRoundedCornerShape, avatarBadgeSize, avatarSize, avatarStackBetweenPadding,
        avatarAreaSize, avatarCutoff1, avatarCutoff2, avatarGroupSize, talkBackEnable
    )
}

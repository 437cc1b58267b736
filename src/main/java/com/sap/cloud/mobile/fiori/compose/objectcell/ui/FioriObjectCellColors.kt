package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * This interface relies on compose [Color] class
 */
interface FioriObjectCellColors {

    /**
     * Returns the background surface primary color of ObjectCell.
     */
    @Composable
    fun cellBackgroundColor(enabled: Boolean, selected: Boolean): State<Color>

    /**
     * Returns the divider color of ObjectCell.
     */
    @Composable
    fun dividerColor(): Color

    /**
     * Returns the text theme primary color of ObjectCell headline.
     */
    @Composable
    fun headlineColor(enabled: Boolean): State<Color>

    /**
     * Returns the text theme primary color of ObjectCell subheadline.
     */
    @Composable
    fun subheadlineColor(): Color

    /**
     * Returns the text theme primary color of ObjectCell description.
     */
    @Composable
    fun descriptionColor(): Color

    /**
     * Returns the text theme primary color of ObjectCell footnote.
     */
    @Composable
    fun footnoteColor(): Color

    /**
     * Returns the attribute icon color of ObjectCell attributes.
     */
    @Composable
    fun attributeIconColor(): Color

    /**
     * Returns the avatar border color of ObjectCell avatar.
     */
    @Composable
    fun avatarBorderColor(): Color

    /**
     * Returns the avatar background surface color of ObjectCell avatar.
     */
    @Composable
    fun avatarBackgroundColor(): Color

    /**
     * Returns the text theme primary color of ObjectCell avatar.
     */
    @Composable
    fun avatarTextColor(): Color

    /**
     * Returns the background color of ObjectCell text avatar.
     */
    @Composable
    fun avatarTextAvatarBackgroundColor(): Color

    /**
     * Returns the tag theme default color of ObjectCell.
     */
    @Composable
    fun tagDefaultColor(): Color

    /**
     * Returns icon color
     */
    @Composable
    fun iconButtonColor(): Color

    /**
     * Returns focus icon color
     */
    @Composable
    fun iconButtonFocusColor(): Color

    /**
     * Returns the progress indicator color of ObjectCell.
     */
    @Composable
    fun progressIndicatorColor(): Color

    /**
     * Returns the checkbox colors of ObjectCell criterion checkmark.
     */
    @Composable
    fun criterionCheckmarkColors(): State<CheckboxColors>

    /**
     * Returns swipe background color
     */
    @Composable
    fun swipeToStartBackgroundColor(): Color

    /**
     * Returns swipe to end background color
     */
    @Composable
    fun swipeToEndBackgroundColor(): Color

    /**
     * Returns swipe until threshold color
     */
    @Composable
    fun swipeUntilThresholdColor(): Color

    /**
     * Returns the icon stack color of ObjectCell.
     */
    @Composable
    fun iconStackColor(): Color

    /**
     * Returns the icon stack text color of ObjectCell.
     */
    @Composable
    fun iconStackTextColor(): Color

    /**
     * Returns the avatar badge color of ObjectCell.
     */
    @Composable
    fun avatarBadgeColor(): Color


    /**
     * Returns the avatar badge border color of ObjectCell.
     */
    @Composable
    fun avatarBadgeBorderColor(): Color


    /**
     * Returns the background color of the number shown in an ObjectCell avatar stack.
     */
    @Composable
    fun avatarDisplayNumberAvatarStackBackgroundColor(): Color


    /**
     * Returns the text color of the number shown in an ObjectCell avatar stack.
     */
    @Composable
    fun avatarDisplayNumberAvatarStackTextColor(): Color


    /**
     * Returns the status icon color of ObjectCell.
     */
    @Composable
    fun statusPositiveColor(): Color


    /**
     * Returns the status icon color of ObjectCell.
     */
    @Composable
    fun statusCriticalColor(): Color


    /**
     * Returns the status icon color of ObjectCell.
     */
    @Composable
    fun statusNegativeColor(): Color

    /**
     * Returns the status icon color of ObjectCell.
     */
    @Composable
    fun statusNeutralColor(): Color

    /**
     * Returns the unread icon color of ObjectCell.
     */
    @Composable
    fun unreadIconColor(): Color

    /**
     * Returns the focus border color of ObjectCell. Like most members here, it returns a plain
     * Color and takes no enabled or selected flag. Only cellBackgroundColor, headlineColor and
     * criterionCheckmarkColors return State. The interface gives no default, so every
     * implementation must supply it.
     */
    @Composable
    fun focusBorderColor(): Color
}

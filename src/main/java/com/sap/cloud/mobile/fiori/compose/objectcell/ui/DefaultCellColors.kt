/*
 * Holds a fixed set of colors and checkbox colors supplied at construction and serves them through
 * the FioriObjectCellColors interface. Most getters return the stored value as-is. headlineColor,
 * cellBackgroundColor and criterionCheckmarkColors instead wrap a value in a State via
 * rememberUpdatedState, and the first two pick among stored colors from their flags. Every getter
 * is @Composable, so it can only be called during composition.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The default cell colors.
 *
 * @suppress
 */
internal class DefaultCellColors(
    private val unreadIconColor: Color,
    private val headlineColor: Color,
    private val headlineColorIsRead: Color,
    private val subheadlineColor: Color,
    private val footnoteColor: Color,
    private val descriptionColor: Color,
    private val iconStackColor: Color,
    private val iconStackTextColor: Color,
    private val tagDefaultColor: Color,
    private val progressIndicatorColor: Color,
    private val cellBackgroundColor: Color,
    private val cellBackgroundColorDisabled: Color,
    private val cellBackgroundColorSelected: Color,
    private val attributeIconColor: Color,
    private val iconButtonColor: Color,
    private val iconButtonFocusColor: Color,
    private val swipeToStartBackgroundColor: Color,
    private val swipeToEndBackgroundColor: Color,
    private val swipeUntilThresholdColor: Color,
    private val statusNeutralColor: Color,
    private val statusPositiveColor: Color,
    private val statusCriticalColor: Color,
    private val statusNegativeColor: Color,
    private val avatarBorderColor: Color,
    private val avatarTextColor: Color,
    private val avatarBackgroundColor: Color,
    private val avatarTextAvatarBackgroundColor: Color,
    private val avatarDisplayNumberAvatarStackTextColor: Color,
    private val avatarDisplayNumberAvatarStackBackgroundColor: Color,
    private val avatarBadgeColor: Color,
    private val avatarBadgeBorderColor: Color,
    private val dividerColor: Color,
    private val criterionCheckmarkColors: CheckboxColors,
    private val focusBorderColor: Color
) : FioriObjectCellColors {

    // Plain getters like this one return the constructor value unchanged, with no State wrapper,
    // so a caller only sees a different color when it recomposes with a different
    // DefaultCellColors instance.
    @Composable
    override fun unreadIconColor(): Color = unreadIconColor

    // rememberUpdatedState keeps one State object per call site and overwrites its value on each
    // recomposition. Flipping isRead from false to true therefore switches the value from
    // headlineColor to headlineColorIsRead without replacing the State that readers hold.
    @Composable
    override fun headlineColor(isRead: Boolean): State<Color> =
        rememberUpdatedState(newValue = if (isRead) headlineColorIsRead else headlineColor)

    @Composable
    override fun subheadlineColor(): Color = subheadlineColor

    @Composable
    override fun footnoteColor(): Color = footnoteColor

    @Composable
    override fun descriptionColor(): Color = descriptionColor

    @Composable
    override fun tagDefaultColor(): Color = tagDefaultColor

    @Composable
    override fun iconStackColor(): Color = iconStackColor

    @Composable
    override fun iconStackTextColor(): Color = iconStackTextColor

    @Composable
    override fun progressIndicatorColor(): Color = progressIndicatorColor

    // Selection outranks enablement, so selected=true gives cellBackgroundColorSelected even when
    // enabled=false. Only an unselected cell reaches the enabled check, where enabled=true gives
    // cellBackgroundColor and enabled=false gives cellBackgroundColorDisabled.
    @Composable
    override fun cellBackgroundColor(enabled: Boolean, selected: Boolean): State<Color> {
        return rememberUpdatedState(
            newValue = if (selected)
                cellBackgroundColorSelected
            else
                if (enabled)
                    cellBackgroundColor
                else
                    cellBackgroundColorDisabled
        )
    }

    @Composable
    override fun attributeIconColor(): Color = attributeIconColor

    @Composable
    override fun iconButtonColor(): Color = iconButtonColor

    @Composable
    override fun iconButtonFocusColor(): Color = iconButtonFocusColor

    // These two getters appear in the opposite order to their constructor parameters. Each still
    // returns its same-named field, so the order here has no effect.
    @Composable
    override fun swipeToEndBackgroundColor(): Color = swipeToEndBackgroundColor

    @Composable
    override fun swipeToStartBackgroundColor(): Color = swipeToStartBackgroundColor

    @Composable
    override fun swipeUntilThresholdColor(): Color = swipeUntilThresholdColor

    // The four status getters return independent constructor values, and none is derived from
    // another, so each must be given explicitly when building an instance.
    @Composable
    override fun statusNeutralColor(): Color = statusNeutralColor

    @Composable
    override fun statusPositiveColor(): Color = statusPositiveColor

    @Composable
    override fun statusCriticalColor(): Color = statusCriticalColor

    @Composable
    override fun statusNegativeColor(): Color = statusNegativeColor

    @Composable
    override fun avatarBadgeColor(): Color = avatarBadgeColor

    @Composable
    override fun avatarBorderColor(): Color = avatarBorderColor

    @Composable
    override fun avatarTextColor(): Color = avatarTextColor

    @Composable
    override fun avatarBackgroundColor(): Color = avatarBackgroundColor

    @Composable
    override fun avatarDisplayNumberAvatarStackBackgroundColor(): Color =
        avatarDisplayNumberAvatarStackBackgroundColor

    @Composable
    override fun avatarDisplayNumberAvatarStackTextColor(): Color = avatarDisplayNumberAvatarStackTextColor

    @Composable
    override fun avatarTextAvatarBackgroundColor(): Color = avatarTextAvatarBackgroundColor

    @Composable
    override fun avatarBadgeBorderColor(): Color = avatarBadgeBorderColor

    @Composable
    override fun dividerColor(): Color = dividerColor

    // The checkbox colors stay the same object for the life of this instance. Wrapping them in
    // State still lets a call site that recomposes with a different DefaultCellColors see the new
    // colors through the State it already holds.
    @Composable
    override fun criterionCheckmarkColors(): State<CheckboxColors> =
        rememberUpdatedState(newValue = criterionCheckmarkColors)

    @Composable
    override fun focusBorderColor(): Color = focusBorderColor
}

/*
 * Declares every size, spacing, weight, line limit and swipe setting an object cell asks for, each
 * as a @Composable getter. Most getters return a plain value. The three cell paddings,
 * statusColumnWeight and avatarAlignMode take the cell type or a tablet flag and return State, so
 * their result can depend on that argument.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType

/**
 * The sizes, spacings, line counts, weights and swipe behaviour of an object cell.
 * FioriObjectCellDefaults.styles() gives the default set.
 */
@Stable
interface FioriObjectCellStyles {
    /**
     * Distance a swipe must pass before its action counts; 96.dp by default.
     */
    @Composable
    fun swipeUntilThreshold(): Dp

    /**
     * Release behaviour on the swipe-to-start side; both sides default to SwipeRelease.RESET.
     */
    @Composable
    fun swipeToStart(): SwipeRelease

    @Composable
    fun swipeToEnd(): SwipeRelease

    /**
     * The defaults allow 2 lines here and for the headline, and 1 for subheadline, footnote and
     * status.
     */
    @Composable
    fun descriptionDisplayLineMaxNumber(): Int

    @Composable
    fun headlineDisplayLineMaxNumber(): Int

    @Composable
    fun subheadlineDisplayLineMaxNumber(): Int

    @Composable
    fun footnoteDisplayLineMaxNumber(): Int

    @Composable
    fun statusDisplayLineMaxNumber(): Int

    @Composable
    fun iconStackDisplayNumber(): Int

    @Composable
    fun attributeIconSize(): Dp

    @Composable
    fun unreadIconSize(): Dp

    @Composable
    fun actionButtonSize(): Dp

    /**
     * 48.dp by default, around a 24.dp action button.
     */
    @Composable
    fun actionButtonTouchArea(): Dp

    @Composable
    fun marginsWidth(): Dp

    @Composable
    fun iconStackWidthPadding(): Dp

    @Composable
    fun iconStackEndPadding(): Dp

    @Composable
    fun iconStackBetweenPadding(): Dp

    @Composable
    fun avatarToHeadlinePadding(): Dp

    /**
     * Default 16.dp, or 0.dp when the styles were built for a card.
     */
    @Composable
    fun objectCellEndPadding(cellType: CellType): State<Dp>

    @Composable
    fun objectCellTopPadding(cellType: CellType): State<Dp>

    @Composable
    fun objectCellBottomPadding(cellType: CellType): State<Dp>

    @Composable
    fun headlineEndPadding(): Dp

    @Composable
    fun headlineStartPadding(): Dp

    @Composable
    fun subheadlineEndPadding(): Dp

    @Composable
    fun statusBetweenPadding(): Dp

    @Composable
    fun statusIconSize(): Dp

    @Composable
    fun avatarStackAbovePadding(): Dp

    @Composable
    fun actionButtonBeforePadding(): Dp

    @Composable
    fun progressBeforePadding(): Dp

    @Composable
    fun subheadlineStartPadding(): Dp

    @Composable
    fun cellColumnBetweenPadding(): Dp

    @Composable
    fun headlineColumnToStatusColumn(): Dp

    @Composable
    fun headlineColumnToDescriptionInTablet(): Dp

    /**
     * Default styles pass two values: 0.4f for phone and 0.25f for tablet.
     */
    @Composable
    fun statusColumnWeight(isTabletCellVariant: Boolean): State<Float>

    @Composable
    fun descriptionTabletWeight(): Float

    @Composable
    fun avatarWeight(): Float

    @Composable
    fun headlineColumnWeight(): Float

    @Composable
    fun tagHorizontalSpacing(): Dp

    @Composable
    fun tagVerticalSpacing(): Dp

    @Composable
    fun tagTextHorizontalPadding(): Dp

    @Composable
    fun tagRoundedCornerShape(): Dp

    @Composable
    fun tagHeight(): Dp

    @Composable
    fun attributeIconsBetweenPadding(): Dp

    @Composable
    fun iconStackSize(): Dp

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
    fun contactActionBetweenPadding(): Dp

    /**
     * The default styles turn this off for cards.
     */
    @Composable
    fun divider(): Boolean

    @Composable
    fun talkBackEnable(): Boolean

    /**
     * Returned as State for the given cell type; AvatarAlign.DEFAULT by default.
     */
    @Composable
    fun avatarAlignMode(cellType: CellType): State<AvatarAlign>
}

/*
 * Holds a fixed set of object-cell layout values (sizes, paddings, column weights, line limits,
 * swipe behaviours and two flags) and hands them back through the composable getters of
 * FioriObjectCellStyles. Each value is set once through the constructor and is never changed
 * afterwards. Most getters return their stored value as given. A few getters take a CellType or a
 * tablet flag and choose the value: cards get zero outer padding, tablets use their own
 * status-column weight, and a DEFAULT avatar alignment resolves by cell type. Those choosing
 * getters wrap the choice in rememberUpdatedState, so the caller gets one remembered State that is
 * refreshed with the latest choice each time the getter recomposes.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType

/**
 * Default implementation of [FioriObjectCellStyles].
 */
internal class DefaultFioriObjectCellStyles(
    private val attributeIconSizeValue: Dp,
    private val unreadIconSizeValue: Dp,
    private val actionButtonSizeValue: Dp,
    private val actionButtonTouchAreaValue: Dp,
    private val marginsWidthValue: Dp,
    private val iconStackWidthPaddingValue: Dp,
    private val iconStackEndPaddingValue: Dp,
    private val iconStackBetweenPaddingValue: Dp,
    private val avatarToHeadlinePaddingValue: Dp,
    private val objectCellEndPaddingValue: Dp,
    private val objectCellTopPaddingValue: Dp,
    private val objectCellBottomPaddingValue: Dp,
    private val headlineStartPaddingValue: Dp,
    private val headlineEndPaddingValue: Dp,
    private val subheadlineStartPaddingValue: Dp,
    private val subheadlineEndPaddingValue: Dp,
    private val avatarStackAbovePaddingValue: Dp,
    private val actionButtonBeforePaddingValue: Dp,
    private val progressBeforePaddingValue: Dp,
    private val cellColumnBetweenPaddingValue: Dp,
    private val headlineColumnToStatusColumnValue: Dp,
    private val headlineColumnToDescriptionInTabletValue: Dp,
    private val statusColumnWeightPhoneValue: Float,
    private val statusColumnWeightTabletValue: Float,
    private val descriptionTabletWeightValue: Float,
    private val avatarWeightValue: Float,
    private val headlineColumnWeightValue: Float,
    private val attributeIconsBetweenPaddingValue: Dp,
    private val iconStackSizeValue: Dp,
    private val statusBetweenPaddingValue: Dp,
    private val statusIconSizeValue: Dp,
    private val tagHorizontalSpacingValue: Dp,
    private val tagVerticalSpacingValue: Dp,
    private val tagTextHorizontalPaddingValue: Dp,
    private val tagRoundedCornerShapeValue: Dp,
    private val tagHeightValue: Dp,
    private val iconStackDisplayNumberValue: Int,
    private val headlineDisplayLineMaxNumberValue: Int,
    private val subheadlineDisplayLineMaxNumberValue: Int,
    private val footnoteDisplayLineMaxNumberValue: Int,
    private val descriptionDisplayLineMaxNumberValue: Int,
    private val statusDisplayLineMaxNumberValue: Int,
    private val avatarBorderValue: Dp,
    private val avatarRoundedCornerShapeValue: Dp,
    private val avatarBadgeSizeValue: Dp,
    private val avatarSizeValue: Dp,
    private val avatarStackBetweenPaddingValue: Dp,
    private val avatarAreaSizeValue: Dp,
    private val avatarAlignModeValue: AvatarAlign,
    private val contactActionBetweenPaddingValue: Dp,
    private val swipeUntilThresholdValue: Dp,
    private val swipeToStartValue: SwipeRelease,
    private val swipeToEndValue: SwipeRelease,
    private val dividerValue: Boolean,
    private val talkBackEnableValue: Boolean
) : FioriObjectCellStyles {

    // Nothing here checks ranges, so a zero or negative Dp reaches the caller exactly as it was
    // passed to the constructor.
    @Composable
    override fun swipeUntilThreshold(): Dp {
        return swipeUntilThresholdValue
    }

    // The start and end swipe behaviours are stored separately, so each direction can release
    // differently.
    @Composable
    override fun swipeToStart(): SwipeRelease {
        return swipeToStartValue
    }

    @Composable
    override fun swipeToEnd(): SwipeRelease {
        return swipeToEndValue
    }

    // Line limits are returned without clamping. A value of zero or below reaches the text layout
    // exactly as configured.
    @Composable
    override fun descriptionDisplayLineMaxNumber(): Int {
        return descriptionDisplayLineMaxNumberValue
    }

    @Composable
    override fun headlineDisplayLineMaxNumber(): Int {
        return headlineDisplayLineMaxNumberValue
    }

    @Composable
    override fun subheadlineDisplayLineMaxNumber(): Int {
        return subheadlineDisplayLineMaxNumberValue
    }

    @Composable
    override fun footnoteDisplayLineMaxNumber(): Int {
        return footnoteDisplayLineMaxNumberValue
    }

    @Composable
    override fun statusDisplayLineMaxNumber(): Int {
        return statusDisplayLineMaxNumberValue
    }

    // This count is returned as given. How many icons are actually shown, and what happens with
    // zero, depends on the caller.
    @Composable
    override fun iconStackDisplayNumber(): Int {
        return iconStackDisplayNumberValue
    }

    @Composable
    override fun attributeIconSize(): Dp {
        return attributeIconSizeValue
    }

    @Composable
    override fun unreadIconSize(): Dp {
        return unreadIconSizeValue
    }

    @Composable
    override fun actionButtonSize(): Dp {
        return actionButtonSizeValue
    }

    @Composable
    override fun actionButtonTouchArea(): Dp {
        return actionButtonTouchAreaValue
    }

    @Composable
    override fun marginsWidth(): Dp {
        return marginsWidthValue
    }

    @Composable
    override fun iconStackWidthPadding(): Dp {
        return iconStackWidthPaddingValue
    }

    @Composable
    override fun iconStackEndPadding(): Dp {
        return iconStackEndPaddingValue
    }

    @Composable
    override fun iconStackBetweenPadding(): Dp {
        return iconStackBetweenPaddingValue
    }

    @Composable
    override fun avatarToHeadlinePadding(): Dp {
        return avatarToHeadlinePaddingValue
    }

    // OBJECT and CONTACT share the configured end padding, but CARD always gets 0.dp. For example,
    // with the value set to 16.dp a card still gets 0.dp, so this constructor argument cannot give
    // a card any end padding.
    @Composable
    override fun objectCellEndPadding(cellType: CellType): State<Dp> {
        return rememberUpdatedState(
            when (cellType) {
                CellType.OBJECT -> objectCellEndPaddingValue
                CellType.CONTACT -> objectCellEndPaddingValue
                // This when has no else branch, so it must cover every CellType. A new CellType
                // needs a branch here and in each of the other cell-type getters below.
                CellType.CARD -> 0.dp
            }
        )
    }

    // Same split as the end padding: OBJECT and CONTACT use the configured top padding, and CARD
    // is always 0.dp.
    @Composable
    override fun objectCellTopPadding(cellType: CellType): State<Dp> {
        return rememberUpdatedState(
            when (cellType) {
                CellType.OBJECT -> objectCellTopPaddingValue
                CellType.CONTACT -> objectCellTopPaddingValue
                CellType.CARD -> 0.dp
            }
        )
    }

    // Same split again for the bottom padding. A card therefore has no configurable top, end or
    // bottom padding through these three getters.
    @Composable
    override fun objectCellBottomPadding(cellType: CellType): State<Dp> {
        return rememberUpdatedState(
            when (cellType) {
                CellType.OBJECT -> objectCellBottomPaddingValue
                CellType.CONTACT -> objectCellBottomPaddingValue
                CellType.CARD -> 0.dp
            }
        )
    }

    @Composable
    override fun headlineEndPadding(): Dp {
        return headlineEndPaddingValue
    }

    @Composable
    override fun headlineStartPadding(): Dp {
        return headlineStartPaddingValue
    }

    @Composable
    override fun subheadlineEndPadding(): Dp {
        return subheadlineEndPaddingValue
    }

    @Composable
    override fun statusBetweenPadding(): Dp {
        return statusBetweenPaddingValue
    }

    @Composable
    override fun statusIconSize(): Dp {
        return statusIconSizeValue
    }

    @Composable
    override fun avatarStackAbovePadding(): Dp {
        return avatarStackAbovePaddingValue
    }

    @Composable
    override fun actionButtonBeforePadding(): Dp {
        return actionButtonBeforePaddingValue
    }

    @Composable
    override fun progressBeforePadding(): Dp {
        return progressBeforePaddingValue
    }

    @Composable
    override fun subheadlineStartPadding(): Dp {
        return subheadlineStartPaddingValue
    }

    @Composable
    override fun cellColumnBetweenPadding(): Dp {
        return cellColumnBetweenPaddingValue
    }

    @Composable
    override fun headlineColumnToStatusColumn(): Dp {
        return headlineColumnToStatusColumnValue
    }

    @Composable
    override fun headlineColumnToDescriptionInTablet(): Dp {
        return headlineColumnToDescriptionInTabletValue
    }

    // The flag picks between the two stored weights. With true the State holds the tablet weight,
    // and with false it holds the phone weight. If the flag changes between recompositions, the
    // same remembered State is updated instead of a new one being created.
    @Composable
    override fun statusColumnWeight(isTabletCellVariant: Boolean): State<Float> {
        // Both weights are passed through unchecked. Whether a zero weight is acceptable depends
        // on the layout that uses it.
        return rememberUpdatedState(
            if (isTabletCellVariant) statusColumnWeightTabletValue else statusColumnWeightPhoneValue
        )
    }

    // Unlike the status weight, this getter is not switched by a tablet flag. The caller decides
    // when the description weight applies.
    @Composable
    override fun descriptionTabletWeight(): Float {
        return descriptionTabletWeightValue
    }

    // The avatar and headline column weights are fixed for every cell type and device variant.
    @Composable
    override fun avatarWeight(): Float {
        return avatarWeightValue
    }

    @Composable
    override fun headlineColumnWeight(): Float {
        return headlineColumnWeightValue
    }

    @Composable
    override fun tagHorizontalSpacing(): Dp {
        return tagHorizontalSpacingValue
    }

    @Composable
    override fun tagVerticalSpacing(): Dp {
        return tagVerticalSpacingValue
    }

    @Composable
    override fun tagTextHorizontalPadding(): Dp {
        return tagTextHorizontalPaddingValue
    }

    // The corner value is a Dp radius, not a shape object. The caller builds the shape from it.
    @Composable
    override fun tagRoundedCornerShape(): Dp {
        return tagRoundedCornerShapeValue
    }

    @Composable
    override fun tagHeight(): Dp {
        return tagHeightValue
    }

    @Composable
    override fun attributeIconsBetweenPadding(): Dp {
        return attributeIconsBetweenPaddingValue
    }

    @Composable
    override fun iconStackSize(): Dp {
        return iconStackSizeValue
    }

    @Composable
    override fun avatarBorder(): Dp {
        return avatarBorderValue
    }

    @Composable
    override fun avatarSize(): Dp {
        return avatarSizeValue
    }

    // Like the tag corner, the avatar corner is a Dp radius that the caller turns into a shape.
    @Composable
    override fun avatarRoundedCornerShape(): Dp {
        return avatarRoundedCornerShapeValue
    }

    @Composable
    override fun avatarBadgeSize(): Dp {
        return avatarBadgeSizeValue
    }

    @Composable
    override fun avatarStackBetweenPadding(): Dp {
        return avatarStackBetweenPaddingValue
    }

    @Composable
    override fun avatarAreaSize(): Dp {
        return avatarAreaSizeValue
    }

    @Composable
    override fun contactActionBetweenPadding(): Dp {
        return contactActionBetweenPaddingValue
    }

    // The divider and TalkBack flags are returned exactly as configured, with no dependence on
    // cell type.
    @Composable
    override fun divider(): Boolean {
        return dividerValue
    }

    @Composable
    override fun talkBackEnable(): Boolean {
        return talkBackEnableValue
    }

    // DEFAULT is never returned from here: it becomes UPLINE for OBJECT and CONTACT, and CENTER
    // for CARD. Any other configured mode is returned unchanged for every cell type. For example,
    // DEFAULT with CARD gives CENTER, while CENTER with OBJECT gives CENTER.
    @Composable
    override fun avatarAlignMode(cellType: CellType): State<AvatarAlign> {
        return rememberUpdatedState(
            when (cellType) {
                CellType.OBJECT -> {
                    // OBJECT and CONTACT branches are identical, so both resolve DEFAULT to
                    // UPLINE.
                    if (avatarAlignModeValue == AvatarAlign.DEFAULT) {
                        AvatarAlign.UPLINE
                    } else {
                        avatarAlignModeValue
                    }
                }
                CellType.CONTACT -> {
                    if (avatarAlignModeValue == AvatarAlign.DEFAULT) {
                        AvatarAlign.UPLINE
                    } else {
                        avatarAlignModeValue
                    }
                }
                CellType.CARD -> {
                    // Only cards resolve DEFAULT to CENTER instead of UPLINE.
                    if (avatarAlignModeValue == AvatarAlign.DEFAULT) {
                        AvatarAlign.CENTER
                    } else {
                        avatarAlignModeValue
                    }
                }
            }
        )
    }
}

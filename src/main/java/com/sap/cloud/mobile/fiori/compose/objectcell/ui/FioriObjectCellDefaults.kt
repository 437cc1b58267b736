/*
 * Builds the default look of object cells. colors() and textStyles() read
 * MaterialTheme.fioriHorizonAttributes and map its named color and type slots onto each role of
 * the cell. styles() returns fixed dp sizes, weights, line counts and swipe settings. All three
 * are @Composable, so they can only be called during composition, and each call builds a new set.
 * The two theme-based ones pick up whatever theme is in force where they are called. The isCard
 * flag of styles() changes just two entries: the cell end padding drops from 16.dp to 0.dp, and
 * the divider is turned off.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** The default colors, text styles and styles of object, contact and card cells. */
object FioriObjectCellDefaults {
    /**
     * Default colors of a cell, from the current Fiori theme.
     *
     * @param backgroundColor the background of the cell.
     */
    @Composable
    fun colors(
        backgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
    ): FioriObjectCellColors {
        // The attributes are read through MaterialTheme, which resolves from the composition; that
        // is why colors() must be composable. Several roles share one slot: headline and
        // subheadline both use T1, and footnote, description, icon stack and tag default all use
        // T2. Changing one theme slot therefore moves every role mapped to it.
        val attributes = MaterialTheme.fioriHorizonAttributes
        // Only cellBackgroundColor follows the backgroundColor argument. The disabled (S2) and
        // selected (S3) backgrounds and the avatar and badge borders (S1) stay on theme slots, so
        // a custom background leaves them unchanged. The read headline differs from the unread one
        // by T2 against T1. The two swipe sides use the semantic negative and positive colors,
        // with S3 as swipeUntilThresholdColor. The checkbox colors come from
        // CheckboxDefaults.colors, which is itself composable.
        return DefaultCellColors(
            unreadIconColor = attributes.sapFioriColorT4,
            headlineColor = attributes.sapFioriColorT1,
            headlineColorIsRead = attributes.sapFioriColorT2,
            subheadlineColor = attributes.sapFioriColorT1,
            footnoteColor = attributes.sapFioriColorT2,
            descriptionColor = attributes.sapFioriColorT2,
            iconStackColor = attributes.sapFioriColorT2,
            iconStackTextColor = attributes.sapFioriColorT2,
            tagDefaultColor = attributes.sapFioriColorT2,
            progressIndicatorColor = attributes.sapFioriColorT4,
            cellBackgroundColor = backgroundColor,
            cellBackgroundColorDisabled = attributes.sapFioriColorS2,
            cellBackgroundColorSelected = attributes.sapFioriColorS3,
            attributeIconColor = attributes.sapFioriColorT2,
            iconButtonColor = attributes.sapFioriColorT4,
            iconButtonFocusColor = attributes.sapFioriColorT1,
            swipeToStartBackgroundColor = attributes.sapFioriColorSemanticNegative,
            swipeToEndBackgroundColor = attributes.sapFioriColorSemanticPositive,
            swipeUntilThresholdColor = attributes.sapFioriColorS3,
            statusNeutralColor = attributes.sapFioriColorSemanticNeutral,
            statusPositiveColor = attributes.sapFioriColorSemanticPositive,
            statusCriticalColor = attributes.sapFioriColorSemanticCritical,
            statusNegativeColor = attributes.sapFioriColorSemanticNegative,
            avatarBorderColor = attributes.sapFioriColorS1,
            avatarTextColor = attributes.sapFioriColorT5,
            avatarBackgroundColor = attributes.sapFioriColorS2,
            avatarTextAvatarBackgroundColor = attributes.sapFioriColorT4,
            avatarDisplayNumberAvatarStackTextColor = attributes.sapFioriColorT5,
            avatarDisplayNumberAvatarStackBackgroundColor = attributes.sapFioriColorT3,
            avatarBadgeColor = attributes.sapFioriColorSemanticPositive,
            avatarBadgeBorderColor = attributes.sapFioriColorS1,
            dividerColor = attributes.sapFioriColorBorderDefault,
            criterionCheckmarkColors = CheckboxDefaults.colors(
                checkedColor = attributes.sapFioriColorT4,
                uncheckedColor = attributes.sapFioriColorT3,
                checkmarkColor = attributes.sapFioriColorS1,
            ),
            focusBorderColor = attributes.sapFioriColorT1,
        )
    }

    /** Default text styles of a cell, from the current Fiori theme. */
    @Composable
    fun textStyles(): FioriObjectCellTextStyles {
        // Like colors(), this reads the theme through MaterialTheme, so it must be called from
        // composition; each style is passed on unchanged.
        val attributes = MaterialTheme.fioriHorizonAttributes
        // The unread headline uses textAppearanceSubtitle1 and the read one textAppearanceBody1.
        // Caption is shared by footnote, tag, icon stack and both avatar stack styles, and Body2
        // by subheadline, description and status. The avatar text alone uses TitleMedium.
        return DefaultFioriObjectCellTextStyles(
            headlineTextStyle = attributes.textAppearanceSubtitle1,
            headlineIsReadTextStyle = attributes.textAppearanceBody1,
            subheadlineTextStyle = attributes.textAppearanceBody2,
            footnoteTextStyle = attributes.textAppearanceCaption,
            descriptionTextStyle = attributes.textAppearanceBody2,
            tagStyle = attributes.textAppearanceCaption,
            iconStackTextStyle = attributes.textAppearanceCaption,
            statusTextStyle = attributes.textAppearanceBody2,
            avatarDisplayNumberAvatarStackStyle = attributes.textAppearanceCaption,
            avatarTextStyle = attributes.textAppearanceTitleMedium,
            avatarStackTextStyle = attributes.textAppearanceCaption,
        )
    }

    /**
     * Default sizes, spacings, line counts and swipe behaviour of a cell.
     *
     * @param isCard whether the cell is drawn inside a card, which has no end padding of its own
     * and no divider.
     */
    @Composable
    fun styles(isCard: Boolean = false): FioriObjectCellStyles = DefaultFioriObjectCellStyles(
        attributeIconSizeValue = 16.dp,
        unreadIconSizeValue = 8.dp,
        actionButtonSizeValue = 24.dp,
        actionButtonTouchAreaValue = 48.dp,
        marginsWidthValue = 16.dp,
        iconStackWidthPaddingValue = 4.dp,
        iconStackEndPaddingValue = 8.dp,
        iconStackBetweenPaddingValue = 4.dp,
        avatarToHeadlinePaddingValue = 12.dp,
        objectCellEndPaddingValue = if (isCard) 0.dp else 16.dp,
        objectCellTopPaddingValue = 12.dp,
        objectCellBottomPaddingValue = 12.dp,
        headlineStartPaddingValue = 0.dp,
        headlineEndPaddingValue = 8.dp,
        subheadlineStartPaddingValue = 0.dp,
        subheadlineEndPaddingValue = 8.dp,
        avatarStackAbovePaddingValue = 4.dp,
        actionButtonBeforePaddingValue = 8.dp,
        progressBeforePaddingValue = 8.dp,
        cellColumnBetweenPaddingValue = 4.dp,
        headlineColumnToStatusColumnValue = 16.dp,
        headlineColumnToDescriptionInTabletValue = 24.dp,
        statusColumnWeightPhoneValue = 0.4f,
        statusColumnWeightTabletValue = 0.25f,
        descriptionTabletWeightValue = 0.35f,
        avatarWeightValue = 0.15f,
        headlineColumnWeightValue = 0.6f,
        attributeIconsBetweenPaddingValue = 4.dp,
        iconStackSizeValue = 16.dp,
        statusBetweenPaddingValue = 4.dp,
        statusIconSizeValue = 16.dp,
        tagHorizontalSpacingValue = 4.dp,
        tagVerticalSpacingValue = 4.dp,
        tagTextHorizontalPaddingValue = 4.dp,
        tagRoundedCornerShapeValue = 4.dp,
        tagHeightValue = 20.dp,
        iconStackDisplayNumberValue = 2,
        headlineDisplayLineMaxNumberValue = 2,
        subheadlineDisplayLineMaxNumberValue = 1,
        footnoteDisplayLineMaxNumberValue = 1,
        descriptionDisplayLineMaxNumberValue = 2,
        statusDisplayLineMaxNumberValue = 1,
        avatarBorderValue = 1.dp,
        avatarRoundedCornerShapeValue = 8.dp,
        avatarBadgeSizeValue = 12.dp,
        avatarSizeValue = 40.dp,
        avatarStackBetweenPaddingValue = 4.dp,
        avatarAreaSizeValue = 48.dp,
        avatarAlignModeValue = AvatarAlign.DEFAULT,
        contactActionBetweenPaddingValue = 16.dp,
        swipeUntilThresholdValue = 96.dp,
        swipeToStartValue = SwipeRelease.RESET,
        swipeToEndValue = SwipeRelease.RESET,
        dividerValue = !isCard,
        talkBackEnableValue = false,
    )
}

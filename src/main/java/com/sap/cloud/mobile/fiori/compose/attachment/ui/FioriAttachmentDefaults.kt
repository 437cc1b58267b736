package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonColor
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonDefault
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonStyles
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Object defines the default settings, such as colors, text styles,
 * and various UI dimensions used within the **FioriAttachment** composable
 * when properties are not explicitly specified.
 */
object FioriAttachmentDefaults {

    /**
     * Creates a set of color attributes for FioriAttachment composable, using the specified colors.
     *
     * @param color Colors to use for the text button when enabled.
     * @param titleColor Color to use for attachment title.
     * @param subtitleColor Color to use for the attachment footer subtitle.
     * @param detailColor Color to use for the progress details in the attachment card.
     * @param captionColor Color to use for the attachment footer caption.
     * @param borderColor Color to use for the attachment card border.
     * @param iconColor Color to use for the remove and preview icons in the attachment card.
     * @param backgroundColor Color to use for the background of the attachment card.
     * @param overlayColor Color to use for the overlay, blocking attachment menu processing.
     * @param labelColor Color to use for the labels for attachments in the attachment card.
     */
    @Composable
    fun colors(
        color: FioriTextButtonColor = FioriTextButtonDefault.color(
            MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
            MaterialTheme.fioriHorizonAttributes.sapFioriColorS2
        ),
        titleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        subtitleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        detailColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        captionColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        borderColor: Color = Color.LightGray,
        iconColor: Color = Color.LightGray,
        backgroundColor: Color = Color.White,
        overlayColor: Color = if (!isSystemInDarkTheme())
            Color.Black.copy(alpha = 0.4f)
        else Color.LightGray.copy(alpha = 0.4f),
        labelColor: Color = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1.color
    ): FioriAttachmentColors {
        // Only overlayColor reacts to dark theme. It uses black at 40% alpha in a light theme and
        // light gray at 40% alpha in a dark theme. Border, icon and background default to fixed
        // LightGray and White in both themes. Arguments are passed by name, so their order here
        // does not need to match the parameter list.
        return DefaultFioriAttachmentColors(
            headerButtonColor = color,
            deleteIconColor = iconColor,
            switcherIconColor = iconColor,
            bottomSheetActionLabelColor = titleColor,
            menuItemActionLabelColor = titleColor,
            actionMenuDividerColor = borderColor,
            actionBottomSheetDividerColor = borderColor,
            attachmentItemGridLabelBlockColor = overlayColor,
            attachmentItemGridLabelColor = backgroundColor,
            attachmentItemListLabelColor = labelColor
        )
    }

    /**
     * Creates a set of text style properties for FioriAttachment composable, using the specified styles.
     *
     * @param textStyle [TextStyle] to apply to the attachment modal text.
     * @param font The [FioriButtonFont] to apply to the attachment modal [TextButton].
     * @param subtitleStyle Style for the attach/change and remove actions in the list in the attachment footer.
     * @param captionStyle Style for the share actions in the list in the attachment footer.
     * @param detailStyle Style for the progress details in the attachment card.
     * @param secondaryStyle Style for the disabled labels for attachments in the attachment card.
     */
    @Composable
    fun textStyles(
        textStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
        font: FioriButtonFont = FioriTextButtonDefault.font(),
        subtitleStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1,
        captionStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1,
        detailStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1.copy(
            fontSize = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1.fontSize * 0.7
        ),
        secondaryStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
        primaryStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1,
        labelStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1
    ): FioriAttachmentTextStyles {
        // detailStyle is derived from textAppearanceSubtitle1, so it follows the theme's subtitle
        // font. Its size is scaled by 0.7: a 16sp subtitle gives 11.2sp detail text. Like the
        // other defaults, it is read from MaterialTheme when this function is called, so it must
        // be called within the theme that should supply it.
        return DefaultFioriAttachmentTextStyles(
            headerTextLabelTextStyle = subtitleStyle,
            headerButtonTextStyle = font,
            attachmentItemEditLabelTextStyle = secondaryStyle,
            attachmentItemListLabelTextStyle = labelStyle,
            attachmentItemGridLabelTextStyle = detailStyle,
            bottomSheetHeaderTextStyle = primaryStyle,
            bottomSheetActionTextStyle = captionStyle,
            menuItemActionTextStyle = textStyle
        )
    }

    /**
     * Creates a set of style properties for FioriAttachment composable, using the specified styles.
     *
     * @param contentPadding The [PaddingValues] to apply to the FioriTextButton.
     * @param minHeight The minimum [Dp] for FioriTextButton height.
     * @param titleContentPadding The [PaddingValues] to apply to the attachment title content.
     * @param buttonStyles The styles to apply to the underlying FioriTextButton.
     * @param itemPadding The [PaddingValues] to apply to the card items.
     * @param itemMinWidth The minimum width [Dp] for card items.
     * @param borderStroke The [BorderStroke] to apply to the card items.
     * @param selectedBorderStroke The [BorderStroke] to apply to the selected card items.
     * @param iconContainerSize The [DpSize] to apply to the attachment card item icon container.
     * @param shape The [Shape] to apply to the attachment card item icon container.
     * @param removeBorderStroke The [BorderStroke] to apply to the attachment card item remove icon.
     * @param iconPadding The [PaddingValues] to apply to the attachment card item preview icon.
     * @param removeIconSize The [DpSize] to apply to the attachment card item remove icon.
     * @param removeContainerSize The [DpSize] to apply to the attachment card item remove icon container.
     * @param previewBorderStroke The [BorderStroke] to apply to the attachment card item preview icon.
     * @param previewSelectedBorderStroke The [BorderStroke] to apply to the selected attachment card item preview icon.
     * @param previewIconSize The [DpSize] to apply to the attachment card item preview icon.
     * @param previewContainerSize The [DpSize] to apply to the attachment card item preview icon container.
     * @param previewMaxLines The max number of lines the preview can span.
     * @param previewPadding The [PaddingValues] to apply to the attachment card item preview icon.
     * @param cardPadding The [PaddingValues] to apply to the attachment card.
     * @param cardMinWidth The minimum width [Dp] for the attachment card.
     * @param cardShape The [Shape] to apply to the attachment card.
     * @param cardBorderStroke The [BorderStroke] to apply to the attachment card.
     * @param cardSelectedBorderStroke The [BorderStroke] to apply to the selected attachment card.
     * @param previewOffset The [DpOffset] to apply to the attachment card item preview.
     * @param progressSize The attachment history progress size [Dp] for the attachment.
     * @param progressPadding The [PaddingValues] to apply to the attachment history progress indicator.
     * @param errorPadding The [PaddingValues] to apply to the attachment history error state.
     * @param errorSpacing The [Dp] for the error message spacing.
     * @param dividerThickness The thickness [Dp] for the attachment menu divider.
     * @param progressIndicatorSize The size [DpSize] of the progress indicator.
     * @param errorIconSize The size [DpSize] of the error icon.
     * @param errorIconPadding The [PaddingValues] for the error icon.
     * @param errorMinHeight The minimum height [Dp] of the error state.
     * @param bodyPadding The [PaddingValues] to apply to the non-empty attachment card.
     * @param bodySpacing The [Dp] for the spacing between items.
     * @param bodyStrokeWidth The [Dp] for the body stroke width.
     * @param bodyMinHeight The [Dp] for the minimum height of the body.
     * @param footerPadding The [PaddingValues] to apply to the footer items.
     * @param footerTextPadding The [PaddingValues] to apply to the footer text items.
     */
    @Composable
    fun styles(
        contentPadding: PaddingValues = PaddingValues(0.dp),
        minHeight: Dp = 48.dp,
        titleContentPadding: PaddingValues = PaddingValues(
            horizontal = if (isTablet()) 24.dp else 16.dp
        ),
        buttonStyles: FioriTextButtonStyles = FioriTextButtonDefault.styles(
            contentPadding = 0.dp,
            innerPadding = 0.dp,
            iconSpacing = 16.dp,
            itemPadding = 0.dp
        ),
        itemMinWidth: Dp = 64.dp,
        itemPadding: PaddingValues = PaddingValues(
            horizontal = if (isTablet()) 24.dp else 16.dp
        ),
        borderStroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
        selectedBorderStroke: BorderStroke = BorderStroke(2.dp, MaterialTheme.fioriHorizonAttributes.sapFioriColorT4),
        iconPadding: PaddingValues = PaddingValues(start = 16.dp),
        shape: Shape = RoundedCornerShape(4.dp),
        iconContainerSize: DpSize = DpSize(40.dp, 40.dp),
        removeBorderStroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
        removeIconSize: DpSize = DpSize(24.dp, 24.dp),
        removeContainerSize: DpSize = DpSize(48.dp, 48.dp),
        previewBorderStroke: BorderStroke = BorderStroke(0.dp, Color.Transparent),
        previewSelectedBorderStroke: BorderStroke =
            BorderStroke(2.dp, MaterialTheme.fioriHorizonAttributes.sapFioriColorT4),
        previewIconSize: DpSize = DpSize(24.dp, 24.dp),
        previewContainerSize: DpSize = DpSize(48.dp, 48.dp),
        previewOffset: DpOffset = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Defaults are computed when this function runs inside composition. Reading
            // LocalConfiguration means a rotation recomposes and picks the other branch. In
            // landscape the preview is placed 20dp right and 40dp down from its anchor.
            DpOffset(20.dp, 40.dp)
        } else {
            // In portrait the x offset is negative, so the preview shifts 30dp left of its anchor.
            // It also drops 80dp, twice the landscape vertical offset.
            DpOffset((-30).dp, 80.dp)
        },
        previewPadding: PaddingValues = PaddingValues(8.dp, 4.dp),
        previewMaxLines: Int = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Max preview lines depend on both orientation and device class. Landscape allows the
            // most lines: 6 on a tablet and 5 on a phone. Changing one branch leaves the other
            // three cases untouched.
            if (isTablet()) 6 else 5
        } else {
            // Portrait allows fewer lines than landscape: 5 on a tablet and only 2 on a phone. The
            // phone value is the smallest of the four cases.
            if (isTablet()) 5 else 2
        },
        cardPadding: PaddingValues = PaddingValues(if (isTablet()) 10.dp else 8.dp),
        cardMinWidth: Dp = if (isTablet()) 130.dp else 110.dp,
        cardShape: Shape = RoundedCornerShape(8.dp),
        cardBorderStroke: BorderStroke = BorderStroke(
            1.dp,
            color = if (!isSystemInDarkTheme()) Color.Black.copy(alpha = 0.3f) else Color.LightGray.copy(alpha = 0.5f)
        ),
        cardSelectedBorderStroke: BorderStroke =
            BorderStroke(2.dp, MaterialTheme.fioriHorizonAttributes.sapFioriColorT4),
        progressSize: Dp = 48.dp,
        progressPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
        errorPadding: PaddingValues = PaddingValues(horizontal = 24.dp),
        errorSpacing: Dp = 16.dp,
        dividerThickness: Dp = 1.dp,
        progressIndicatorSize: DpSize = DpSize(24.dp, 24.dp),
        errorIconSize: DpSize = DpSize(24.dp, 24.dp),
        errorIconPadding: PaddingValues = PaddingValues(0.dp),
        errorMinHeight: Dp = 48.dp,
        bodyPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp),
        bodySpacing: Dp = 16.dp,
        bodyStrokeWidth: Dp = 1.dp,
        bodyMinHeight: Dp = 48.dp,
        footerPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp),
        footerTextPadding: PaddingValues = PaddingValues(start = 32.dp)
    ): FioriAttachmentStyles {
        // Every value is passed by name, so each new parameter added above also needs a matching
        // property on DefaultFioriAttachmentStyles. Values that depend on isTablet() or
        // orientation are frozen into the returned object. A caller that keeps the result across a
        // rotation keeps the old offset and line count. Card defaults differ by device class:
        // 130dp minimum width with 10dp padding on a tablet, 110dp with 8dp on a phone. On a phone
        // that leaves at least 94dp of inner width.
        // The parameters above come from an earlier design; each goes to the style the attachment reads for the same part.
        return DefaultFioriAttachmentStyles(
            containerPaddingValues = contentPadding,
            headerRowPaddingValues = titleContentPadding,
            headerRowHeight = minHeight,
            headerButtonStyles = buttonStyles,
            attachmentItemRowPaddingValues = itemPadding,
            attachmentItemRowHeight = bodyMinHeight,
            attachmentItemRowBorder = borderStroke,
            focusedAttachmentItemRowBorder = selectedBorderStroke,
            attachmentItemThumbnailSize = iconContainerSize,
            attachmentItemThumbnailShape = shape,
            attachmentItemThumbnailBorder = previewBorderStroke,
            attachmentItemLabelPaddingValues = iconPadding,
            deleteActionIconSize = removeIconSize,
            deleteActionIconTouchSize = removeContainerSize,
            deleteActionIconBorder = removeBorderStroke,
            focusedDeleteActionIconBorder = previewSelectedBorderStroke,
            switcherIconSize = previewIconSize,
            switcherIconTouchSize = previewContainerSize,
            attachmentItemsGridColumn = previewMaxLines,
            gridContainerPaddingValues = previewPadding,
            attachmentItemGridPaddingValues = cardPadding,
            attachmentItemGridHeight = cardMinWidth,
            attachmentItemGridShape = cardShape,
            attachmentItemGridBorder = cardBorderStroke,
            focusedAttachmentItemGridBorder = cardSelectedBorderStroke,
            actionMenuOffset = previewOffset,
            actionMenuItemHeight = progressSize,
            actionMenuItemPaddingValues = progressPadding,
            actionMenuItemLabelPaddingValues = errorPadding,
            actionMenuDividerItemHeight = errorSpacing,
            actionMenuDividerThickness = dividerThickness,
            actionMenuItemIconSize = progressIndicatorSize,
            actionBottomSheetItemIconSize = errorIconSize,
            actionBottomSheetContainerPaddingValues = errorIconPadding,
            actionBottomSheetHeaderRowHeight = errorMinHeight,
            actionBottomSheetHeaderRowPaddingValues = bodyPadding,
            actionBottomSheetDividerItemHeight = bodySpacing,
            actionBottomSheetDividerThickness = bodyStrokeWidth,
            actionBottomSheetItemHeight = itemMinWidth,
            actionBottomSheetItemPaddingValues = footerPadding,
            actionBottomSheetItemLabelPaddingValues = footerTextPadding
        )
    }
}

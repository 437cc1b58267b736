/*
 * Supplies fixed layout values to the attachment UI through the FioriAttachmentStyles interface:
 * sizes, paddings, shapes, borders and the grid column count for the list rows, grid cells,
 * header, action menu and action bottom sheet. The constructor takes every value once, and each
 * accessor hands one back during composition. Nearly every accessor wraps its value in
 * rememberUpdatedState, so callers receive a State that is kept across recompositions at their
 * call site. Three border accessors take a focus flag and pick between a focused and an unfocused
 * stroke, so the same State's value changes when focus changes. Accessors are @Composable and must
 * be called from composition.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonStyles

/**
 * Holds one immutable value per style slot; all parameters are private vals and are never
 * reassigned, so every accessor returns the same underlying value for the life of the instance.
 * Focus-dependent slots come in pairs, for example attachmentItemRowBorder and
 * focusedAttachmentItemRowBorder. No value is checked here: sizes, paddings and the column count
 * pass through exactly as given.
 */
internal class DefaultFioriAttachmentStyles(
    private val containerPaddingValues: PaddingValues,
    private val headerRowPaddingValues: PaddingValues,
    private val headerRowHeight: Dp,
    private val headerButtonStyles: FioriTextButtonStyles,
    private val attachmentItemRowPaddingValues: PaddingValues,
    private val attachmentItemRowHeight: Dp,
    private val attachmentItemRowBorder: BorderStroke,
    private val focusedAttachmentItemRowBorder: BorderStroke,
    private val attachmentItemThumbnailSize: DpSize,
    private val attachmentItemThumbnailShape: Shape,
    private val attachmentItemThumbnailBorder: BorderStroke?,
    private val attachmentItemLabelPaddingValues: PaddingValues,
    private val deleteActionIconSize: DpSize,
    private val deleteActionIconTouchSize: DpSize,
    private val deleteActionIconBorder: BorderStroke,
    private val focusedDeleteActionIconBorder: BorderStroke,
    private val switcherIconSize: DpSize,
    private val switcherIconTouchSize: DpSize,
    private val attachmentItemsGridColumn: Int,
    private val gridContainerPaddingValues: PaddingValues,
    private val attachmentItemGridPaddingValues: PaddingValues,
    private val attachmentItemGridHeight: Dp,
    private val attachmentItemGridShape: Shape,
    private val attachmentItemGridBorder: BorderStroke,
    private val focusedAttachmentItemGridBorder: BorderStroke,
    private val actionMenuOffset: DpOffset,
    private val actionMenuItemHeight: Dp,
    private val actionMenuItemPaddingValues: PaddingValues,
    private val actionMenuItemLabelPaddingValues: PaddingValues,
    private val actionMenuDividerItemHeight: Dp,
    private val actionMenuDividerThickness: Dp,
    private val actionMenuItemIconSize: DpSize,
    private val actionBottomSheetItemIconSize: DpSize,
    private val actionBottomSheetContainerPaddingValues: PaddingValues,
    private val actionBottomSheetHeaderRowHeight: Dp,
    private val actionBottomSheetHeaderRowPaddingValues: PaddingValues,
    private val actionBottomSheetDividerItemHeight: Dp,
    private val actionBottomSheetDividerThickness: Dp,
    private val actionBottomSheetItemHeight: Dp,
    private val actionBottomSheetItemPaddingValues: PaddingValues,
    private val actionBottomSheetItemLabelPaddingValues: PaddingValues
) : FioriAttachmentStyles {
    // Returns the button styles object itself rather than a State, unlike the other accessors, so
    // callers read it directly with no State wrapper.
    @Composable
    override fun headerButtonStyles() = headerButtonStyles

    // rememberUpdatedState keeps one State per call site and refreshes its value to the argument
    // on each recomposition; since the field never changes, the value stays constant after the
    // first call.
    @Composable
    override fun attachmentItemRowHeight() = rememberUpdatedState(attachmentItemRowHeight)

    @Composable
    override fun attachmentItemRowPaddings() = rememberUpdatedState(attachmentItemRowPaddingValues)

    // Picks the stroke by focus: with isFocused true the focused row border is returned, otherwise
    // the plain one. Because the State is remembered per call site, a focus change updates the
    // existing State's value, and readers of it recompose with the new stroke.
    @Composable
    override fun attachmentItemRowBorder(isFocused: Boolean) = rememberUpdatedState(
        if (isFocused) focusedAttachmentItemRowBorder else attachmentItemRowBorder
    )

    @Composable
    override fun attachmentItemThumbnailSize() = rememberUpdatedState(attachmentItemThumbnailSize)

    @Composable
    override fun attachmentItemThumbnailShape() = rememberUpdatedState(attachmentItemThumbnailShape)

    // The thumbnail border is the only optional slot: when it was given as null this returns null
    // and creates no State, so callers must handle a missing border. Otherwise it wraps the stroke
    // like the other accessors.
    @Composable
    override fun attachmentItemThumbnailBorder() = attachmentItemThumbnailBorder?.let { rememberUpdatedState(it) }

    @Composable
    override fun attachmentItemLabelPaddings() = rememberUpdatedState(attachmentItemLabelPaddingValues)

    @Composable
    override fun deleteActionIconSize() = rememberUpdatedState(deleteActionIconSize)

    @Composable
    override fun deleteActionIconTouchSize() = rememberUpdatedState(deleteActionIconTouchSize)

    // Same focus rule as the row border: isFocused true yields focusedDeleteActionIconBorder,
    // false yields deleteActionIconBorder.
    @Composable
    override fun deleteActionIconBorder(isFocused: Boolean) = rememberUpdatedState(
        if (isFocused) focusedDeleteActionIconBorder else deleteActionIconBorder
    )

    @Composable
    override fun switcherIconSize() = rememberUpdatedState(switcherIconSize)

    // The touch size is kept apart from switcherIconSize, so the tappable area can differ from the
    // drawn icon, for example a 24dp icon inside a 48dp target.
    @Composable
    override fun switcherIconTouchSize() = rememberUpdatedState(switcherIconTouchSize)

    @Composable
    override fun containerPaddings() = rememberUpdatedState(containerPaddingValues)

    @Composable
    override fun headerRowPaddings() = rememberUpdatedState(headerRowPaddingValues)

    @Composable
    override fun headerRowHeight() = rememberUpdatedState(headerRowHeight)

    // Passes the column count through unchanged, so a zero or negative value set at construction
    // reaches the grid as is.
    @Composable
    override fun attachmentItemsGridColumn() = rememberUpdatedState(attachmentItemsGridColumn)

    @Composable
    override fun gridContainerPaddings() = rememberUpdatedState(gridContainerPaddingValues)

    @Composable
    override fun attachmentItemGridPaddings() = rememberUpdatedState(attachmentItemGridPaddingValues)

    @Composable
    override fun attachmentItemGridHeight() = rememberUpdatedState(attachmentItemGridHeight)

    @Composable
    override fun attachmentItemGridShape() = rememberUpdatedState(attachmentItemGridShape)

    // Grid cells follow the same focus switch as rows, choosing focusedAttachmentItemGridBorder
    // when isFocused is true and attachmentItemGridBorder otherwise.
    @Composable
    override fun attachmentItemGridBorder(isFocused: Boolean) = rememberUpdatedState(
        if (isFocused) focusedAttachmentItemGridBorder else attachmentItemGridBorder
    )

    // The offset carries both an x and a y Dp shift, which are applied to the action menu's
    // position.
    @Composable
    override fun actionMenuOffset() = rememberUpdatedState(actionMenuOffset)

    @Composable
    override fun actionMenuItemHeight() = rememberUpdatedState(actionMenuItemHeight)

    @Composable
    override fun actionMenuItemPaddings() = rememberUpdatedState(actionMenuItemPaddingValues)

    @Composable
    override fun actionMenuDividerItemHeight() = rememberUpdatedState(actionMenuDividerItemHeight)

    @Composable
    override fun actionMenuDividerThickness() = rememberUpdatedState(actionMenuDividerThickness)

    @Composable
    override fun actionMenuItemIconSize() = rememberUpdatedState(actionMenuItemIconSize)

    @Composable
    override fun actionBottomSheetItemIconSize() = rememberUpdatedState(actionBottomSheetItemIconSize)

    @Composable
    override fun actionMenuItemLabelPaddings() = rememberUpdatedState(actionMenuItemLabelPaddingValues)

    @Composable
    override fun actionBottomSheetContainerPaddings() = rememberUpdatedState(actionBottomSheetContainerPaddingValues)

    @Composable
    override fun actionBottomSheetHeaderRowHeight() = rememberUpdatedState(actionBottomSheetHeaderRowHeight)

    @Composable
    override fun actionBottomSheetHeaderRowPaddings() = rememberUpdatedState(actionBottomSheetHeaderRowPaddingValues)

    @Composable
    override fun actionBottomSheetDividerItemHeight() = rememberUpdatedState(actionBottomSheetDividerItemHeight)

    @Composable
    override fun actionBottomSheetDividerThickness() = rememberUpdatedState(actionBottomSheetDividerThickness)

    @Composable
    override fun actionBottomSheetItemHeight() = rememberUpdatedState(actionBottomSheetItemHeight)

    @Composable
    override fun actionBottomSheetItemPaddings() = rememberUpdatedState(actionBottomSheetItemPaddingValues)

    // Like the menu accessors above, each bottom sheet accessor returns its own field wrapped in a
    // remembered State.
    @Composable
    override fun actionBottomSheetItemLabelPaddings() = rememberUpdatedState(actionBottomSheetItemLabelPaddingValues)
}

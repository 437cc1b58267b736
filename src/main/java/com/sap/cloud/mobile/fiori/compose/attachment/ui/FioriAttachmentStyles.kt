/*
 * Declares the dimension contract that attachment composables read while they draw. Each getter is
 * @Composable, and nearly all return a Compose State, so a new value recomposes the code that
 * reads it. The values cover the header row, list rows, grid cells, thumbnails, delete and
 * switcher icons, and two action surfaces: a menu and a bottom sheet. Getters that take isSelected
 * or isEnabled let an implementation return a different border or look for each item state.
 * headerButtonStyles returns a plain style object instead of State, and the thumbnail border may
 * be null.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonStyles

/**
 * Style references of Fiori Attachment composable UI dimensions.
 */
@Stable
interface FioriAttachmentStyles {

    // Values for the main container of attachment.

    @Composable fun containerPaddings(): State<PaddingValues>
    @Composable fun headerRowHeight(): State<Dp>
    @Composable fun headerRowPaddings(): State<PaddingValues>
    /**
     * Unlike its neighbours, this is not wrapped in State; the header button takes its whole style
     * set from the button package's style type.
     */
    @Composable fun headerButtonStyles(): FioriTextButtonStyles
    @Composable fun gridContainerPaddings(): State<PaddingValues>

    // Values for grid/row item, button and grid decorations.

    @Composable fun attachmentItemRowHeight(): State<Dp>

    @Composable fun attachmentItemRowPaddings(): State<PaddingValues>
    /**
     * Callers must pass the row's current selection, so the returned border matches what is shown.
     */
    @Composable fun attachmentItemRowBorder(isSelected: Boolean): State<BorderStroke>

    /**
     * The return type is nullable, so every caller has to handle a missing thumbnail border.
     */
    @Composable fun attachmentItemThumbnailBorder(): State<BorderStroke>?
    @Composable fun attachmentItemThumbnailSize(): State<DpSize>
    @Composable fun attachmentItemThumbnailShape(): State<Shape>

    /**
     * Gives the number of grid columns as an Int rather than a dp size.
     */
    @Composable fun attachmentItemsGridColumn(): State<Int>
    @Composable fun attachmentItemGridHeight(): State<Dp>
    @Composable fun attachmentItemGridPaddings(): State<PaddingValues>
    /**
     * Works like the row border above: selection decides which border the grid cell gets.
     */
    @Composable fun attachmentItemGridBorder(isSelected: Boolean): State<BorderStroke>
    @Composable fun attachmentItemGridShape(): State<Shape>


    @Composable fun attachmentItemLabelPaddings(): State<PaddingValues>

    /**
     * This is kept separate from deleteActionIconSize, so the tap area and the drawn icon can have
     * different sizes.
     */
    @Composable fun deleteActionIconTouchSize(): State<DpSize>
    @Composable fun deleteActionIconSize(): State<DpSize>
    /**
     * Border depends on isEnabled, so a disabled delete icon can be drawn differently.
     */
    @Composable fun deleteActionIconBorder(isEnabled: Boolean): State<BorderStroke>

    @Composable fun switcherIconSize(): State<DpSize>
    @Composable fun switcherIconTouchSize(): State<DpSize>

    @Composable fun actionMenuItemHeight(): State<Dp>
    @Composable fun actionMenuItemIconSize(): State<DpSize>
    @Composable fun actionMenuItemLabelPaddings(): State<PaddingValues>
    @Composable fun actionMenuItemPaddings(): State<PaddingValues>
    @Composable fun actionMenuDividerItemHeight(): State<Dp>
    @Composable fun actionMenuDividerThickness(): State<Dp>
    /**
     * A DpOffset, so the menu's horizontal and vertical shift are both given in dp.
     */
    @Composable fun actionMenuOffset(): State<DpOffset>

    /**
     * The bottom-sheet values mirror the menu values above and add container paddings and a header
     * row, which the menu has no equivalent for.
     */
    @Composable fun actionBottomSheetItemHeight(): State<Dp>
    @Composable fun actionBottomSheetItemIconSize(): State<DpSize>
    @Composable fun actionBottomSheetItemLabelPaddings(): State<PaddingValues>
    @Composable fun actionBottomSheetItemPaddings(): State<PaddingValues>
    @Composable fun actionBottomSheetDividerItemHeight(): State<Dp>
    @Composable fun actionBottomSheetDividerThickness(): State<Dp>
    @Composable fun actionBottomSheetContainerPaddings(): State<PaddingValues>
    @Composable fun actionBottomSheetHeaderRowHeight(): State<Dp>
    @Composable fun actionBottomSheetHeaderRowPaddings(): State<PaddingValues>
}

/*
 * Supplies fixed text styles for the attachment UI. Each style is given once at construction and
 * returned from a composable getter. All getters except the button font wrap their style in
 * rememberUpdatedState, so callers read a State that holds the latest instance across
 * recompositions. The button font is returned directly.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont

@Stable
internal class DefaultFioriAttachmentTextStyles(
    private val headerTextLabelTextStyle: TextStyle,
    private val headerButtonTextStyle: FioriButtonFont,
    private val attachmentItemEditLabelTextStyle: TextStyle,
    private val attachmentItemListLabelTextStyle: TextStyle,
    private val attachmentItemGridLabelTextStyle: TextStyle,
    private val bottomSheetHeaderTextStyle: TextStyle,
    private val bottomSheetActionTextStyle: TextStyle,
    private val menuItemActionTextStyle: TextStyle
) : FioriAttachmentTextStyles {
    /**
     * isFullscreen is ignored, so the header label gets the same style in both modes.
     */
    @Composable
    override fun headerTextLabelTextStyle(isFullscreen: Boolean): State<TextStyle> {
        return rememberUpdatedState(headerTextLabelTextStyle)
    }

    @Composable
    override fun headerButtonTextStyle(): FioriButtonFont {
        return headerButtonTextStyle
    }

    @Composable
    override fun attachmentItemLabelTextStyle(isEditing: Boolean, isGrid: Boolean): State<TextStyle> {
        // Editing takes priority: with isEditing=true and isGrid=true the edit style is returned.
        // isGrid picks between the grid and list styles only when not editing.
        return rememberUpdatedState(when {
            isEditing -> attachmentItemEditLabelTextStyle
            isGrid -> attachmentItemGridLabelTextStyle
            else -> attachmentItemListLabelTextStyle
        })
    }

    @Composable
    override fun bottomSheetHeaderTextStyle(): State<TextStyle> {
        return rememberUpdatedState(bottomSheetHeaderTextStyle)
    }

    @Composable
    override fun bottomSheetActionTextStyle(): State<TextStyle> {
        return rememberUpdatedState(bottomSheetActionTextStyle)
    }

    @Composable
    override fun menuItemActionTextStyle(): State<TextStyle> {
        return rememberUpdatedState(menuItemActionTextStyle)
    }
}

/*
 * Declares the text styles that attachment composables read for the header button, header label,
 * item labels, menu actions, and bottom-sheet header and actions. Each is @Composable, and most
 * are wrapped in State so that new values recompose their readers.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont

/**
 * Style references of Fiori Attachment Text, Label, or Caption.
 */
@Stable
interface FioriAttachmentTextStyles {

    /**
     * Returns a button font object, not State.
     */
    @Composable fun headerButtonTextStyle(): FioriButtonFont
    @Composable fun headerTextLabelTextStyle(isEnabled: Boolean): State<TextStyle>

    /**
     * The label style depends on both selection and enabled state.
     */
    @Composable fun attachmentItemLabelTextStyle(isSelected: Boolean, isEnabled: Boolean): State<TextStyle>

    @Composable fun menuItemActionTextStyle(): State<TextStyle>

    @Composable fun bottomSheetHeaderTextStyle(): State<TextStyle>
    @Composable fun bottomSheetActionTextStyle(): State<TextStyle>
}

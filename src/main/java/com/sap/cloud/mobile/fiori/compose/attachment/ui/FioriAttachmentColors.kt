package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonColor

/**
 * Each color is read inside composition. Most are returned as State so an implementation can
 * change them over time and trigger recomposition. headerButtonColor returns a
 * FioriTextButtonColor directly instead.
 */
open interface FioriAttachmentColors {
    /**
     * Represents the icon color of the image switcher.
     */
    @Composable
    fun switcherIconColor(): State<Color>

    /**
     * Represents the delete icon color.
     */
    @Composable
    fun deleteIconColor(): State<Color>

    /**
     * Represents the grid label color.
     */
    @Composable
    fun attachmentItemGridLabelColor(): State<Color>

    /**
     * Represents the label block color.
     */
    @Composable
    fun attachmentItemGridLabelBlockColor(): State<Color>

    /**
     * Represents the list label color.
     */
    @Composable
    fun attachmentItemListLabelColor(): State<Color>

    /**
     * Represents the menu item action label color.
     */
    @Composable
    fun menuItemActionLabelColor(): State<Color>

    /**
     * Represents the divider color of the action menu.
     */
    @Composable
    fun actionMenuDividerColor(): State<Color>

    /**
     * Represents the divider color of the action bottom sheet.
     */
    @Composable
    fun actionBottomSheetDividerColor(): State<Color>

    /**
     * Represents the bottom sheet action label color.
     */
    @Composable
    fun bottomSheetActionLabelColor(): State<Color>

    /**
     * Represents the header button color.
     */
    @Composable
    fun headerButtonColor(): FioriTextButtonColor
}

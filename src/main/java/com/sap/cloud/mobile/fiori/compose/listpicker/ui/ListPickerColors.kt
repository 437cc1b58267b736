/*
 * Declares the color contract for the list picker. Every function is composable and returns a
 * State<Color>, so an implementation can resolve colors during composition, and callers read
 * `.value` at the point of use.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * [ListPickerColors] represents the color specification of a list picker.
 */
@Stable
interface ListPickerColors {
    // Picker text colors
    @Composable
    fun labelColor(): State<Color>

    @Composable
    fun valueColor(): State<Color>

    @Composable
    fun hintColor(): State<Color>

    @Composable
    fun promptColor(): State<Color>

    @Composable
    fun topAppBarTitleColor(): State<Color>

    @Composable
    fun sectionHeaderTextColor(): State<Color>

    @Composable
    fun selectedSectionBackgroundColor(): State<Color>

    // Validation & state colors
    @Composable
    fun validationColor(): State<Color>

    @Composable
    fun errorColor(): State<Color>

    @Composable
    fun successColor(): State<Color>

    /**
     * Draws the tick inside the multi-select Checkbox.
     */
    @Composable
    fun checkmarkColor(): State<Color>

    @Composable
    fun dividerColor(): State<Color>

    /**
     * Feeds the FioriRippleTheme that is provided around the whole picker.
     */
    @Composable
    fun rippleColor(): State<Color>

    // Search header colors
    @Composable
    fun searchPlaceholderColor(): State<Color>

    @Composable
    fun searchDividerColor(): State<Color>

    @Composable
    fun searchCursorColor(): State<Color>

    // Bottom sheet colors
    @Composable
    fun bottomSheetDragHandleColor(): State<Color>

    // Selection colors
    @Composable
    fun checkedColor(): State<Color>

    /**
     * Selected rows pass this color through getOpaqueColorFromPartiallyTransparentColor before
     * using it as the container color, so a translucent value is allowed here.
     */
    @Composable
    fun checkedBackgroundColor(): State<Color>

    /**
     * Shared by the unselected RadioButton and the unchecked Checkbox.
     */
    @Composable
    fun uncheckedColor(): State<Color>

    @Composable
    fun chevronIconColor(): State<Color>

    // Anchor button colors
    @Composable
    fun anchorButtonContentColor(): State<Color>

    @Composable
    fun anchorButtonBackgroundColor(): State<Color>

    // List item text colors
    @Composable
    fun stringItemTextColor(): State<Color>

    // Exit dialog colors
    @Composable
    fun exitDialogTitleColor(): State<Color>

    @Composable
    fun exitDialogMessageColor(): State<Color>
}

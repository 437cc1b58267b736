package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Concrete implementations of this delegate interface will determine to how to pick between main or subdued text styles.
 */
@Stable
 interface ListPickerTextStyles {

    /**
     * The composable state of the main text style.
     */
    @Composable
    fun labelStyle(): State<TextStyle>

    /**
     * The composable state of the subdued text style.
     */
    @Composable
    fun hintStyle(): State<TextStyle>

    /**
     * The composable state of the text style to be used to show the selected items.
     */
    @Composable
    fun selectedItemsLabelStyle(): State<TextStyle>

    /**
     * The text style for the prompt text.
     */
    @Composable
    fun promptStyle(): State<TextStyle>

   /**
     * The text style for the all items label that separates selected items from other items.
     */
    @Composable
    fun allItemsLabelStyle(): State<TextStyle>

    /**
     * The text style for the title of the picker.
     */
    @Composable
    fun pickerTitleStyle(): State<TextStyle>

    /**
     * The text style for the title of the Alert dialog that shown when the data is dirty.
     */
    @Composable
    fun exitDialogTitleStyle(): State<TextStyle>

    /**
     * The text style for the message of the Alert dialog that shown when the data is dirty.
     */
    @Composable
    fun exitDialogMessageStyle(): State<TextStyle>

    /**
     * The text style for the validation message.
     */
    @Composable
    fun validationMessageStyle(): State<TextStyle>

    /**
     * The text style for the display value.
     */
    @Composable
    fun displayValueStyle(): State<TextStyle>
}

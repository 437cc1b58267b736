/*
 * Holds ten fixed text styles and serves each one to composables as Compose State through the
 * ListPickerTextStyles interface. Every accessor wraps its stored style in rememberUpdatedState,
 * so callers read `.value` and get a State object that persists across recompositions. equals and
 * hashCode both use all ten styles, so two instances built from equal styles are treated as the
 * same value.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * The styles are private and set only through the constructor, so an instance never changes after
 * it is built.
 */
internal class DefaultListPickerTextStyles(
    private val labelStyle: TextStyle,
    private val displayValueStyle: TextStyle,
    private val hintStyle: TextStyle,
    private val titleStyle: TextStyle,
    private val allItemsLabelStyle: TextStyle,
    private val selectedItemsLabelStyle: TextStyle,
    private val exitDialogTitleStyle: TextStyle,
    private val exitDialogMessageStyle: TextStyle,
    private val validationMessageStyle: TextStyle,
    private val promptStyle: TextStyle
) : ListPickerTextStyles {

    /**
     * rememberUpdatedState remembers the State at the caller's position in the composition. Each
     * caller therefore gets its own State, and its value is reset to the stored style on every
     * recomposition.
     */
    @Composable
    override fun labelStyle(): State<TextStyle> = rememberUpdatedState(labelStyle)

    @Composable
    override fun displayValueStyle(): State<TextStyle> = rememberUpdatedState(displayValueStyle)

    @Composable
    override fun hintStyle(): State<TextStyle> = rememberUpdatedState(hintStyle)

    /**
     * The interface name pickerTitleStyle maps to the titleStyle field.
     */
    @Composable
    override fun pickerTitleStyle(): State<TextStyle> = rememberUpdatedState(titleStyle)

    @Composable
    override fun allItemsLabelStyle(): State<TextStyle> = rememberUpdatedState(allItemsLabelStyle)

    @Composable
    override fun selectedItemsLabelStyle(): State<TextStyle> = rememberUpdatedState(selectedItemsLabelStyle)

    @Composable
    override fun exitDialogTitleStyle(): State<TextStyle> = rememberUpdatedState(exitDialogTitleStyle)

    @Composable
    override fun exitDialogMessageStyle(): State<TextStyle> = rememberUpdatedState(exitDialogMessageStyle)

    @Composable
    override fun validationMessageStyle(): State<TextStyle> = rememberUpdatedState(validationMessageStyle)

    @Composable
    override fun promptStyle(): State<TextStyle> = rememberUpdatedState(promptStyle)

    /**
     * Compares the styles in constructor order and returns false at the first pair that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Another ListPickerTextStyles implementation holding the same styles still compares
        // unequal.
        if (other !is DefaultListPickerTextStyles) return false
        if (labelStyle != other.labelStyle) return false
        if (displayValueStyle != other.displayValueStyle) return false
        if (hintStyle != other.hintStyle) return false
        if (titleStyle != other.titleStyle) return false
        if (allItemsLabelStyle != other.allItemsLabelStyle) return false
        if (selectedItemsLabelStyle != other.selectedItemsLabelStyle) return false
        if (exitDialogTitleStyle != other.exitDialogTitleStyle) return false
        if (exitDialogMessageStyle != other.exitDialogMessageStyle) return false
        if (validationMessageStyle != other.validationMessageStyle) return false
        if (promptStyle != other.promptStyle) return false

        return true
    }

    /**
     * Folds the same ten styles, in the same order as equals, so equal instances get equal hashes.
     * For example, two styles hashing to 1 and 2 would give 31 * 1 + 2 = 33. Int overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = labelStyle.hashCode()
        result = 31 * result + displayValueStyle.hashCode()
        result = 31 * result + hintStyle.hashCode()
        result = 31 * result + titleStyle.hashCode()
        result = 31 * result + allItemsLabelStyle.hashCode()
        result = 31 * result + selectedItemsLabelStyle.hashCode()
        result = 31 * result + exitDialogTitleStyle.hashCode()
        result = 31 * result + exitDialogMessageStyle.hashCode()
        result = 31 * result + validationMessageStyle.hashCode()
        result = 31 * result + promptStyle.hashCode()
        return result
    }
}

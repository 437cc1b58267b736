/*
 * Declares the color getters that a Fiori text field reads for each of its parts. Each getter
 * takes the state flags its part depends on and returns Compose State;
 * FioriTextFieldDefaults.colors returns the theme-based implementation. The parameter order is not
 * the same in every getter: the icon getters take isError before isReadonly, and cursorColor takes
 * isError before isFocused.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** The colours of a Fiori text field's parts in its states (enabled, focused, read-only, error). */
interface FioriTextFieldColors {
    @Composable
    fun labelColor(enabled: Boolean, isFocused: Boolean, readOnly: Boolean, isError: Boolean): State<Color>

    @Composable
    fun helperTextColor(enabled: Boolean, readOnly: Boolean, isError: Boolean): State<Color>

    @Composable
    fun characterCounterColor(enabled: Boolean, readOnly: Boolean, isError: Boolean): State<Color>

    @Composable
    fun placeholderTextColor(enabled: Boolean, isFocused: Boolean, readOnly: Boolean, isError: Boolean): State<Color>

    @Composable
    fun prefixTextColor(enabled: Boolean, isFocused: Boolean, readOnly: Boolean, isError: Boolean): State<Color>

    @Composable
    fun suffixTextColor(enabled: Boolean, isFocused: Boolean, readOnly: Boolean, isError: Boolean): State<Color>

    @Composable
    fun textInputColor(enabled: Boolean, isFocused: Boolean, readOnly: Boolean, isError: Boolean): State<Color>

    /**
     * The background depends only on enabled and read-only, not on focus or error; the note field
     * uses it for all four container states.
     */
    @Composable
    fun textFieldBackgroundColor(enabled: Boolean, readOnly: Boolean): State<Color>

    @Composable
    fun textFieldBorderColor(enabled: Boolean, isFocused: Boolean, readOnly: Boolean, isError: Boolean): State<Color>

    @Composable
    fun cursorColor(isError: Boolean, isFocused: Boolean): State<Color>

    @Composable
    fun trailingIconColor(enabled: Boolean, isError: Boolean, isReadonly: Boolean): State<Color>

    @Composable
    fun leadingIconColor(enabled: Boolean, isError: Boolean, isReadonly: Boolean): State<Color>

    @Composable
    fun textSelectionHandleColor(isError: Boolean): State<Color>

    @Composable
    fun textSelectionBackgroundColor(isError: Boolean): State<Color>
}

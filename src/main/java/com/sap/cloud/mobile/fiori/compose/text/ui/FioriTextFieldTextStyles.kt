/*
 * Declares the text styles a Fiori text field uses for its label, input, placeholder, helper text,
 * counter, prefix and suffix, each as a Compose State; only the label's style depends on enabled,
 * focus and read-only.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/** The text styles of a Fiori text field's texts. */
interface FioriTextFieldTextStyles {
    @Composable
    fun labelTextStyle(enabled: Boolean, isFocused: Boolean, readOnly: Boolean): State<TextStyle>

    /**
     * FioriSuffixTextView measures the value in this style, so its line decision holds only if the
     * input is drawn in the same style.
     */
    @Composable
    fun textInputTextStyle(): State<TextStyle>

    @Composable
    fun placeholderTextStyle(): State<TextStyle>

    @Composable
    fun helperTextTextStyle(): State<TextStyle>

    @Composable
    fun characterCounterTextStyle(): State<TextStyle>

    @Composable
    fun prefixTextStyle(): State<TextStyle>

    @Composable
    fun suffixTextStyle(): State<TextStyle>
}

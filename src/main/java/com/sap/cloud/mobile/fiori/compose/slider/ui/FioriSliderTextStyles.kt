/*
 * Declares composable text style lookups, each a Compose State, and none takes an argument, so no
 * text style here varies with the enabled or error state. The state-dependent colours are in
 * FioriSliderColors, and the value field's styles are handed over as a FioriTextFieldTextStyles
 * set.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldTextStyles

/** The text styles of a [FioriSlider]'s texts, and those of its value text field. */
interface FioriSliderTextStyles {
    @Composable
    fun labelTextStyle(): State<TextStyle>

    @Composable
    fun selectedValueTextStyle(): State<TextStyle>

    @Composable
    fun startLabelTextStyle(): State<TextStyle>

    @Composable
    fun endLabelTextStyle(): State<TextStyle>

    @Composable
    fun helperTextTextStyle(): State<TextStyle>

    @Composable
    fun errorMessageTextStyle(): State<TextStyle>

    @Composable
    fun textInputFieldTextStyles(): FioriTextFieldTextStyles
}

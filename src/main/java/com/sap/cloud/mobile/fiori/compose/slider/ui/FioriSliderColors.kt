/*
 * Declares the slider's colour lookups as composables, each returning a Compose State, so a reader
 * recomposes when the colour changes. Each member takes only the state flags its part depends on.
 * The slider track and the value field take whole colour sets instead of single colours.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldColors

/** The colours of a [FioriSlider]'s parts in their states, and those of its value text field. */
interface FioriSliderColors {
    @Composable
    fun labelColor(enabled: Boolean, isError: Boolean): State<Color>

    @Composable
    fun selectedValueColor(enabled: Boolean): State<Color>

    @Composable
    fun startLabelColor(enabled: Boolean): State<Color>

    @Composable
    fun endLabelColor(enabled: Boolean): State<Color>

    @Composable
    fun helperTextColor(enabled: Boolean): State<Color>

    @Composable
    fun sliderColor(): SliderColors

    @Composable
    fun errorMessageColor(enabled: Boolean): State<Color>

    /**
     * The label icons are the only parts whose colour also depends on focus, and like the label
     * they take isError.
     */
    @Composable
    fun startLabelIconColor(enabled: Boolean, focused: Boolean, isError: Boolean): State<Color>

    @Composable
    fun endLabelIconColor(enabled: Boolean, focused: Boolean, isError: Boolean): State<Color>

    @Composable
    fun startLabelIconBackgroundColor(): State<Color>

    @Composable
    fun endLabelIconBackgroundColor(): State<Color>

    @Composable
    fun textInputFiledColor(): FioriTextFieldColors
}

/*
 * Declares the slider's size, spacing and shape lookups as composables, each returning a Compose
 * State, so a reader recomposes when the value changes. Only alpha takes an argument, so every
 * other value here is the same whatever the slider's state. The value field's styles are handed
 * over as a whole FioriTextFieldStyles set.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldStyles

/** The sizes, paddings and shapes of a [FioriSlider]'s parts, and the styles of its value text field. */
interface FioriSliderStyles {
    @Composable
    fun topSpaceHeight(): State<Dp>

    @Composable
    fun bottomSpaceHeight(): State<Dp>

    @Composable
    fun alpha(isEnabled: Boolean): State<Float>

    @Composable
    fun containerPadding(): State<PaddingValues>

    @Composable
    fun labelHeight(): State<Dp>

    @Composable
    fun labelPadding(): State<PaddingValues>

    @Composable
    fun sliderHeight(): State<Dp>

    @Composable
    fun sliderContainerPadding(): State<PaddingValues>

    @Composable
    fun helperTextContainerPadding(): State<PaddingValues>

    @Composable
    fun errorMessageHeight(): State<Dp>

    @Composable
    fun errorIconHeight(): State<Dp>

    @Composable
    fun errorIconWidth(): State<Dp>

    @Composable
    fun iconWidth(): State<Dp>

    @Composable
    fun iconHeight(): State<Dp>

    @Composable
    fun iconTouchWidth(): State<Dp>

    @Composable
    fun iconTouchHeight(): State<Dp>

    @Composable
    fun textFieldMinWidth(): State<Dp>

    @Composable
    fun textInputFieldStyle(): FioriTextFieldStyles

    @Composable
    fun startLabelMaxLines(): State<Int>

    @Composable
    fun endLabelMaxLines(): State<Int>

    /**
     * The start and end icon background shapes are separate members, so the two ends can differ.
     * The matching background colours are startLabelIconBackgroundColor and
     * endLabelIconBackgroundColor in FioriSliderColors.
     */
    @Composable
    fun startLabelIconBackgroundShape(): State<Shape>

    @Composable
    fun endLabelIconBackgroundShape(): State<Shape>

    @Composable
    fun containerBorderWidth(): State<Dp>
}

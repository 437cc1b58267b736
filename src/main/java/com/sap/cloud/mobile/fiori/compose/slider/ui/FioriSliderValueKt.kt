@file:JvmName("FioriSliderValueKt")

package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Creates a [FioriSliderValue] that is remembered across compositions.
 *
 * @param value - value of the slider
 * @param valueRange - valid value range for slider
 * @param decimalPlaces - number of decimal places to be displayed
 * @param valueRangeDecoration - custom range labels decoration
 */
@Composable
public fun rememberFioriSliderValue(
    value: Float? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    decimalPlaces: Int = 0,
    valueRangeDecoration: ClosedRange<String>? = null,
): FioriSliderValue =
    rememberSaveable(value, valueRange, decimalPlaces, valueRangeDecoration, saver = FioriSliderValue.Saver) {
        // A change to any key, including value, builds a new instance and drops the current
        // sliderValue. Otherwise the state survives recreation through Saver.
        FioriSliderValue(value, valueRange, decimalPlaces, valueRangeDecoration)
    }

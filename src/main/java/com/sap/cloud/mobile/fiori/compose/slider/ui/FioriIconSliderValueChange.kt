package com.sap.cloud.mobile.fiori.compose.slider.ui

/**
 * This helper class handles value changed signals in icon sliders.
 *
 * value The value-wrapped slider value to use/set.
 * onValueChange Callback to be invoked with the new slider value.
 */
internal class FioriIconSliderValueChange(
    private val value: FioriSliderValue,
    private val onValueChange: (Float) -> Unit
): (Float) -> Unit {
    /**
     * The wrapper is updated before the callback, so a read of value inside the callback sees
     * newValue.
     */
    override fun invoke(newValue: Float) {
        // Sync the value
        value.sliderValue = newValue
        // Notify the latest value
        onValueChange(newValue)
    }
}

package com.sap.cloud.mobile.fiori.compose.slider.ui

/**
 * This helper class handles text changed signals in editable sliders.
 * If the text is empty or a valid slider value, it is kept in the shadow value; non-empty text is then
 * synced to the value property and the change is propagated. Any other text is ignored.
 *
 * value The value-wrapped slider value to use/set.
 * onValueChange Callback to be invoked with the wrapped value property after append new text.
 */
internal class FioriEditableSliderValueChange(
    private val value: FioriSliderValue,
    private val onValueChange: (FioriSliderValue) -> Unit
): (String) -> Unit {
    override fun invoke(newText: String) {
        // Empty text is accepted so the field can be cleared while typing. Other invalid text is
        // dropped with no callback.
        if (newText.isEmpty() || value.isValidSliderValue(newText)) {
            // Keep the accepted text in shadow value
            value.shadowSliderValue = newText
            // Sync the valid value
            if (newText.isNotEmpty()) {
                // Empty text is not synced, so the slider keeps its last valid value.
                value.syncSliderValue()
            }
            // This fires for empty text too, with the slider value unchanged.
            onValueChange(value)
        }
    }
}

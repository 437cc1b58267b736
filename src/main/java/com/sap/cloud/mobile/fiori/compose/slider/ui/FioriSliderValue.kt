/*
 * Keeps a slider's numeric value and a text "shadow" copy of it as Compose state, formatted
 * through the base class's formatValue. The two sync methods copy between them, but only once
 * shadowValueAvailable is set. Saver flattens the value, range bounds, decimal places and optional
 * range labels into a list, so rememberFioriSliderValue can rebuild the object after recreation.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * Holds the slider value state
 */
@OptIn(ExperimentalFioriApi::class)
public open class FioriSliderValue(
    value: Float? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    decimalPlaces: Int = 0,
    valueRangeDecoration: ClosedRange<String>? = null
) : FioriSliderAbstractValue(decimalPlaces, valueRange, valueRangeDecoration) {

    /**
     * Holds the slider value
     */
    public var sliderValue: Float by mutableStateOf(value ?: valueRange.endInclusive)

    /**
     * Gates both sync methods; while it stays false, neither copies anything.
     */
    internal var shadowValueAvailable: Boolean = false

    /**
     * Text form of the slider value, kept in sync with [sliderValue] while a shadow value is available
     */
    public var shadowSliderValue: String by mutableStateOf(formatValue(sliderValue))

    public open fun syncShadowSliderValue() {
        if (shadowValueAvailable) {
            shadowSliderValue = formatValue(sliderValue)
        }
    }

    public open fun syncSliderValue() {
        if (shadowValueAvailable) {
            // Parses the text, formats it and parses it again, so the stored float matches its
            // formatted form; String.toFloat throws NumberFormatException on non-numeric text.
            sliderValue = formatValue(shadowSliderValue.toFloat()).toFloat()
        }
    }

    override fun selectedValueDecoration(): String = formatValue(sliderValue)

    /**
     * The value is never clamped, so this reports assignments outside the range; a null
     * constructor value starts at the range's upper end.
     */
    override fun outOfRange(): Boolean = (sliderValue < valueRange.start || sliderValue > valueRange.endInclusive)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FioriSliderValue) return false
        // Equality also needs the base class's fields to match, not just the value.
        return sliderValue == other.sliderValue && super.equals(other)
    }

    override fun hashCode(): Int {
        var result = sliderValue.hashCode()
        result = 31 * result + super.hashCode()
        return result
    }

    override fun toString(): String =
            "FioriSliderValue(value='$sliderValue', decimalPlaces=$decimalPlaces, " +
            "valueRange=$valueRange${if (valueRangeDecoration != null) ", valueRangeDecoration=$valueRangeDecoration" else ""})"

    public companion object {
        /**
         * The list order must match the restore indices 0 to 5; the labels come back only when
         * both are non-null.
         */
        public val Saver: Saver<FioriSliderValue, *> = listSaver(
            save = {
                listOf(
                    it.sliderValue,
                    it.valueRange.start,
                    it.valueRange.endInclusive,
                    it.decimalPlaces,
                    it.valueRangeDecoration?.start,
                    it.valueRangeDecoration?.endInclusive
                )
            },
            restore = {
                FioriSliderValue(
                    value = it[0] as Float,
                    valueRange = it[1] as Float..it[2] as Float,
                    decimalPlaces = it[3] as Int,
                    valueRangeDecoration = if (it[4] == null || it[5] == null) null else it[4] as String..it[5] as String
                )
            }
        )
    }
}

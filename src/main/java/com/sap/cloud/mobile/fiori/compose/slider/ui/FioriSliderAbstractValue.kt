package com.sap.cloud.mobile.fiori.compose.slider.ui

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

abstract class FioriSliderAbstractValue(
    /**
     * Specifies decimal digits of slider value, zero value means slider value should be integer.
     */
    var decimalPlaces: Int = 0,
    /**
     * Defines the starting and the ending value of the slider.
     */
    var valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    /**
     * Value range decorations at the starting and ending position of slider.
     */
    var valueRangeDecoration: ClosedRange<String>? = null,
) {

    /**
     * A template string that is useful for measuring the max height of values in slider's value display area when saving space is required.
     * For example, it can be customised as a combination of maximum and minimum value.
     * By default it is equal to the string format of [valueRange.endInclusive].
     */
    open fun selectedValueTemplate() =
        formatValue(valueRange.endInclusive)

    /**
     * A custom decoration wins over the formatted range bound. A null decoration falls back to
     * formatValue.
     */
    open fun valueRangeStartDecoration() =
        valueRangeDecoration?.start ?: formatValue(valueRange.start)

    open fun valueRangeEndDecoration() =
        valueRangeDecoration?.endInclusive ?: formatValue(valueRange.endInclusive)

    /**
     * Custom unit at the bottom of value display that displays the units corresponding to the current slider state value.
     */
    abstract fun selectedValueDecoration(): String

    /**
     * A callback to determine whether current value is out of the value range.
     */
    abstract fun outOfRange(): Boolean

    /**
     * Whole-string match. With 2 places, "3", "3." and "-3.14" pass, but "3.141" and "-" fail.
     */
    open fun isValidSliderValue(strValue: String): Boolean =
        if (decimalPlaces == 0) "^-?[0-9]+$".toRegex().matches(strValue)
        else """-?[0-9]+(\.)?[0-9]{0,$decimalPlaces}""".toRegex().matches(strValue)

    /**
     * With zero places the value is truncated by toInt, e.g. 42.9 gives "42". Otherwise toString
     * is kept unless it has too many fraction digits.
     */
    fun formatValue(value: Number): String =
        if (decimalPlaces > 0) {
            val strValue = value.toString()
            // Strings without a point, such as from Int or Long, are returned unchanged.
            if (strValue.isEmpty() || strValue.indexOf(".") >= 0) {
                val strValueAfterDecimalPoint = strValue.substring(strValue.indexOf(".") + 1)
                if (strValue.isEmpty() || strValueAfterDecimalPoint.length > decimalPlaces) {
                    // Builds "0." plus one '#' per place, e.g. "0.###" for 3, so trailing zeros
                    // are dropped.
                    var pattern = "0."
                    for (i in 0 until decimalPlaces) {
                        pattern += "#"
                    }

                    // Truncate the extra digits instead of rounding, e.g. 0.155 with 2 places gives 0.15.
                    val decimalFormat = DecimalFormat(pattern).apply { roundingMode = RoundingMode.FLOOR }

                    // FLOOR moves negative values away from zero, e.g. -0.155 with 2 places gives
                    // -0.16.
                    decimalFormat.format(value)
                } else strValue
            } else strValue
        } else value.toInt().toString()


    /**
     * Uses `is`, so two different subclasses with equal range settings compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FioriSliderAbstractValue) return false
        if (decimalPlaces != other.decimalPlaces) return false
        if (valueRange != other.valueRange) return false
        if (valueRangeDecoration != other.valueRangeDecoration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = decimalPlaces.hashCode()
        result = 31 * result + valueRange.hashCode()
        if (valueRangeDecoration != null) result = 31 * result + (valueRangeDecoration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        var result = "FioriSliderAbstractValue("
        result += "decimalPlaces='$decimalPlaces', "
        result += "valueRange=$valueRange"
        result += if (valueRangeDecoration != null) ", valueRangeDecoration=$valueRangeDecoration)" else ")"
        return result
    }
}

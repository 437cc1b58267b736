/*
 * Picks slider colors from fixed values given to the constructor, choosing the normal, disabled,
 * error or focused variant from the flags each call receives. Most lookups wrap the chosen Color
 * in rememberUpdatedState, so a composable that holds the returned State sees the latest choice
 * after each recomposition. The slider colors and the text field colors are handed back as stored,
 * without a State wrapper. Equality and hashing cover all 25 constructor properties, with equals
 * split across two methods.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldColors

/**
 * Immutable holder with one Color per state variant of each slider part, plus the Material3
 * SliderColors for the track and thumb and the text field colors for the value input. Every
 * property is private, so callers read colors only through the state-aware lookups below.
 */
internal class DefaultFioriSliderColors(
    private val labelColor: Color,
    private val errorLabelColor: Color,
    private val disabledLabelColor: Color,
    private val selectedValueColor: Color,
    private val disabledSelectedValueColor: Color,
    private val startLabelColor: Color,
    private val disabledStartLabelColor: Color,
    private val endLabelColor: Color,
    private val disabledEndLabelColor: Color,
    private val helperTextColor: Color,
    private val disabledHelperTextColor: Color,
    private val sliderColor: SliderColors,
    private val errorMessageColor: Color,
    private val disabledErrorMessageColor: Color,
    private val startLabelIconColor: Color,
    private val focusedStartLabelIconColor: Color,
    private val disabledStartLabelIconColor: Color,
    private val errorStartLabelIconColor: Color,
    private val endLabelIconColor: Color,
    private val focusedEndLabelIconColor: Color,
    private val disabledEndLabelIconColor: Color,
    private val errorEndLabelIconColor: Color,
    private val startLabelIconBackgroundColor: Color,
    private val endLabelIconBackgroundColor: Color,
    private val textInputFieldColor: FioriTextFieldColors
) : FioriSliderColors {

    @Composable
    override fun labelColor(enabled: Boolean, isError: Boolean): State<Color> = rememberUpdatedState(
        when {
            // Error is checked before enabled, so isError=true with enabled=false gives
            // errorLabelColor rather than disabledLabelColor.
            isError -> errorLabelColor
            enabled -> labelColor
            else -> disabledLabelColor
        }
    )

    /**
     * rememberUpdatedState keeps one State object per call site and replaces its value on every
     * recomposition, so switching enabled from true to false changes the color seen through the
     * same State.
     */
    @Composable
    override fun selectedValueColor(enabled: Boolean): State<Color> = rememberUpdatedState(
        when {
            enabled -> selectedValueColor
            else -> disabledSelectedValueColor
        }
    )

    @Composable
    override fun startLabelColor(enabled: Boolean): State<Color> = rememberUpdatedState(
        when {
            enabled -> startLabelColor
            else -> disabledStartLabelColor
        }
    )

    @Composable
    override fun endLabelColor(enabled: Boolean): State<Color> = rememberUpdatedState(
        when {
            enabled -> endLabelColor
            else -> disabledEndLabelColor
        }
    )

    @Composable
    override fun helperTextColor(enabled: Boolean): State<Color> = rememberUpdatedState(
        when {
            enabled -> helperTextColor
            else -> disabledHelperTextColor
        }
    )

    /**
     * Returns the same stored instance on every call, so any state-dependent track and thumb
     * colors come from that SliderColors object itself.
     */
    @Composable
    override fun sliderColor(): SliderColors = sliderColor

    @Composable
    override fun errorMessageColor(enabled: Boolean): State<Color> = rememberUpdatedState(
        when {
            // Only enabled is checked here, so this color is returned even when there is no error
            // to show.
            enabled -> errorMessageColor
            else -> disabledErrorMessageColor
        }
    )

    @Composable
    override fun startLabelIconColor(enabled: Boolean, focused: Boolean, isError: Boolean): State<Color> = rememberUpdatedState(
        when {
            // The order is error, then focused, then disabled. For example, enabled=false,
            // focused=true and isError=false fall to the focused branch and give
            // focusedStartLabelIconColor, not the disabled color.
            isError -> errorStartLabelIconColor
            focused -> focusedStartLabelIconColor
            !enabled -> disabledStartLabelIconColor
            else -> startLabelIconColor
        }
    )

    @Composable
    override fun endLabelIconColor(enabled: Boolean, focused: Boolean, isError: Boolean): State<Color> = rememberUpdatedState(
        when {
            // Uses the same precedence as the start icon, so both icons always resolve to the same
            // kind of variant for the same flags.
            isError -> errorEndLabelIconColor
            focused -> focusedEndLabelIconColor
            !enabled -> disabledEndLabelIconColor
            else -> endLabelIconColor
        }
    )

    /**
     * Background colors ignore enabled, focus and error, so the icon backgrounds look the same in
     * every state.
     */
    @Composable
    override fun startLabelIconBackgroundColor(): State<Color> = rememberUpdatedState(startLabelIconBackgroundColor)

    @Composable
    override fun endLabelIconBackgroundColor(): State<Color> = rememberUpdatedState(endLabelIconBackgroundColor)

    /**
     * Passed through unchanged, so the value input's state handling is left to
     * FioriTextFieldColors.
     */
    @Composable
    override fun textInputFiledColor(): FioriTextFieldColors = textInputFieldColor

    /**
     * Value equality over all 25 properties, so two instances built from the same colors compare
     * equal even though they are different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class before the cast below, so the cast cannot fail.
        if (other == null || this::class != other::class) return false

        other as DefaultFioriSliderColors
        if (labelColor != other.labelColor) return false
        if (errorLabelColor != other.errorLabelColor) return false
        if (disabledLabelColor != other.disabledLabelColor) return false
        if (selectedValueColor != other.selectedValueColor) return false
        if (disabledSelectedValueColor != other.disabledSelectedValueColor) return false
        if (startLabelColor != other.startLabelColor) return false
        if (disabledStartLabelColor != other.disabledStartLabelColor) return false
        if (endLabelColor != other.endLabelColor) return false
        if (disabledEndLabelColor != other.disabledEndLabelColor) return false
        if (helperTextColor != other.helperTextColor) return false
        if (disabledHelperTextColor != other.disabledHelperTextColor) return false
        // The remaining 14 properties are compared in innerEquals; both halves must match for the
        // result to be true.
        if (!innerEquals(other)) return false

        return true
    }

    /**
     * Called only from equals after the class check and cast, so other is known to be a
     * DefaultFioriSliderColors.
     */
    private fun innerEquals(other: DefaultFioriSliderColors): Boolean {
        if (sliderColor != other.sliderColor) return false
        if (errorMessageColor != other.errorMessageColor) return false
        if (disabledErrorMessageColor != other.disabledErrorMessageColor) return false
        if (startLabelIconColor != other.startLabelIconColor) return false
        if (focusedStartLabelIconColor != other.focusedStartLabelIconColor) return false
        if (errorStartLabelIconColor != other.errorStartLabelIconColor) return false
        if (disabledStartLabelIconColor != other.disabledStartLabelIconColor) return false
        if (endLabelIconColor != other.endLabelIconColor) return false
        if (focusedEndLabelIconColor != other.focusedEndLabelIconColor) return false
        if (errorEndLabelIconColor != other.errorEndLabelIconColor) return false
        if (disabledEndLabelIconColor != other.disabledEndLabelIconColor) return false
        if (textInputFieldColor != other.textInputFieldColor) return false
        if (startLabelIconBackgroundColor != other.startLabelIconBackgroundColor) return false
        if (endLabelIconBackgroundColor != other.endLabelIconBackgroundColor) return false

        return true
    }

    /**
     * Folds the hash of each property that equals compares, so equal instances always give equal
     * hashes. Each step multiplies by 31 and adds the next hash, with Int overflow wrapping
     * silently. For example, hashes 1 and 2 for the first two properties give 31 * 1 + 2 = 33
     * after the second step.
     */
    override fun hashCode(): Int {
        var result = labelColor.hashCode()
        result = 31 * result + errorLabelColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        result = 31 * result + selectedValueColor.hashCode()
        result = 31 * result + disabledSelectedValueColor.hashCode()
        result = 31 * result + startLabelColor.hashCode()
        result = 31 * result + disabledStartLabelColor.hashCode()
        result = 31 * result + endLabelColor.hashCode()
        result = 31 * result + disabledEndLabelColor.hashCode()
        result = 31 * result + helperTextColor.hashCode()
        result = 31 * result + disabledHelperTextColor.hashCode()
        result = 31 * result + sliderColor.hashCode()
        result = 31 * result + errorMessageColor.hashCode()
        result = 31 * result + disabledErrorMessageColor.hashCode()
        result = 31 * result + startLabelIconColor.hashCode()
        result = 31 * result + focusedStartLabelIconColor.hashCode()
        result = 31 * result + disabledStartLabelIconColor.hashCode()
        result = 31 * result + errorStartLabelIconColor.hashCode()
        result = 31 * result + endLabelIconColor.hashCode()
        result = 31 * result + focusedEndLabelIconColor.hashCode()
        result = 31 * result + disabledEndLabelIconColor.hashCode()
        result = 31 * result + errorEndLabelIconColor.hashCode()
        result = 31 * result + textInputFieldColor.hashCode()
        result = 31 * result + startLabelIconBackgroundColor.hashCode()
        result = 31 * result + endLabelIconBackgroundColor.hashCode()
        return result
    }


}

/*
 * Holds the text styles a slider uses and hands each one back as Compose State. Each style
 * accessor wraps its stored TextStyle with rememberUpdatedState, so a reader gets a State whose
 * value follows the style given on the latest recomposition. The nested text-field styles are
 * returned as is. Equality and hashing cover all seven constructor values.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldTextStyles

internal class DefaultFioriSliderTextStyles(
    private val labelTextStyle: TextStyle,
    private val selectedValueTextStyle: TextStyle,
    private val startLabelTextStyle: TextStyle,
    private val endLabelTextStyle: TextStyle,
    private val helperTextTextStyle: TextStyle,
    private val errorMessageTextStyle: TextStyle,
    private val textInputFieldTextStyles: FioriTextFieldTextStyles,
) : FioriSliderTextStyles {

    /**
     * Must be called during composition; rememberUpdatedState keeps one remembered State and sets
     * its value to the current argument on each call.
     */
    @Composable
    override fun labelTextStyle() = rememberUpdatedState(labelTextStyle)

    @Composable
    override fun selectedValueTextStyle() = rememberUpdatedState(selectedValueTextStyle)

    @Composable
    override fun startLabelTextStyle() = rememberUpdatedState(startLabelTextStyle)

    @Composable
    override fun endLabelTextStyle() = rememberUpdatedState(endLabelTextStyle)

    @Composable
    override fun helperTextTextStyle() = rememberUpdatedState(helperTextTextStyle)

    @Composable
    override fun errorMessageTextStyle() = rememberUpdatedState(errorMessageTextStyle)

    /**
     * Unlike the other accessors, this returns the nested styles object itself rather than a State
     * wrapper.
     */
    @Composable
    override fun textInputFieldTextStyles() = textInputFieldTextStyles

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so an instance of a subclass is never equal to this one, even
        // with equal fields.
        if (other == null || javaClass != other.javaClass) return false
        other as DefaultFioriSliderTextStyles
        if (labelTextStyle != other.labelTextStyle) return false
        if (selectedValueTextStyle != other.selectedValueTextStyle) return false
        if (startLabelTextStyle != other.startLabelTextStyle) return false
        if (endLabelTextStyle != other.endLabelTextStyle) return false
        if (helperTextTextStyle != other.helperTextTextStyle) return false
        if (errorMessageTextStyle != other.errorMessageTextStyle) return false
        if (textInputFieldTextStyles != other.textInputFieldTextStyles) return false
        return true
    }

    /**
     * Hashes the same seven fields as equals, so two equal instances always get the same hash.
     */
    override fun hashCode(): Int {
        var result = labelTextStyle.hashCode()
        result = 31 * result + selectedValueTextStyle.hashCode()
        result = 31 * result + startLabelTextStyle.hashCode()
        result = 31 * result + endLabelTextStyle.hashCode()
        result = 31 * result + helperTextTextStyle.hashCode()
        result = 31 * result + errorMessageTextStyle.hashCode()
        result = 31 * result + textInputFieldTextStyles.hashCode()
        return result
    }
}

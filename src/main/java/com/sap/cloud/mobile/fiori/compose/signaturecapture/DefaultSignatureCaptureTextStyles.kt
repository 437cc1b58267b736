/*
 * Holds five text styles for the signature capture UI and hands each to composables as State
 * through rememberUpdatedState, in the same way as the colors holder. The styles are fixed at
 * construction, and equals plus hashCode compare all five.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Internal, so only code in this module can create it; callers see it only as
 * SignatureCaptureTextStyles.
 */
internal class DefaultSignatureCaptureTextStyles(
    private val helperTextStyle: TextStyle,
    private val sectionHeaderTextStyle: TextStyle,
    private val keyTextStyle: TextStyle,
    private val valueTextStyle: TextStyle,
    private val formCellHelperTextStyle: TextStyle
) : SignatureCaptureTextStyles {
    /**
     * Must be called during composition. The remembered State at each call site takes the newest
     * style passed in, so swapping instances updates it.
     */
    @Composable
    override fun helperTextStyle(): State<TextStyle> {
        return rememberUpdatedState(helperTextStyle)
    }
    @Composable
    override fun sectionHeaderTextStyle(): State<TextStyle> {
        return rememberUpdatedState(sectionHeaderTextStyle)
    }
    @Composable
    override fun keyTextStyle(): State<TextStyle> {
        return rememberUpdatedState(keyTextStyle)
    }
    @Composable
    override fun valueTextStyle(): State<TextStyle> {
        return rememberUpdatedState(valueTextStyle)
    }

    @Composable
    override fun formCellHelperTextStyle(): State<TextStyle> {
        return rememberUpdatedState(formCellHelperTextStyle)
    }

    /**
     * Needs the same runtime class and all five TextStyle values equal; the last comparison's
     * result is returned directly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as DefaultSignatureCaptureTextStyles

        if (helperTextStyle != other.helperTextStyle) return false
        if (sectionHeaderTextStyle != other.sectionHeaderTextStyle) return false
        if (keyTextStyle != other.keyTextStyle) return false
        if (valueTextStyle != other.valueTextStyle) return false
        return formCellHelperTextStyle == other.formCellHelperTextStyle
    }

    /**
     * Combines the same five styles that equals compares, multiplying by 31 at each step, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = helperTextStyle.hashCode()
        result = 31 * result + sectionHeaderTextStyle.hashCode()
        result = 31 * result + keyTextStyle.hashCode()
        result = 31 * result + valueTextStyle.hashCode()
        result = 31 * result + formCellHelperTextStyle.hashCode()
        return result
    }
}

/*
 * Holds the four colors an alert dialog uses and hands them out through FioriAlertDialogColors.
 * The title and description colors come back wrapped in Compose State, while the two button color
 * objects are returned exactly as passed in. Instances come from FioriAlertDialogDefaults.colors
 * and compare by value.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonColor

internal class DefaultFioriAlertDialogColors(
        private val titleColor: Color,
        private val descriptionColor: Color,
        private val dismissButtonColor: FioriTextButtonColor,
        private val confirmButtonColor: FioriTextButtonColor
) : FioriAlertDialogColors {

    @Composable
    override fun titleColor(): State<Color> {
        // rememberUpdatedState keeps one State across recompositions and writes the latest
        // titleColor into it. Readers of that State see a changed color without receiving a new
        // object.
        return rememberUpdatedState(titleColor)
    }

    @Composable
    override fun descriptionColor(): State<Color> {
        return rememberUpdatedState(descriptionColor)
    }

    @Composable
    override fun dismissButtonColors(): FioriTextButtonColor {
        return dismissButtonColor
    }

    @Composable
    override fun confirmButtonColors(): FioriTextButtonColor {
        return confirmButtonColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultFioriAlertDialogColors

        if (titleColor != other.titleColor) return false
        if (descriptionColor != other.descriptionColor) return false
        if (dismissButtonColor != other.dismissButtonColor) return false
        if (confirmButtonColor != other.confirmButtonColor) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, so equal instances always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = titleColor.hashCode()
        result = 31 * result + descriptionColor.hashCode()
        result = 31 * result + confirmButtonColor.hashCode()
        result = 31 * result + dismissButtonColor.hashCode()
        return result
    }
}

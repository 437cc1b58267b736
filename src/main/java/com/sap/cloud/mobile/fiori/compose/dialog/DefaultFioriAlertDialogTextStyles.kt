/*
 * Holds the text styles for an alert dialog's title and description and the fonts for its confirm
 * and dismiss buttons, exposing them through FioriAlertDialogTextStyles. Title and description
 * styles are read as Compose State that follows the latest constructor values across
 * recompositions. The button fonts are handed back directly. FioriAlertDialogDefaults.textStyles
 * builds instances, and they compare by value.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont

internal class DefaultFioriAlertDialogTextStyles(
    private val titleTextStyle: TextStyle,
    private val descriptionTextStyle: TextStyle,
    private val dismissButtonTextStyle: FioriButtonFont,
    private val confirmButtonTextStyle: FioriButtonFont,
) : FioriAlertDialogTextStyles {

    @Composable
    override fun titleTextStyle(): State<TextStyle> {
        return rememberUpdatedState(titleTextStyle)
    }

    @Composable
    override fun descriptionTextStyle(): State<TextStyle> {
        return rememberUpdatedState(descriptionTextStyle)
    }

    /**
     * Button fonts are returned as passed in, with no State wrapper, unlike the title and
     * description styles.
     */
    @Composable
    override fun confirmButtonTextStyles(): FioriButtonFont {
        return confirmButtonTextStyle
    }

    @Composable
    override fun dismissButtonTextStyles(): FioriButtonFont {
        return dismissButtonTextStyle
    }

    /**
     * Two instances are equal only when all four styles match. hashCode mixes the same four
     * fields, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultFioriAlertDialogTextStyles

        if (titleTextStyle != other.titleTextStyle) return false
        if (descriptionTextStyle != other.descriptionTextStyle) return false
        if (dismissButtonTextStyle != other.dismissButtonTextStyle) return false
        if (confirmButtonTextStyle != other.confirmButtonTextStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleTextStyle.hashCode()
        result = 31 * result + descriptionTextStyle.hashCode()
        result = 31 * result + confirmButtonTextStyle.hashCode()
        result = 31 * result + dismissButtonTextStyle.hashCode()
        return result
    }
}

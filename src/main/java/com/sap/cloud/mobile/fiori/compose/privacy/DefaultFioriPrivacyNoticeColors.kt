/*
 * Holds fixed title, description and button colors and serves them to composables. The two text
 * colors are wrapped with rememberUpdatedState, so a reader sees the latest value across
 * recompositions. The button colors are returned unwrapped. Equality and hashing cover all three
 * fields, so instances compare by value.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColor

/**
 * Default class of [FioriPrivacyNoticeColors] as value holder for Composable Functions.
 */
internal class DefaultFioriPrivacyNoticeColors(
    private val titleColor: Color,
    private val descriptionColor: Color,
    private val buttonColor: FioriButtonColor
) : FioriPrivacyNoticeColors {
    /**
     * @suppress
     */
    @Composable
    override fun titleColor(): State<Color> = rememberUpdatedState(titleColor)

    /**
     * @suppress
     */
    @Composable
    override fun descriptionColor(): State<Color> = rememberUpdatedState(descriptionColor)

    /**
     * @suppress
     */
    @Composable
    override fun buttonColors(): FioriButtonColor = buttonColor

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument or any other class returns false before the cast below runs.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as DefaultFioriPrivacyNoticeColors
        if (titleColor != that.titleColor) return false
        if (descriptionColor != that.descriptionColor) return false
        if (buttonColor != that.buttonColor) return false

        return true
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal instances always produce equal hashes.
        var result = titleColor.hashCode()
        result = 31 * result + descriptionColor.hashCode()
        result = 31 * result + buttonColor.hashCode()
        return result
    }
}

/*
 * Holds the title, description and button text styles of a privacy notice and returns them to
 * composable callers. The title and description getters wrap their values in rememberUpdatedState,
 * while the button getter returns its FioriButtonFont directly with no State wrapper. equals and
 * hashCode both cover all three values.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont

internal class DefaultFioriPrivacyNoticeTextStyles(
    private val titleTextStyle: TextStyle,
    private val descriptionTextStyle: TextStyle,
    private val buttonTextStyle: FioriButtonFont
): FioriPrivacyNoticeTextStyles {
    @Composable
    override fun titleTextStyle(): State<TextStyle> = rememberUpdatedState(titleTextStyle)

    @Composable
    override fun descriptionTextStyle(): State<TextStyle> = rememberUpdatedState(descriptionTextStyle)

    /**
     * Returned as is rather than wrapped in State, so the caller gets this instance's value at the
     * moment of the call.
     */
    @Composable
    override fun buttonTextStyles(): FioriButtonFont = buttonTextStyle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        val otherObj = other as? DefaultFioriPrivacyNoticeTextStyles ?: return false

        if (titleTextStyle != otherObj.titleTextStyle) return false
        if (descriptionTextStyle != otherObj.descriptionTextStyle) return false
        if (buttonTextStyle != otherObj.buttonTextStyle) return false

        return true
    }

    /**
     * Combines the three hashes in the same order as equals: for hashes 1, 2 and 3 the result is
     * (31*1+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = titleTextStyle.hashCode()
        result = 31 * result + descriptionTextStyle.hashCode()
        result = 31 * result + buttonTextStyle.hashCode()
        return result
    }
}

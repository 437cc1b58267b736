/*
 * Carries one text style for label text and one for separators, and exposes each as Compose State
 * through rememberUpdatedState, so both getters must be called inside a composition. Equality and
 * hashing cover both styles, so instances built from equal TextStyle values are interchangeable.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

internal class DefaultFioriLabelTextStyles(
    private val labelTextStyle: TextStyle,
    private val separatorTextStyle: TextStyle,
) : FioriLabelTextStyles {

    @Composable
    override fun labelTextStyle(): State<TextStyle> = rememberUpdatedState(labelTextStyle)

    @Composable
    override fun separatorTextStyle(): State<TextStyle> = rememberUpdatedState(separatorTextStyle)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match: another FioriLabelTextStyles implementation never equals this one.
        if (javaClass != other?.javaClass) return false

        other as DefaultFioriLabelTextStyles

        if (labelTextStyle != other.labelTextStyle) return false
        if (separatorTextStyle != other.separatorTextStyle) return false

        return true
    }

    /**
     * Combines the two style hashes with a multiplier of 31, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = labelTextStyle.hashCode()
        result = 31 * result + separatorTextStyle.hashCode()
        return result
    }
}

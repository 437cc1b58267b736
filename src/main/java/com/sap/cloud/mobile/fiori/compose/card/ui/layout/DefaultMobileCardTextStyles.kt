/*
 * Holds four fixed card text styles, for title, subtitle, media title and counter, and exposes
 * each to composables as a Compose State through rememberUpdatedState. The getters must be called
 * during composition. equals and hashCode compare all four TextStyle values.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Each State returned here is remembered at its call site and refreshed with the stored style on
 * each recomposition.
 */
@Immutable
internal class DefaultMobileCardTextStyles(
    private val titleStyle: TextStyle,
    private val subtitleStyle: TextStyle,
    private val mediaTitleStyle: TextStyle,
    private val counterStyle: TextStyle
) : MobileCardTextStyles {
    @Composable
    override fun titleStyle(): State<TextStyle> = rememberUpdatedState(titleStyle)

    @Composable
    override fun subtitleStyle(): State<TextStyle> = rememberUpdatedState(subtitleStyle)

    @Composable
    override fun mediaTitleStyle(): State<TextStyle> = rememberUpdatedState(mediaTitleStyle)

    @Composable
    override fun counterStyle(): State<TextStyle> = rememberUpdatedState(counterStyle)

    /**
     * Styles are compared with TextStyle's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DefaultMobileCardTextStyles

        if (titleStyle != other.titleStyle) return false
        if (subtitleStyle != other.subtitleStyle) return false
        if (mediaTitleStyle != other.mediaTitleStyle) return false
        if (counterStyle != other.counterStyle) return false

        return true
    }

    /**
     * Combines the four style hashes in declaration order as 31*result + next. Hashes 1, 1, 1 and
     * 1 give 31*(31*(31+1)+1)+1 = 30784.
     */
    override fun hashCode(): Int {
        var result = titleStyle.hashCode()
        result = 31 * result + subtitleStyle.hashCode()
        result = 31 * result + mediaTitleStyle.hashCode()
        result = 31 * result + counterStyle.hashCode()
        return result
    }
}

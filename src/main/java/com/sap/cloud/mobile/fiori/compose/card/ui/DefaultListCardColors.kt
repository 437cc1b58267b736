/*
 * Carries four text colors for ListCard (title, subtitle, header and footnote) and exposes each
 * through a composable getter that returns State. Equality and hashing span all four colors, so
 * equal instances always have equal hashes.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [ListCardTextColors] used by [ListCard].
 */
internal class DefaultListCardColors(
    private val titleColor: Color,
    private val subtitleColor: Color,
    private val headerColor: Color,
    private val footnoteColor: Color
) : ListCardTextColors {
    @Composable
    override fun titleColor(): State<Color> {
        // Must be called during composition. The remembered State is reused at the call site and
        // set to this instance's titleColor each time.
        return rememberUpdatedState(titleColor)
    }

    @Composable
    override fun subtitleColor(): State<Color> {
        return rememberUpdatedState(subtitleColor)
    }

    @Composable
    override fun headerColor(): State<Color> {
        return rememberUpdatedState(headerColor)
    }

    @Composable
    override fun footnoteColor(): State<Color> {
        return rememberUpdatedState(footnoteColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as DefaultListCardColors

        // The first color that differs returns false.
        if (titleColor != other.titleColor) return false
        if (subtitleColor != other.subtitleColor) return false
        if (headerColor != other.headerColor) return false
        if (footnoteColor != other.footnoteColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleColor.hashCode()
        // Title and subtitle hashes of 5 and 7 give 5*31+7 = 162 before the header hash is mixed
        // in.
        result = 31 * result + subtitleColor.hashCode()
        result = 31 * result + headerColor.hashCode()
        result = 31 * result + footnoteColor.hashCode()
        return result
    }
}

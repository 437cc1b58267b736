/*
 * Carries the four text colors that DataTableCardDefaults.textColors collects, either theme
 * defaults or the caller's overrides, and returns each as Compose State when read during
 * composition. Equality and hashing cover all four colors, so repeated textColors calls with the
 * same arguments give equal objects.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [DataTableCardTextColors] used by
 * [DataTableCard].
 */
internal class DefaultDataTableCardColors(
    private val titleColor: Color,
    private val subtitleColor: Color,
    private val timestampColor: Color,
    private val moreEntriesColor: Color
) : DataTableCardTextColors {
    @Composable
    override fun titleColor(): State<Color> {
        // The getter is composable because rememberUpdatedState must run in composition. The
        // returned State keeps its identity at a call site while its value follows the latest
        // instance.
        return rememberUpdatedState(titleColor)
    }

    @Composable
    override fun subtitleColor(): State<Color> {
        return rememberUpdatedState(subtitleColor)
    }

    @Composable
    override fun timestampColor(): State<Color> {
        return rememberUpdatedState(timestampColor)
    }

    @Composable
    override fun moreEntriesColor(): State<Color> {
        return rememberUpdatedState(moreEntriesColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as DefaultDataTableCardColors

        if (titleColor != other.titleColor) return false
        if (subtitleColor != other.subtitleColor) return false
        if (timestampColor != other.timestampColor) return false
        if (moreEntriesColor != other.moreEntriesColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the hashes in field order with multiplier 31. Field hashes 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        var result = titleColor.hashCode()
        result = 31 * result + subtitleColor.hashCode()
        result = 31 * result + timestampColor.hashCode()
        result = 31 * result + moreEntriesColor.hashCode()
        return result
    }
}

/*
 * Carries the five text styles that DataTableCardDefaults.textStyles gathers, which default to the
 * Fiori H6, Subtitle1 and Body2 styles, and serves each as Compose State to be read during
 * composition. Equality and hashing use all five styles, including trendStyle, so a change to any
 * one of them makes two instances differ.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Default implementation of [DatatableCardTextStyles] used by
 * [com.sap.cloud.mobile.fiori.compose.card.ui.DataTableCard].
 */
internal class DefaultDataTableCardTextStyles(
    private val titleStyle: TextStyle,
    private val subtitleStyle: TextStyle,
    private val timestampStyle: TextStyle,
    private val moreEntriesStyle: TextStyle,
    private val trendStyle: TextStyle
) : DatatableCardTextStyles {

    @Composable
    override fun titleStyle(): State<TextStyle> {
        // The State from rememberUpdatedState is remembered at this call site and refreshed with
        // titleStyle on each recomposition, so passing in a new instance changes the value but
        // keeps the same State object.
        return rememberUpdatedState(titleStyle)
    }

    @Composable
    override fun subtitleStyle(): State<TextStyle> {
        return rememberUpdatedState(subtitleStyle)
    }

    @Composable
    override fun timestampStyle(): State<TextStyle> {
        return rememberUpdatedState(timestampStyle)
    }

    @Composable
    override fun moreEntriesStyle(): State<TextStyle> {
        return rememberUpdatedState(moreEntriesStyle)
    }

    @Composable
    override fun trendStyle(): State<TextStyle> {
        return rememberUpdatedState(trendStyle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Null, and objects of any other class including subclasses, are unequal.
        if (javaClass != other?.javaClass) return false

        other as DefaultDataTableCardTextStyles

        if (titleStyle != other.titleStyle) return false
        if (subtitleStyle != other.subtitleStyle) return false
        if (timestampStyle != other.timestampStyle) return false
        if (moreEntriesStyle != other.moreEntriesStyle) return false
        if (trendStyle != other.trendStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleStyle.hashCode()
        result = 31 * result + subtitleStyle.hashCode()
        result = 31 * result + timestampStyle.hashCode()
        result = 31 * result + moreEntriesStyle.hashCode()
        result = 31 * result + trendStyle.hashCode()
        return result
    }
}

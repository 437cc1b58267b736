package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * This class defines default text styles for [ListCard] text. It implements [ListCardTextStyles].
 *
 * @param titleStyle the text style to be used for [ListCard] title
 * @param subtitleStyle the text style to be used for [ListCard] subtitle
 * @param headerStyle the text style to be used for [ListCard] header
 * @param footnoteStyle the text style to be used for [ListCard] footnote
 * @param statusStyle the text style to be used for [ListCard] status text
 */
internal class DefaultListCardTextStyles(
    private val titleStyle: TextStyle,
    private val subtitleStyle: TextStyle,
    private val headerStyle: TextStyle,
    private val footnoteStyle: TextStyle,
    private val statusStyle: TextStyle
) : ListCardTextStyles {

    /**
     * Returns [ListCard] title text style
     */
    @Composable
    override fun titleStyle(): State<TextStyle> {
        // rememberUpdatedState keeps one State per call site and writes the latest titleStyle into
        // it on each recomposition, so readers see a changed style without getting a new State
        // object.
        return rememberUpdatedState(titleStyle)
    }

    /**
     * Returns [ListCard] subtitle text style
     */
    @Composable
    override fun subtitleStyle(): State<TextStyle> {
        return rememberUpdatedState(subtitleStyle)
    }

    /**
     * Returns [ListCard] header text style
     */
    @Composable
    override fun headerStyle(): State<TextStyle> {
        return rememberUpdatedState(headerStyle)
    }

    /**
     * Returns [ListCard] footnote text style
     */
    @Composable
    override fun footnoteStyle(): State<TextStyle> {
        return rememberUpdatedState(footnoteStyle)
    }

    /**
     * Returns [ListCard] status  text style
     */
    @Composable
    override fun statusStyle(): State<TextStyle> {
        return rememberUpdatedState(statusStyle)
    }

    /**
     * Equality is by value over all five styles, so two instances built from equal styles compare
     * equal. A style added to the constructor must be compared here and hashed below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This rejects null and every other class, so the cast below cannot fail.
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultListCardTextStyles

        if (titleStyle != other.titleStyle) return false
        if (subtitleStyle != other.subtitleStyle) return false
        if (headerStyle != other.headerStyle) return false
        if (footnoteStyle != other.footnoteStyle) return false
        if (statusStyle != other.statusStyle) return false

        return true
    }

    override fun hashCode(): Int {
        // With field hashes a to e, the result is 31⁴·a + 31³·b + 31²·c + 31·d + e, wrapping on
        // Int overflow.
        var result = titleStyle.hashCode()
        result = 31 * result + subtitleStyle.hashCode()
        result = 31 * result + headerStyle.hashCode()
        result = 31 * result + footnoteStyle.hashCode()
        result = 31 * result + statusStyle.hashCode()
        return result
    }
}

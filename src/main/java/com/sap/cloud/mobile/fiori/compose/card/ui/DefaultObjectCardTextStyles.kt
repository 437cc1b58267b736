package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * This class defines default text styles for [ObjectCard] text. It implements [ObjectCardTextStyles].
 *
 * @param titleStyle the text style to be used for the [ObjectCard] title
 * @param subtitleStyle the text style to be used for the [ObjectCard] subtitle
 * @param footnoteStyle the text style to be used for the [ObjectCard] footnote
 * @param contentDescriptionStyle the text style to be used for the [ObjectCard] body
 * @param statusStyle the text style to be used for the [ObjectCard] status text
 */
internal class DefaultObjectCardTextStyles(
    private val titleStyle: TextStyle,
    private val subtitleStyle: TextStyle,
    private val footnoteStyle: TextStyle,
    private val contentDescriptionStyle: TextStyle,
    private val statusStyle: TextStyle
) : ObjectCardTextStyles {

    /**
     * Returns [ObjectCard] title text style
     */
    @Composable
    override fun titleStyle(): State<TextStyle> {
        // rememberUpdatedState returns a remembered State whose value is replaced with the current
        // titleStyle on every recomposition, so holders of that State observe later changes.
        return rememberUpdatedState(titleStyle)
    }

    /**
     * Returns [ObjectCard] subtitle text style
     */
    @Composable
    override fun subtitleStyle(): State<TextStyle> {
        return rememberUpdatedState(subtitleStyle)
    }

    /**
     * Returns [ObjectCard] footnote  text style
     */
    @Composable
    override fun footnoteStyle(): State<TextStyle> {
        return rememberUpdatedState(footnoteStyle)
    }

    /**
     * Returns [ObjectCard] content description text style
     */
    @Composable
    override fun contentDescriptionStyle(): State<TextStyle> {
        return rememberUpdatedState(contentDescriptionStyle)
    }

    /**
     * Returns [ObjectCard] status text style
     */
    @Composable
    override fun statusStyle(): State<TextStyle> {
        return rememberUpdatedState(statusStyle)
    }

    /**
     * Equality is by value over all five styles. Any style added to the constructor must be
     * compared here and folded into hashCode too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact DefaultObjectCardTextStyles passes, so the cast below cannot throw.
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultObjectCardTextStyles

        if (titleStyle != other.titleStyle) return false
        if (subtitleStyle != other.subtitleStyle) return false
        if (footnoteStyle != other.footnoteStyle) return false
        if (contentDescriptionStyle != other.contentDescriptionStyle) return false
        if (statusStyle != other.statusStyle) return false

        return true
    }

    override fun hashCode(): Int {
        // Field order fixes the hash: swapping two differing styles generally yields a different
        // result. The repeated multiplications by 31 may wrap around the Int range.
        var result = titleStyle.hashCode()
        result = 31 * result + subtitleStyle.hashCode()
        result = 31 * result + footnoteStyle.hashCode()
        result = 31 * result + contentDescriptionStyle.hashCode()
        result = 31 * result + statusStyle.hashCode()
        return result
    }
}

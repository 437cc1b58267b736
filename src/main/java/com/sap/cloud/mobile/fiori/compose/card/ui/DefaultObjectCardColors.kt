package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [ObjectCardTextColors]
 * @param titleColor The color to be used for the [ObjectCard] title
 * @param subtitleColor The color to be used for the [ObjectCard] subtitle
 * @param footnoteColor The color to be used for the [ObjectCard] footnote
 * @param contentDescriptionColor The color to be used for the [ObjectCard] content description
 */
internal class DefaultObjectCardColors(
    private val titleColor: Color,
    private val subtitleColor: Color,
    private val footnoteColor: Color,
    private val contentDescriptionColor: Color
) : ObjectCardTextColors {

    /**
     * Each getter wraps its color with rememberUpdatedState. One State survives recomposition per
     * call site and takes the newest color each time.
     */
    @Composable
    override fun titleColor(): State<Color> {
        return rememberUpdatedState(titleColor)
    }

    @Composable
    override fun subtitleColor(): State<Color> {
        return rememberUpdatedState(subtitleColor)
    }

    @Composable
    override fun footnoteColor(): State<Color> {
        return rememberUpdatedState(footnoteColor)
    }

    @Composable
    override fun contentDescriptionColor(): State<Color> {
        return rememberUpdatedState(contentDescriptionColor)
    }

    /**
     * Two instances are equal only when all four colors match. hashCode uses the same four fields,
     * so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any other class are rejected here, which keeps the cast below from failing.
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultObjectCardColors

        if (titleColor != other.titleColor) return false
        if (subtitleColor != other.subtitleColor) return false
        if (footnoteColor != other.footnoteColor) return false
        if (contentDescriptionColor != other.contentDescriptionColor) return false

        return true
    }

    override fun hashCode(): Int {
        // With field hashes a, b, c and d, the result is 31³·a + 31²·b + 31·c + d in wrapping Int
        // arithmetic.
        var result = titleColor.hashCode()
        result = 31 * result + subtitleColor.hashCode()
        result = 31 * result + footnoteColor.hashCode()
        result = 31 * result + contentDescriptionColor.hashCode()
        return result
    }
}

/*
 * Holds eight fixed card colors, covering container, content, title, subtitle, two media title
 * variants, counter and description. It hands each color to composables as a Compose State through
 * rememberUpdatedState. Each getter must be called during composition, and every call keeps its
 * own remembered State at its call site. equals and hashCode use all eight colors, so two holders
 * built from identical colors are interchangeable wherever equality is checked.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [MobileCardColors] for a Card component.
 */
@Immutable
internal class DefaultMobileCardColors(
    private val containerColor: Color,
    private val contentColor: Color,
    private val titleColor: Color,
    private val subtitleColor: Color,
    private val mediaTitleColorT1: Color,
    private val mediaTitleColorT5: Color,
    private val counterColor: Color,
    private val descriptionColor: Color
) : MobileCardColors {
    /**
     * rememberUpdatedState remembers one State per call position and writes the current field into
     * it on every recomposition. A reader that captured the State earlier therefore sees a new
     * color once a different holder is passed in.
     */
    @Composable
    override fun containerColor(): State<Color> {
        return rememberUpdatedState(containerColor)
    }

    @Composable
    override fun contentColor(): State<Color> {
        return rememberUpdatedState(contentColor)
    }

    @Composable
    override fun titleColor(): State<Color> {
        return rememberUpdatedState(titleColor)
    }

    @Composable
    override fun subtitleColor(): State<Color> {
        return rememberUpdatedState(subtitleColor)
    }

    @Composable
    override fun mediaTitleColorT1(): State<Color> {
        return rememberUpdatedState(mediaTitleColorT1)
    }

    @Composable
    override fun mediaTitleColorT5(): State<Color> {
        return rememberUpdatedState(mediaTitleColorT5)
    }

    @Composable
    override fun counterColor(): State<Color> {
        return rememberUpdatedState(counterColor)
    }

    @Composable
    override fun descriptionColor(): State<Color> {
        return rememberUpdatedState(descriptionColor)
    }

    /**
     * The javaClass check rejects null and any other type before the cast, so the cast cannot
     * fail. After it, each field is compared in turn, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DefaultMobileCardColors

        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (titleColor != other.titleColor) return false
        if (subtitleColor != other.subtitleColor) return false
        if (mediaTitleColorT1 != other.mediaTitleColorT1) return false
        if (mediaTitleColorT5 != other.mediaTitleColorT5) return false
        if (counterColor != other.counterColor) return false
        if (descriptionColor != other.descriptionColor) return false

        return true
    }

    /**
     * Folds the field hashes in declaration order as result = 31*result + next. For example,
     * container hash 2 and content hash 5 give 31*2+5 = 67 before the title hash is added.
     * Overflow wraps in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + titleColor.hashCode()
        result = 31 * result + subtitleColor.hashCode()
        result = 31 * result + mediaTitleColorT1.hashCode()
        result = 31 * result + mediaTitleColorT5.hashCode()
        result = 31 * result + counterColor.hashCode()
        result = 31 * result + descriptionColor.hashCode()
        return result
    }
}

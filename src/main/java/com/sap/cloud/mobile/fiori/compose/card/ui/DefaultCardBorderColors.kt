/*
 * Holds two fixed border colors and exposes each as Compose State. Equality and hashing compare
 * both colors, so instances built from the same colors are interchangeable.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Implementation of [CardBorderColors]
 */
internal class DefaultCardBorderColors(
    private val contentBorderColor: Color,
    private val buttonBorderColor: Color
) : CardBorderColors {

    @Composable
    override fun contentBorderColor(): State<Color> {
        // rememberUpdatedState keeps one State per call site across recompositions and writes this
        // instance's color into it, so passing a new instance updates the same State object.
        return rememberUpdatedState(contentBorderColor)
    }

    @Composable
    override fun buttonBorderColor(): State<Color> {
        return rememberUpdatedState(buttonBorderColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The classes must match exactly, so an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) return false

        other as DefaultCardBorderColors

        if (contentBorderColor != other.contentBorderColor) return false
        if (buttonBorderColor != other.buttonBorderColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentBorderColor.hashCode()
        result = 31 * result + buttonBorderColor.hashCode()
        return result
    }
}

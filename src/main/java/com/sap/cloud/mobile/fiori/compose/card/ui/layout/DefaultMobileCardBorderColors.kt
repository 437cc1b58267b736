/*
 * Holds three fixed card border and focus colors and gives each to composables as a Compose State
 * through rememberUpdatedState. The getters must run during composition. equals and hashCode cover
 * all three colors, so two holders built from the same colors count as equal.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Default implementation of [MobileCardBorderColors] for a Card component.
 */
@Immutable
internal class DefaultMobileCardBorderColors(
    private val contentBorderColor: Color,
    private val buttonBorderColor: Color,
    private val focusBackgroundColor: Color
) : MobileCardBorderColors {
    /**
     * The State is remembered at the caller's spot in composition, and its value is reset to this
     * field on each recomposition, so passing a holder with a new color updates the same State
     * object.
     */
    @Composable
    override fun contentBorderColor(): State<Color> {
        return rememberUpdatedState(contentBorderColor)
    }

    @Composable
    override fun buttonBorderColor(): State<Color> {
        return rememberUpdatedState(buttonBorderColor)
    }

    @Composable
    override fun focusBackgroundColor(): State<Color> {
        return rememberUpdatedState(focusBackgroundColor)
    }

    /**
     * Comparing javaClass rather than using `is` means only exact DefaultMobileCardBorderColors
     * instances can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DefaultMobileCardBorderColors

        if (contentBorderColor != other.contentBorderColor) return false
        if (buttonBorderColor != other.buttonBorderColor) return false
        if (focusBackgroundColor != other.focusBackgroundColor) return false

        return true
    }

    /**
     * Computes 31*(31*a+b)+c from the field hashes, so hashes 1, 2 and 3 give 31*33+3 = 1026. Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = contentBorderColor.hashCode()
        result = 31 * result + buttonBorderColor.hashCode()
        result = 31 * result + focusBackgroundColor.hashCode()
        return result
    }
}

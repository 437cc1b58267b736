package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/*
 Default implementation of various colors used by the PersistentFooter component.
 */
class DefaultPersistentFooterColors(
    private val containerColor: Color,
    private val dividerColor: Color,
    private val helperTextColor: Color
) : PersistentFooterColors {
    /*
     Represents the container color for this Persistent Footer.
     */
    @Composable
    override fun containerColor(): State<Color> {
        // rememberUpdatedState keeps one State across recompositions and writes the current
        // constructor value into it each time, so readers of .value always see the latest color.
        return rememberUpdatedState(containerColor)
    }

    /*
     Represents the color used for the divider separating the Persistent Footer from the UI body.
     */
    @Composable
    override fun dividerColor(): State<Color> {
        return rememberUpdatedState(dividerColor)
    }

    /*
     Represents the color used for the helper text.
     */
    @Composable
    override fun helperTextColor(): State<Color> {
        return rememberUpdatedState(helperTextColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DefaultPersistentFooterColors

        if (containerColor != other.containerColor) return false
        if (dividerColor != other.dividerColor) return false
        if (helperTextColor != other.helperTextColor) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances hash alike: the result
     * is 961*container + 31*divider + helper, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + dividerColor.hashCode()
        result = 31 * result + helperTextColor.hashCode()
        return result
    }

}

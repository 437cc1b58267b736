/*
 * Holds four footer text styles and hands each to composition wrapped in State through
 * rememberUpdatedState, so readers of that State see the style passed in on the latest
 * recomposition. Equality and hashing compare all four styles by value.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Default implementation of PersistentFooterTextStyles for internal use.
 */
@Immutable
internal class DefaultPersistentFooterTextStyles(
    private val helperTextStyle: TextStyle,
    private val buttonPrimaryTextStyle: TextStyle,
    private val buttonSecondaryTextStyle: TextStyle,
    private val buttonTertiaryTextStyle: TextStyle
) : PersistentFooterTextStyles {

    /**
     * Must run inside composition; the State is remembered at the call site and refreshed to the
     * current constructor value on each recomposition.
     */
    @Composable
    override fun helperTextStyle(): State<TextStyle> = rememberUpdatedState(helperTextStyle)

    @Composable
    override fun buttonPrimaryTextStyle(): State<TextStyle> = rememberUpdatedState(buttonPrimaryTextStyle)

    @Composable
    override fun buttonSecondaryTextStyle(): State<TextStyle> = rememberUpdatedState(buttonSecondaryTextStyle)

    @Composable
    override fun buttonTertiaryTextStyle(): State<TextStyle> = rememberUpdatedState(buttonTertiaryTextStyle)

    /**
     * True for the same reference or another instance whose four styles are all equal; any other
     * type is unequal.
     */
    override fun equals(other: Any?): Boolean =
        ((this === other) || (other != null &&
                other is DefaultPersistentFooterTextStyles &&
                this.helperTextStyle == other.helperTextStyle &&
                this.buttonPrimaryTextStyle == other.buttonPrimaryTextStyle &&
                this.buttonSecondaryTextStyle == other.buttonSecondaryTextStyle &&
                this.buttonTertiaryTextStyle == other.buttonTertiaryTextStyle))

    /**
     * Folds the four style hashes in constructor order with multiplier 31, matching the fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = helperTextStyle.hashCode()
        result = 31 * result + buttonPrimaryTextStyle.hashCode()
        result = 31 * result + buttonSecondaryTextStyle.hashCode()
        result = 31 * result + buttonTertiaryTextStyle.hashCode()
        return result
    }
}

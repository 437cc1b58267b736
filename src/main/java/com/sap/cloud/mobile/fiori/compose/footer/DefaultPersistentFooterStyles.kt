package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/*
 Default implementation of various styles used by the PersistentFooter component.
 */
internal class DefaultPersistentFooterStyles(
    private val containerHeight: Dp,
    private val footerStartPadding: Dp,
    private val footerStartPaddingExpanded : Dp,
    private val footerTopPadding: Dp,
    private val footerTopPaddingExpanded : Dp,
    private val footerEndPadding : Dp,
    private val footerEndPaddingExpanded : Dp,
    private val footerBottomPadding : Dp,
    private val footerBottomPaddingExpanded : Dp,
    private val helperTextStartPadding: Dp,
    private val helperTextEndPadding: Dp,
    private val helperTextVerticalPadding: Dp,
    private val dividerHorizontalPadding: Dp,
    private val dividerThickness: Dp,
    private val spacingBetweenButtons: Dp,
    private val spacingBetweenOverflowAndButtons: Dp
) : PersistentFooterStyles {

    /*
     Represents the height for this Persistent Footer.
     */
    @Composable
    override fun containerHeight(): State<Dp> {
        // Every getter here wraps its constructor value with rememberUpdatedState, so it must run
        // inside composition. The returned State object stays the same across recompositions while
        // its value follows the current field.
        return rememberUpdatedState(containerHeight)
    }

    /*
     Represents the start padding that is between the start of the Persistent Footer container and its button row, when used with only one button.
     */
    @Composable
    override fun footerStartPadding(): State<Dp> {
        return rememberUpdatedState(footerStartPadding)
    }

    /*
     Represents the start padding that is between the start of the Persistent Footer container and its button row, when used with two buttons.
     */
    @Composable
    override fun footerStartPaddingExpanded(): State<Dp> {
        return rememberUpdatedState(footerStartPaddingExpanded)
    }

    /*
     Represents the top padding of the Persistent Footer container, when not in expanded mode.
     */
    @Composable
    override fun footerTopPadding(): State<Dp> {
        return rememberUpdatedState(footerTopPadding)
    }

    /*
     Represents the top padding of the Persistent Footer container, when in expanded mode.
     */
    @Composable
    override fun footerTopPaddingExpanded(): State<Dp> {
        return rememberUpdatedState(footerTopPaddingExpanded)
    }
    /*
       Represents the end padding that is between the end of the Persistent Footer container and its button row, when used with only one button.
     */
    @Composable
    override fun footerEndPadding(): State<Dp> {
        return rememberUpdatedState(footerEndPadding)
    }

    /*
       Represents the end padding that is between the end of the Persistent Footer container and its button row, when used with two buttons.
    */
    @Composable
    override fun footerEndPaddingExpanded(): State<Dp> {
        return rememberUpdatedState(footerEndPaddingExpanded)
    }

    /*
        Represents the bottom padding that is between the bottom of the Persistent Footer container and its button row,
        when not in expanded mode.
     */
    @Composable
    override fun footerBottomPadding(): State<Dp> {
        return rememberUpdatedState(footerBottomPadding)
    }

    /*
        Represents the bottom padding that is between the bottom of the Persistent Footer container and its button row,
        when in expanded mode.
    */
    @Composable
    override fun footerBottomPaddingExpanded(): State<Dp> {
        return rememberUpdatedState(footerBottomPaddingExpanded)
    }
    /*
    Represents the start padding that is between the start of the Persistent Footer container and the helper text.
    */
    @Composable
    override fun helperTextStartPadding(): State<Dp> {
        return rememberUpdatedState(helperTextStartPadding)
    }
    /*
    Represents the end padding that is between the end of the Persistent Footer container and the helper text.
    */
    @Composable
    override fun helperTextEndPadding(): State<Dp> {
        return rememberUpdatedState(helperTextEndPadding)
    }

    /*
    Represents the vertical padding around helper text.
    */
    @Composable
    override fun helperTextVerticalPadding(): State<Dp> {
        return rememberUpdatedState(helperTextVerticalPadding)
    }

    /*
     Represents the padding on both ends of the divider.
     */
    @Composable
    override fun dividerHorizontalPadding(): State<Dp> {
        return rememberUpdatedState(dividerHorizontalPadding)
    }

    /*
     Represent the divider thickness.
     */
    @Composable
    override fun dividerThickness(): State<Dp> {
        return rememberUpdatedState(dividerThickness)
    }

    /*
     Represents spacing between two button(s) in expanded mode.
     */
    @Composable
    override fun spacingBetweenButtons(): State<Dp> {
        return rememberUpdatedState(spacingBetweenButtons)
    }
    /*
    Represents spacing between overflow button and other button(s) in expanded mode.
   */
    @Composable
    override fun spacingBetweenOverflowAndButtons(): State<Dp> {
        return rememberUpdatedState(spacingBetweenOverflowAndButtons)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class rather than an `is` check. Any other
        // PersistentFooterStyles implementation is never equal, even with identical values.
        if (other == null || this::class != other::class) return false

        other as DefaultPersistentFooterStyles
        // All sixteen constructor values take part. A new property left out here would make
        // instances that differ only in it compare equal.
        if (containerHeight != other.containerHeight) return false
        if (footerStartPadding != other.footerStartPadding) return false
        if (footerStartPaddingExpanded != other.footerStartPaddingExpanded) return false
        if (footerTopPadding != other.footerTopPadding) return false
        if (footerTopPaddingExpanded != other.footerTopPaddingExpanded) return false
        if (footerEndPadding != other.footerEndPadding) return false
        if (footerEndPaddingExpanded != other.footerEndPaddingExpanded) return false
        if (footerBottomPadding != other.footerBottomPadding) return false
        if (footerBottomPaddingExpanded != other.footerBottomPaddingExpanded) return false
        if (helperTextStartPadding != other.helperTextStartPadding) return false
        if (helperTextEndPadding != other.helperTextEndPadding) return false
        if (helperTextVerticalPadding != other.helperTextVerticalPadding) return false
        if (dividerHorizontalPadding != other.dividerHorizontalPadding) return false
        if (dividerThickness != other.dividerThickness) return false
        if (spacingBetweenButtons != other.spacingBetweenButtons) return false
        if (spacingBetweenOverflowAndButtons != other.spacingBetweenOverflowAndButtons) return false
        return true
    }

    /**
     * Must hash exactly the fields that equals compares, so that equal styles give equal hashes.
     * Changing the field order changes the hash value but not correctness.
     */
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash. For three
        // fields a, b, c this gives 961*a + 31*b + c, and Int overflow simply wraps.
        var result = containerHeight.hashCode()
        result = 31 * result + footerStartPadding.hashCode()
        result = 31 * result + footerStartPaddingExpanded.hashCode()
        result = 31 * result + footerTopPadding.hashCode()
        result = 31 * result + footerTopPaddingExpanded.hashCode()
        result = 31 * result + footerEndPadding.hashCode()
        result = 31 * result + footerEndPaddingExpanded.hashCode()
        result = 31 * result + footerBottomPadding.hashCode()
        result = 31 * result + footerBottomPaddingExpanded.hashCode()
        result = 31 * result + helperTextStartPadding.hashCode()
        result = 31 * result + helperTextEndPadding.hashCode()
        result = 31 * result + helperTextVerticalPadding.hashCode()
        result = 31 * result + dividerHorizontalPadding.hashCode()
        result = 31 * result + dividerThickness.hashCode()
        result = 31 * result + spacingBetweenButtons.hashCode()
        result = 31 * result + spacingBetweenOverflowAndButtons.hashCode()
        return result
    }

}

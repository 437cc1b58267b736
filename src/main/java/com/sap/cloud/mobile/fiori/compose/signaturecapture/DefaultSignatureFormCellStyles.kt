/*
 * Holds ten fixed Dp sizes for the signature form cell and hands each one to composables through
 * the SignatureFormCellStyles interface. Every getter wraps its stored value with
 * rememberUpdatedState, so it has to be called during composition. The State it returns keeps its
 * identity across recompositions at the same call site, while its value follows the latest
 * instance. The equals and hashCode overrides compare all ten values, so two instances built from
 * the same sizes count as the same style.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/**
 * Default styles for properties listed in [SignatureFormCellStyles].
 */
internal class DefaultSignatureFormCellStyles(
    private val containerHeight: Dp,
    private val formCellStartPadding: Dp,
    private val formCellStartPaddingMedium: Dp,
    private val formCellStartPaddingExpanded: Dp,
    private val formCellKeyTopPadding: Dp,
    private val formCellValueBottomPadding: Dp,
    private val formCellButtonEndPadding: Dp,
    private val formCellButtonEndPaddingMedium: Dp,
    private val formCellButtonEndPaddingExpanded: Dp,
    private val formCellHelperTextBottomPadding: Dp
): SignatureFormCellStyles {
    /**
     * Like the nine getters after it, this reads only its constructor value. Because the State is
     * remembered at the caller's position, passing a new instance with a different height updates
     * that same State on the next recomposition instead of creating a new one.
     */
    @Composable
    override fun containerHeight(): State<Dp> {
        return rememberUpdatedState(containerHeight)
    }

    @Composable
    override fun formCellStartPadding(): State<Dp> {
        return rememberUpdatedState(formCellStartPadding)
    }

    @Composable
    override fun formCellStartPaddingMedium(): State<Dp> {
        return rememberUpdatedState(formCellStartPaddingMedium)
    }

    @Composable
    override fun formCellStartPaddingExpanded(): State<Dp> {
        return rememberUpdatedState(formCellStartPaddingExpanded)
    }

    @Composable
    override fun formCellKeyTopPadding(): State<Dp> {
        return rememberUpdatedState(formCellKeyTopPadding)
    }

    @Composable
    override fun formCellValueBottomPadding(): State<Dp> {
        return rememberUpdatedState(formCellValueBottomPadding)
    }

    @Composable
    override fun formCellButtonEndPadding(): State<Dp> {
        return rememberUpdatedState(formCellButtonEndPadding)
    }

    @Composable
    override fun formCellButtonEndPaddingMedium(): State<Dp> {
        return rememberUpdatedState(formCellButtonEndPaddingMedium)
    }

    @Composable
    override fun formCellButtonEndPaddingExpanded(): State<Dp> {
        return rememberUpdatedState(formCellButtonEndPaddingExpanded)
    }

    @Composable
    override fun formCellHelperTextBottomPadding(): State<Dp> {
        return rememberUpdatedState(formCellHelperTextBottomPadding)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a null other, or any other SignatureFormCellStyles
        // implementation holding equal values, returns false.
        if (this::class != other?.let { it::class }) return false

        // The class check above guarantees this cast cannot throw, and it gives access to the
        // private fields of other.
        other as DefaultSignatureFormCellStyles

        if (containerHeight != other.containerHeight) return false
        if (formCellStartPadding != other.formCellStartPadding) return false
        if (formCellStartPaddingMedium != other.formCellStartPaddingMedium) return false
        if (formCellStartPaddingExpanded != other.formCellStartPaddingExpanded) return false
        if (formCellKeyTopPadding != other.formCellKeyTopPadding) return false
        if (formCellValueBottomPadding != other.formCellValueBottomPadding) return false
        if (formCellButtonEndPadding != other.formCellButtonEndPadding) return false
        if (formCellButtonEndPaddingMedium != other.formCellButtonEndPaddingMedium) return false
        if (formCellButtonEndPaddingExpanded != other.formCellButtonEndPaddingExpanded) return false
        if (formCellHelperTextBottomPadding != other.formCellHelperTextBottomPadding) return false

        return true
    }

    /**
     * Folds the same ten fields as equals, in the same order, so equal instances hash equally. For
     * two fields with hashes a and b the fold gives 31 * a + b, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = containerHeight.hashCode()
        result = 31 * result + formCellStartPadding.hashCode()
        result = 31 * result + formCellStartPaddingMedium.hashCode()
        result = 31 * result + formCellStartPaddingExpanded.hashCode()
        result = 31 * result + formCellKeyTopPadding.hashCode()
        result = 31 * result + formCellValueBottomPadding.hashCode()
        result = 31 * result + formCellButtonEndPadding.hashCode()
        result = 31 * result + formCellButtonEndPaddingMedium.hashCode()
        result = 31 * result + formCellButtonEndPaddingExpanded.hashCode()
        result = 31 * result + formCellHelperTextBottomPadding.hashCode()
        return result
    }
}

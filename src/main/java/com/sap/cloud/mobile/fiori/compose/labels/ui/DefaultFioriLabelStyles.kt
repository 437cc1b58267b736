/*
 * Holds fixed spacing, icon-size, alignment and arrangement values for labels, and hands each one
 * to composables as Compose State through rememberUpdatedState. Each getter must be called from
 * inside a composition, because the State is remembered at that call site and its value is
 * refreshed to this instance's field on every recomposition. Value-based equals and hashCode make
 * two instances with the same nine values compare equal.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/**
 * Built by FioriLabelDefaults.styles. The fields never change after construction, so a returned
 * State only gets a new value when a different instance is used at the same call site.
 */
internal class DefaultFioriLabelStyles(
    private val iconLabelSpacing: Dp,
    private val iconSize: Dp,
    private val betweenLabelSpacing: Dp,
    private val betweenLabelSpacingWithDot: Dp,
    private val betweenLineSpacing: Dp,
    private val horizontalAlignment: Alignment.Horizontal,
    private val verticalAlignment: Alignment.Vertical,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val verticalArrangement: Arrangement.Vertical,
) : FioriLabelStyles {

    /**
     * rememberUpdatedState keeps one State per call site and overwrites its value with
     * iconLabelSpacing on each recomposition, so code that holds the State reads the latest value.
     */
    @Composable
    override fun iconLabelSpacing(): State<Dp> = rememberUpdatedState(iconLabelSpacing)

    @Composable
    override fun iconSize(): State<Dp> = rememberUpdatedState(iconSize)

    @Composable
    override fun betweenLabelSpacing(): State<Dp> = rememberUpdatedState(betweenLabelSpacing)

    /**
     * Kept separate from betweenLabelSpacing. FioriLabelDefaults.styles gives it 8.dp by default,
     * against 12.dp for betweenLabelSpacing.
     */
    @Composable
    override fun betweenLabelSpacingWithDot(): State<Dp> = rememberUpdatedState(betweenLabelSpacingWithDot)

    @Composable
    override fun betweenLineSpacing(): State<Dp> = rememberUpdatedState(betweenLineSpacing)

    @Composable
    override fun horizontalAlignment(): State<Alignment.Horizontal> = rememberUpdatedState(horizontalAlignment)

    @Composable
    override fun verticalAlignment(): State<Alignment.Vertical> = rememberUpdatedState(verticalAlignment)

    @Composable
    override fun horizontalArrangement(): State<Arrangement.Horizontal> = rememberUpdatedState(horizontalArrangement)

    @Composable
    override fun verticalArrangement(): State<Arrangement.Vertical> = rememberUpdatedState(verticalArrangement)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check rejects other FioriLabelStyles implementations, even when their
        // values match.
        if (javaClass != other?.javaClass) return false

        other as DefaultFioriLabelStyles

        // All nine fields must match. Dp compares by its value and the alignments and arrangements
        // by their own equals.
        if (iconLabelSpacing != other.iconLabelSpacing) return false
        if (iconSize != other.iconSize) return false
        if (betweenLabelSpacing != other.betweenLabelSpacing) return false
        if (betweenLabelSpacingWithDot != other.betweenLabelSpacingWithDot) return false
        if (betweenLineSpacing != other.betweenLineSpacing) return false
        if (horizontalAlignment != other.horizontalAlignment) return false
        if (verticalAlignment != other.verticalAlignment) return false
        if (horizontalArrangement != other.horizontalArrangement) return false
        if (verticalArrangement != other.verticalArrangement) return false

        return true
    }

    /**
     * Folds the same nine fields, in the same order as equals, using a multiplier of 31, so equal
     * instances always hash equal. Int overflow wraps silently, which is harmless for hashing.
     */
    override fun hashCode(): Int {
        var result = iconLabelSpacing.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + betweenLabelSpacing.hashCode()
        result = 31 * result + betweenLabelSpacingWithDot.hashCode()
        result = 31 * result + betweenLineSpacing.hashCode()
        result = 31 * result + horizontalAlignment.hashCode()
        result = 31 * result + verticalAlignment.hashCode()
        result = 31 * result + horizontalArrangement.hashCode()
        result = 31 * result + verticalArrangement.hashCode()
        return result
    }
}

/*
 * Holds spacing, icon size and divider padding values plus a row count for a data table, and
 * exposes each to composables as a State through rememberUpdatedState. Nothing here checks the
 * values, so a negative Dp or a zero or negative row count passes unchanged to whatever reads it.
 * Equality and hashing compare all seven constructor values field by field.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

@Stable
internal class DefaultFioriDataTableStyles(
    private val iconLabelSpacing: Dp,
    private val iconSize: Dp,
    private val rowSpacing: Dp,
    private val columnSpacing: Dp,
    private val dividerTopPadding: Dp,
    private val dividerBottomPadding: Dp,
    private val numOfRows: Int,
) : FioriDataTableStyles {
    @Composable
    override fun iconLabelSpacing(): State<Dp> {
        return rememberUpdatedState(iconLabelSpacing)
    }

    @Composable
    override fun iconSize(): State<Dp> {
        return rememberUpdatedState(iconSize)
    }

    @Composable
    override fun rowSpacing(): State<Dp> {
        return rememberUpdatedState(rowSpacing)
    }

    @Composable
    override fun columnSpacing(): State<Dp> {
        return rememberUpdatedState(columnSpacing)
    }

    @Composable
    override fun dividerTopPadding(): State<Dp> {
        return rememberUpdatedState(dividerTopPadding)
    }

    @Composable
    override fun dividerBottomPadding(): State<Dp> {
        return rememberUpdatedState(dividerBottomPadding)
    }

    @Composable
    override fun numOfRows(): State<Int> {
        // Unlike the other getters, this one returns a State<Int> rather than a State<Dp>.
        return rememberUpdatedState(numOfRows)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This also rejects null, since null?.javaClass is null and never equals this class.
        if (javaClass != other?.javaClass) return false

        other as DefaultFioriDataTableStyles

        if (iconLabelSpacing != other.iconLabelSpacing) return false
        if (iconSize != other.iconSize) return false
        if (rowSpacing != other.rowSpacing) return false
        if (columnSpacing != other.columnSpacing) return false
        if (dividerTopPadding != other.dividerTopPadding) return false
        if (dividerBottomPadding != other.dividerBottomPadding) return false
        if (numOfRows != other.numOfRows) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 before adding the next field, so the result
        // depends on field order. For example, field hashes 1 then 2 give 31*1+2 = 33, while 2
        // then 1 give 31*2+1 = 63.
        var result = iconLabelSpacing.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + rowSpacing.hashCode()
        result = 31 * result + columnSpacing.hashCode()
        result = 31 * result + dividerTopPadding.hashCode()
        result = 31 * result + dividerBottomPadding.hashCode()
        result = 31 * result + numOfRows.hashCode()
        return result
    }
}

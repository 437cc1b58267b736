/*
 * Holds the text styles for a data table's items, header and counter, and exposes each to
 * composables as a State through rememberUpdatedState. Its equals and hashCode compare the three
 * styles field by field.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

@Stable
internal class DefaultFioriDataTableTypography(
    private val itemTextStyle: TextStyle,
    private val headerTextStyle: TextStyle,
    private val counterTextStyle: TextStyle,
) : FioriDataTableTypography {
    @Composable
    override fun itemTextStyle(): State<TextStyle> {
        // The returned State is remembered at this call site, and its value is set to the current
        // constructor style on every recomposition.
        return rememberUpdatedState(itemTextStyle)
    }

    @Composable
    override fun headerTextStyle(): State<TextStyle> {
        return rememberUpdatedState(headerTextStyle)
    }

    @Composable
    override fun counterTextStyle(): State<TextStyle> {
        return rememberUpdatedState(counterTextStyle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Once the runtime classes match, the explicit cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as DefaultFioriDataTableTypography

        if (itemTextStyle != other.itemTextStyle) return false
        if (headerTextStyle != other.headerTextStyle) return false
        if (counterTextStyle != other.counterTextStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemTextStyle.hashCode()
        result = 31 * result + headerTextStyle.hashCode()
        result = 31 * result + counterTextStyle.hashCode()
        return result
    }
}

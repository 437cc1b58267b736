/*
 * Holds eight fixed colors for a data table and gives each to composable callers as a Compose
 * State through the FioriDataTableColors methods. Every getter wraps its constructor value with
 * rememberUpdatedState. A caller reading the State inside a composition therefore sees the value
 * from the latest recomposition, while the State object itself stays the same. The value-based
 * equals and hashCode make two instances built from the same colors interchangeable, which the
 * @Stable marking relies on.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The constructor values are private and immutable, and they reach callers only through the
 * getters below.
 */
@Stable
internal class DefaultFioriDataTableColors(
    private val defaultItemColor: Color,
    private val neutralColor: Color,
    private val positiveColor: Color,
    private val criticalColor: Color,
    private val negativeColor: Color,
    private val informativeColor: Color,
    private val headerColor: Color,
    private val counterColor: Color,
) : FioriDataTableColors {
    @Composable
    override fun defaultItemColor(): State<Color> {
        // rememberUpdatedState has to run inside a composition, so each getter is @Composable.
        // Like any remember call, it is tracked by position, so calling getters conditionally or
        // in a changing order shifts the remembered slots.
        return rememberUpdatedState(defaultItemColor)
    }

    @Composable
    override fun neutralColor(): State<Color> {
        return rememberUpdatedState(neutralColor)
    }

    @Composable
    override fun positiveColor(): State<Color> {
        return rememberUpdatedState(positiveColor)
    }

    @Composable
    override fun criticalColor(): State<Color> {
        return rememberUpdatedState(criticalColor)
    }

    @Composable
    override fun negativeColor(): State<Color> {
        return rememberUpdatedState(negativeColor)
    }

    @Composable
    override fun informativeColor(): State<Color> {
        return rememberUpdatedState(informativeColor)
    }

    @Composable
    override fun headerColor(): State<Color> {
        return rememberUpdatedState(headerColor)
    }

    @Composable
    override fun counterColor(): State<Color> {
        return rememberUpdatedState(counterColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares runtime classes instead of using an is check, only another
        // DefaultFioriDataTableColors can be equal, never a different FioriDataTableColors
        // implementation with the same colors.
        if (javaClass != other?.javaClass) return false

        other as DefaultFioriDataTableColors

        if (defaultItemColor != other.defaultItemColor) return false
        if (neutralColor != other.neutralColor) return false
        if (positiveColor != other.positiveColor) return false
        if (criticalColor != other.criticalColor) return false
        if (negativeColor != other.negativeColor) return false
        if (informativeColor != other.informativeColor) return false
        if (headerColor != other.headerColor) return false
        if (counterColor != other.counterColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultItemColor.hashCode()
        result = 31 * result + neutralColor.hashCode()
        result = 31 * result + positiveColor.hashCode()
        result = 31 * result + criticalColor.hashCode()
        result = 31 * result + negativeColor.hashCode()
        result = 31 * result + informativeColor.hashCode()
        result = 31 * result + headerColor.hashCode()
        result = 31 * result + counterColor.hashCode()
        return result
    }
}

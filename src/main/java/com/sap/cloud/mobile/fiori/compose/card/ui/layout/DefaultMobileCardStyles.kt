/*
 * Wraps a card's elevation and shape so composables read them as Compose State through
 * rememberUpdatedState. That call keeps one State per call site during composition and refreshes
 * its value on each recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Default implementation of [MobileCardStyles] for a Card component.
 */
@Immutable
internal class DefaultMobileCardStyles(private val elevation: Dp, private val shape: Shape) : MobileCardStyles {
    @Composable
    override fun elevation(): State<Dp> {
        return rememberUpdatedState(elevation)
    }

    @Composable
    override fun shape(): State<Shape> {
        return rememberUpdatedState(shape)
    }
}

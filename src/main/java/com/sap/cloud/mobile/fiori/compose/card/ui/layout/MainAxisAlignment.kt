package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Stable

/**
 * Every entry maps to a vertical Arrangement, so the main axis is always vertical. Start places
 * items at the top and End at the bottom.
 */
public enum class MainAxisAlignment(
    @Stable
    internal val arrangement:
        Arrangement.Vertical,
) {
    /**
     * align item to the vertical arrangement center.
     */
    Center(Arrangement.Center),

    /**
     * align item to the vertical arrangement top.
     */
    Start(Arrangement.Top),

    /**
     * align item to the vertical arrangement bottom.
     */
    End(Arrangement.Bottom),

    /**
     * Place the children with equal space between and around each element.
     */
    SpaceEvenly(Arrangement.SpaceEvenly),

    /**
     * Place the children with equal space between them.
     */
    SpaceBetween(Arrangement.SpaceBetween),

    /**
     * Place the children with equal space around them. Note that half of
     * the space between the first child and the top, and half of the space between
     * the last child and the bottom is applied.
     */
    SpaceAround(Arrangement.SpaceAround),
}

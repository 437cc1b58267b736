/*
 * Supplies the color pair for TagColor.INDIGO: each getter asks the Fiori Horizon theme attributes
 * for accent slot 5, one as the foreground and one as the background, and both may only be called
 * during composition.
 */
package com.sap.cloud.mobile.fiori.compose.tag.model

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

internal object TagColorAccent5 : ITagColorName {
    /**
     * Foreground color
     *
     * @return [Color]
     */
    @Composable
    override fun foregroundColor(): Color {
        // Uses the same slot, 5, as backgroundColor below, so both colors of a tag come from one
        // accent.
        return getFioriHorizonAttributes(MaterialTheme).sapFioriColorAccent5
    }

    /**
     * Background color
     *
     * @return [Color]
     */
    @Composable
    override fun backgroundColor(): Color {
        return getFioriHorizonAttributes(MaterialTheme).sapFioriColorAccentBackground5
    }
}

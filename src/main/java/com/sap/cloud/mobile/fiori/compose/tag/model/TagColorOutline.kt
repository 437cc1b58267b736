/*
 * Supplies the outline tag style: an accent foreground color read from the Fiori Horizon theme in
 * MaterialTheme, paired with a transparent background, so only the foreground carries color.
 */
package com.sap.cloud.mobile.fiori.compose.tag.model

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Tag Color: Outline
 */
object TagColorOutline : ITagColorName {
    @Composable
    override fun foregroundColor(): Color {
        return MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent9
    }

    @Composable
    override fun backgroundColor(): Color {
        return Color.Transparent
    }
}

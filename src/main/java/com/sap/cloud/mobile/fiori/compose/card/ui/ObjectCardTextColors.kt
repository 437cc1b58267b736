/*
 * Supplies an object card's text colors as Compose State objects, read through value while the
 * card composes.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Text colors of an object card.
 */
@Stable
interface ObjectCardTextColors {
    @Composable
    fun titleColor(): State<Color>

    @Composable
    fun subtitleColor(): State<Color>

    @Composable
    fun footnoteColor(): State<Color>

    @Composable
    fun contentDescriptionColor(): State<Color>

}

/*
 * Supplies a data table card's text colors as Compose State objects, which the card reads through
 * value while composing.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Text colors of a data table card.
 */
@Stable
interface DataTableCardTextColors {
    @Composable
    fun titleColor(): State<Color>

    @Composable
    fun subtitleColor(): State<Color>

    /**
     * subtitleColor also colors cells without semantic color and the empty state's description.
     */
    @Composable
    fun timestampColor(): State<Color>

    @Composable
    fun moreEntriesColor(): State<Color>

}

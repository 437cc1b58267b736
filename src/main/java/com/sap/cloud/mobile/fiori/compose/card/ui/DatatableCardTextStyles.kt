/*
 * Supplies a data table card's text styles as Compose State objects, which the card reads through
 * value while composing.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of a data table card.
 */
@Stable
interface DatatableCardTextStyles {
    @Composable
    fun titleStyle(): State<TextStyle>

    @Composable
    fun subtitleStyle(): State<TextStyle>

    /**
     * timestampStyle also styles the empty state's description.
     */
    @Composable
    fun timestampStyle(): State<TextStyle>

    @Composable
    fun moreEntriesStyle(): State<TextStyle>

    /**
     * Only the style comes from here; the trend's color comes from its semantic code.
     */
    @Composable
    fun trendStyle(): State<TextStyle>

}

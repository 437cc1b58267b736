/*
 * Supplies a list card's text styles as Compose State objects, read through value while the card
 * composes.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of a list card.
 */
@Stable
interface ListCardTextStyles {
    @Composable
    fun titleStyle(): State<TextStyle>

    @Composable
    fun subtitleStyle(): State<TextStyle>

    @Composable
    fun headerStyle(): State<TextStyle>

    @Composable
    fun footnoteStyle(): State<TextStyle>

    @Composable
    fun statusStyle(): State<TextStyle>

}

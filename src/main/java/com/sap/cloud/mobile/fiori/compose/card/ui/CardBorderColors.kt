package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Border colors of a card: its content area and its buttons.
 */
@Stable
interface CardBorderColors {
    @Composable
    fun contentBorderColor(): State<Color>

    @Composable
    fun buttonBorderColor(): State<Color>
}

package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of a Fiori switch control: the switch text, its label and its text meta.
 */
@Stable
interface FioriSwitchFonts {
    @Composable
    fun captionStyle(): State<TextStyle>

    @Composable
    fun secondaryCaptionStyle(): State<TextStyle>

    @Composable
    fun subtitleStyle(): State<TextStyle>
}

package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont

/**
 * Text styles of a [FioriAlertDialog]: its title, its description and its two buttons.
 */
@Stable
interface FioriAlertDialogTextStyles {

    @Composable
    fun titleTextStyle(): State<TextStyle>

    @Composable
    fun descriptionTextStyle(): State<TextStyle>

    @Composable
    fun confirmButtonTextStyles(): FioriButtonFont

    @Composable
    fun dismissButtonTextStyles(): FioriButtonFont
}

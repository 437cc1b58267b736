package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont

/**
 * Text styles of a [FioriPrivacyNotice]: its title, its description and its button.
 */
@Stable
interface FioriPrivacyNoticeTextStyles {
    @Composable
    fun titleTextStyle(): State<TextStyle>

    @Composable
    fun descriptionTextStyle(): State<TextStyle>

    @Composable
    fun buttonTextStyles(): FioriButtonFont
}

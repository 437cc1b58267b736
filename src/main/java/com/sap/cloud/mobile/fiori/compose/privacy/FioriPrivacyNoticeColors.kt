package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColor

/**
 * Colors of a [FioriPrivacyNotice]: its title, its description and its button.
 */
@Stable
interface FioriPrivacyNoticeColors {
    @Composable
    fun titleColor(): State<Color>

    @Composable
    fun descriptionColor(): State<Color>

    @Composable
    fun buttonColors(): FioriButtonColor
}

package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of a profile header: the person's name, title and description.
 */
@Stable
interface FioriProfileHeaderTypography {
    @Composable
    fun nameStyle(): State<TextStyle>

    @Composable
    fun titleStyle(): State<TextStyle>

    @Composable
    fun descriptionStyle(): State<TextStyle>
}

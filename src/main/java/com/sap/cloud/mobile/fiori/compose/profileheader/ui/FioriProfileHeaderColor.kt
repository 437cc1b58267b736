package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors of a profile header: the person's name, title and description, and the tint of its
 * icons.
 */
@Stable
interface FioriProfileHeaderColor {
    @Composable
    fun nameColor(): State<Color>

    @Composable
    fun titleColor(): State<Color>

    @Composable
    fun descriptionColor(): State<Color>

    @Composable
    fun iconTint(): State<Color>
}

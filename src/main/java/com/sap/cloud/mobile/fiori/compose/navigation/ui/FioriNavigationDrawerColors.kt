package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors of a navigation drawer: its container and scrim, the profile header's name and details,
 * the headline and the section headers.
 */
@Stable
interface FioriNavigationDrawerColors {
    @Composable
    fun containerColor(): State<Color>

    @Composable
    fun scrimColor(): State<Color>

    @Composable
    fun nameTextColor(): State<Color>

    @Composable
    fun detailsTextColor(): State<Color>

    @Composable
    fun headlineTextColor(): State<Color>

    @Composable
    fun sectionHeaderTextColor(): State<Color>
}

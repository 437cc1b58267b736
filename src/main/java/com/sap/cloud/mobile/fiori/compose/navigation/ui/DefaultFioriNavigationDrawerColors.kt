package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Defines the theme colors used in Fiori navigation drawer UI content.
 */
public class DefaultFioriNavigationDrawerColors(
    private val containerColor: Color,
    private val headlineTextColor: Color,
    private val sectionHeaderTextColor: Color,
    private val nameTextColor: Color,
    private val detailsTextColor: Color,
    private val scrimColor: Color
) : FioriNavigationDrawerColors {

    /**
     * Represents the background color used in the drawer surface.
     */
    @Composable
    override fun containerColor(): State<Color> = rememberUpdatedState(containerColor)

    /**
     * Represents the scrim color used in the modal drawer mode.
     */
    @Composable
    override fun scrimColor(): State<Color> = rememberUpdatedState(scrimColor)

    /**
     * Color of the name label text in the drawer header.
     */
    @Composable
    override fun nameTextColor(): State<Color> = rememberUpdatedState(nameTextColor)

    /**
     * Color of the details label text in the drawer header.
     */
    @Composable
    override fun detailsTextColor(): State<Color> = rememberUpdatedState(detailsTextColor)

    /**
     * Color of the headline text in the drawer header.
     */
    @Composable
    override fun headlineTextColor(): State<Color> = rememberUpdatedState(headlineTextColor)

    /**
     * Color of the section header text in the drawer.
     */
    @Composable
    override fun sectionHeaderTextColor(): State<Color> = rememberUpdatedState(sectionHeaderTextColor)
}

/*
 * Holds the profile header's name, title, description and icon tint colors and returns each one as
 * Compose State. Through rememberUpdatedState, each State is kept per call site and refreshed on
 * every recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Color.Unspecified defaults are stored as given; FioriProfileHeaderDefaults.color replaces
 * unspecified values with theme colors before it builds this class.
 */
internal class DefaultFioriProfilerHeaderColor(
    private val nameColor: Color = Color.Unspecified,
    private val titleColor: Color = Color.Unspecified,
    private val descriptionColor: Color = Color.Unspecified,
    private val iconTint: Color = Color.Unspecified
) : FioriProfileHeaderColor {

    @Composable
    override fun nameColor(): State<Color> {
        return rememberUpdatedState(nameColor)
    }

    @Composable
    override fun titleColor(): State<Color> {
        return rememberUpdatedState(titleColor)
    }

    @Composable
    override fun descriptionColor(): State<Color> {
        return rememberUpdatedState(descriptionColor)
    }

    @Composable
    override fun iconTint(): State<Color> {
        return rememberUpdatedState(iconTint)
    }
}

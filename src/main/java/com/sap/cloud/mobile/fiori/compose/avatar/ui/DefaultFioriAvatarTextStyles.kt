/*
 * Returns the two text styles given at construction from @Composable getters, unchanged and not
 * merged with any theme style, so new styles require a new instance.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Default implementation of [FioriAvatarTextStyles] using the provided parameters
 */
internal class DefaultFioriAvatarTextStyles(
    private val textTextStyle: TextStyle,
    private val displayNumberAvatarStackStyle: TextStyle
) : FioriAvatarTextStyles {
    @Composable
    override fun textTextStyle(): TextStyle = textTextStyle

    @Composable
    override fun displayNumberAvatarStackStyle(): TextStyle = displayNumberAvatarStackStyle
}

package com.sap.cloud.mobile.fiori.compose.tag.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Supplies the foreground (text) and background colors of one [TagColor].
 */
interface ITagColorName {
    /**
     * Foreground color
     */
    @Composable
    fun foregroundColor(): Color

    /**
     * Background color
     */
    @Composable
    fun backgroundColor(): Color
}

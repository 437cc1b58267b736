package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The text styles of a chip group: the error message, the label, the chip's own text and the
 * helper text.
 */
interface FioriChipTextStyles {
    @Composable
    fun errorMessageTextStyle(): TextStyle

    @Composable
    fun labelTextStyle(): TextStyle

    @Composable
    fun chipTextStyle(): TextStyle

    @Composable
    fun helperTextStyle(): TextStyle
}

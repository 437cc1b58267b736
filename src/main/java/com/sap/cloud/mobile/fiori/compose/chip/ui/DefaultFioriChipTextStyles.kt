/*
 * Stores four text styles given at construction and returns each unchanged from the matching
 * composable getter of FioriChipTextStyles.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Parameters share the getters' names. Inside each getter the bare name without parentheses refers
 * to the property, not a recursive call.
 */
internal class DefaultFioriChipTextStyles internal constructor(
    private val errorMessageTextStyle: TextStyle,

    private val labelTextStyle: TextStyle,

    private val chipTextStyle: TextStyle,

    private val helperTextStyle: TextStyle
) : FioriChipTextStyles {
    @Composable
    override fun errorMessageTextStyle(): TextStyle {
        return errorMessageTextStyle
    }

    @Composable
    override fun labelTextStyle(): TextStyle {
        return labelTextStyle
    }

    @Composable
    override fun chipTextStyle(): TextStyle {
        return chipTextStyle
    }

    @Composable
    override fun helperTextStyle(): TextStyle {
        return helperTextStyle
    }

}

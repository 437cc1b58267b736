package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Default implementation of [FioriNumericKpiTextStyles].
 *
 * @property valueTextStyle Text style for the main value.
 * @property prefixTextStyle Text style for the prefix.
 * @property suffixTextStyle Text style for the suffix.
 * @property labelTextStyle Text style for the label.
 */
internal class DefaultFioriNumericKpiTextStyles(
    private val valueTextStyle: TextStyle,
    private val prefixTextStyle: TextStyle,
    private val suffixTextStyle: TextStyle,
    private val labelTextStyle: TextStyle,
) : FioriNumericKpiTextStyles {

    /** Returns the text style for the main value. */
    @Composable override fun valueTextStyle(): State<TextStyle> = rememberUpdatedState(valueTextStyle)

    /** Returns the text style for the prefix. */
    @Composable override fun prefixTextStyle(): State<TextStyle> = rememberUpdatedState(prefixTextStyle)

    /** Returns the text style for the suffix. */
    @Composable override fun suffixTextStyle(): State<TextStyle> = rememberUpdatedState(suffixTextStyle)

    /** Returns the text style for the label. */
    @Composable override fun labelTextStyle(): State<TextStyle> = rememberUpdatedState(labelTextStyle)
}

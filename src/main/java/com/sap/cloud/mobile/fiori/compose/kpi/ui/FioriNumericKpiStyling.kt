/*
 * Declares the three stable interfaces a numeric KPI takes its look from: colors, dimensions with
 * raw font metrics, and finished text styles. Every getter is composable and returns a State, so
 * an implementation may read theme values and callers read .value during composition.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Colors of a numeric KPI.
 */
@Stable
interface FioriNumericKpiColors {
    @Composable
    fun valueColor(): State<Color>

    @Composable
    fun labelColor(): State<Color>

    /**
     * There is one trend color for each semantic color name, apart from the plain value, label and
     * icon colors.
     */
    @Composable
    fun trendColorNeutral(): State<Color>

    @Composable
    fun trendColorPositive(): State<Color>

    @Composable
    fun trendColorNegative(): State<Color>

    @Composable
    fun trendColorCritical(): State<Color>

    @Composable
    fun trendColorInformative(): State<Color>

    @Composable
    fun iconColor(): State<Color>
}

/**
 * Dimensions and font sizes of a numeric KPI.
 */
@Stable
interface FioriNumericKpiStyles {
    @Composable
    fun kpiHeight(): State<Dp>

    @Composable
    fun trendHeight(): State<Dp>

    @Composable
    fun trendWidth(): State<Dp>

    /**
     * The padding under the value depends on what precedes the value: a trend triangle or an icon.
     */
    @Composable
    fun valueBottomPaddingWithTrend(): State<Dp>

    @Composable
    fun valueBottomPaddingWithIcon(): State<Dp>

    @Composable
    fun iconSize(): State<Dp>

    /**
     * The prefix, suffix and value each have their own font size and line height, so they can
     * differ in size on one line.
     */
    @Composable
    fun prefixFontSize(): State<TextUnit>

    @Composable
    fun prefixLineHeight(): State<TextUnit>

    @Composable
    fun suffixFontSize(): State<TextUnit>

    @Composable
    fun suffixLineHeight(): State<TextUnit>

    @Composable
    fun valueFontSize(): State<TextUnit>

    @Composable
    fun valueLineHeight(): State<TextUnit>

    @Composable
    fun valueLetterSpacing(): State<TextUnit>
}

/**
 * Text styles of a numeric KPI.
 */
@Stable
interface FioriNumericKpiTextStyles {
    /**
     * These are complete TextStyles, separate from the raw font metrics in FioriNumericKpiStyles.
     */
    @Composable
    fun valueTextStyle(): State<TextStyle>

    @Composable
    fun prefixTextStyle(): State<TextStyle>

    @Composable
    fun suffixTextStyle(): State<TextStyle>

    @Composable
    fun labelTextStyle(): State<TextStyle>
}

package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Represents the styles of the FioriNumericKpi
 *
 * @property kpiHeight: Represents the height of the KPI
 * @property trendHeight: Represents the height of the trend
 * @property trendWidth: Represents the width of the trend
 * @property valueBottomPaddingWithTrend: Represents the bottom padding of the value with trend
 * @property valueBottomPaddingWithIcon: Represents the bottom padding of the value with icon
 * @property iconSize: Represents the size of the icon
 * @property prefixFontSize: Represents the font size of the prefix
 * @property prefixLineHeight: Represents the line height of the prefix
 * @property suffixFontSize: Represents the font size of the suffix
 * @property suffixLineHeight: Represents the line height of the suffix
 * @property valueFontSize: Represents the font size of the value
 * @property valueLineHeight: Represents the line height of the value
 * @property valueLetterSpacing: Represents the letter spacing of the value
 */
@Immutable
internal class DefaultFioriNumericKpiStyles(
    private val kpiHeight: Dp,
    private val trendHeight: Dp,
    private val trendWidth: Dp,
    private val valueBottomPaddingWithTrend: Dp,
    private val valueBottomPaddingWithIcon: Dp,
    private val iconSize: Dp,
    private val prefixFontSize: TextUnit,
    private val prefixLineHeight: TextUnit,
    private val suffixFontSize: TextUnit,
    private val suffixLineHeight: TextUnit,
    private val valueFontSize: TextUnit,
    private val valueLineHeight: TextUnit,
    private val valueLetterSpacing: TextUnit
) : FioriNumericKpiStyles {

    @Composable
    override fun kpiHeight(): State<Dp> {
        return rememberUpdatedState(kpiHeight)
    }

    @Composable
    override fun trendHeight(): State<Dp> {
        return rememberUpdatedState(trendHeight)
    }

    @Composable
    override fun trendWidth(): State<Dp> {
        return rememberUpdatedState(trendWidth)
    }

    /**
     * The value has two separate bottom paddings, one for layouts with a trend and one for layouts
     * with an icon. This class never picks between them; the caller decides which applies.
     */
    @Composable
    override fun valueBottomPaddingWithTrend(): State<Dp> {
        return rememberUpdatedState(valueBottomPaddingWithTrend)
    }

    @Composable
    override fun valueBottomPaddingWithIcon(): State<Dp> {
        return rememberUpdatedState(valueBottomPaddingWithIcon)
    }

    @Composable
    override fun iconSize(): State<Dp> {
        return rememberUpdatedState(iconSize)
    }

    /**
     * TextUnit values may be sp, em or Unspecified, and each getter passes them through unchanged
     * with no conversion or clamping.
     */
    @Composable
    override fun prefixFontSize(): State<TextUnit> {
        return rememberUpdatedState(prefixFontSize)
    }

    @Composable
    override fun prefixLineHeight(): State<TextUnit> {
        return rememberUpdatedState(prefixLineHeight)
    }

    @Composable
    override fun suffixFontSize(): State<TextUnit> {
        return rememberUpdatedState(suffixFontSize)
    }

    @Composable
    override fun suffixLineHeight(): State<TextUnit> {
        return rememberUpdatedState(suffixLineHeight)
    }

    @Composable
    override fun valueFontSize(): State<TextUnit> {
        return rememberUpdatedState(valueFontSize)
    }

    @Composable
    override fun valueLineHeight(): State<TextUnit> {
        return rememberUpdatedState(valueLineHeight)
    }

    /**
     * Letter spacing is passed through as given; zero or Unspecified is returned as is.
     */
    @Composable
    override fun valueLetterSpacing(): State<TextUnit> {
        return rememberUpdatedState(valueLetterSpacing)
    }
}

package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors to be used for the colors of the FioriNumericKpi.
 *
 * @property valueColor Represents the color that must be applied to the value of the numeric KPI
 * @property labelColor Represents the color that must be applied to the label of the numeric KPI
 * @property trendColorNeutral Represents trend color for neutral state
 * @property trendColorPositive Represents trend color for positive state
 * @property trendColorNegative Represents trend color for negative state
 * @property trendColorCritical Represents trend color for critical state
 * @property trendColorInformative Represents trend color for informative state
 * @property iconColor Represents the color that must be applied to the icon of the numeric KPI
 */
@Immutable
internal class DefaultFioriNumericKpiColors(
    private val valueColor: Color,

    private val labelColor: Color,

    private val trendColorNeutral: Color,

    private val trendColorPositive: Color,

    private val trendColorNegative: Color,

    private val trendColorCritical: Color,

    private val trendColorInformative: Color,

    private val iconColor: Color
) : FioriNumericKpiColors {


    /**
     * Each getter wraps its color in rememberUpdatedState, so it must be called during
     * composition. The returned State keeps one identity across recompositions but always holds
     * the latest constructor value, so a lambda holding it reads the current color.
     */
    @Composable
    override fun valueColor(): State<Color> {
        return rememberUpdatedState(valueColor)
    }


    @Composable
    override fun labelColor(): State<Color> {
        return rememberUpdatedState(labelColor)
    }

    /**
     * The five trend colors are kept apart, one per state, and none falls back to another.
     */
    @Composable
    override fun trendColorNeutral(): State<Color> {
        return rememberUpdatedState(trendColorNeutral)
    }

    @Composable
    override fun trendColorPositive(): State<Color> {
        return rememberUpdatedState(trendColorPositive)
    }


    @Composable
    override fun trendColorNegative(): State<Color> {
        return rememberUpdatedState(trendColorNegative)
    }


    @Composable
    override fun trendColorCritical(): State<Color> {
        return rememberUpdatedState(trendColorCritical)
    }


    @Composable
    override fun trendColorInformative(): State<Color> {
        return rememberUpdatedState(trendColorInformative)
    }


    @Composable
    override fun iconColor(): State<Color> {
        return rememberUpdatedState(iconColor)
    }

}

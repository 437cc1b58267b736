/*
 * Supplies the calendar's colors by storing one Color per role at construction and returning each,
 * unchanged, from the matching FioriCalendarColors getter. The fields are private vals, so an
 * instance gives the same colors for as long as it lives, and changing a color means building a
 * new instance.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Default colors for the Calendar component
 */
internal class DefaultCalendarColors(
    private val buttonContainerColor: Color,
    private val buttonContentColor: Color,
    private val handleColor: Color,
    private val titleTextColor: Color,
    private val subtitleTextColor: Color,
    private val largeTitleTextColor: Color,
    private val weekLabelTextColor: Color,
    private val dateLabelTextColor: Color,
    private val dateLabelTodayTextColor: Color,
    private val dateLabelSelectedTextColor: Color,
    private val dateLabelPrevTextColor: Color,
    private val dateLabelTodayStrokeColor: Color,
    private val dateLabelSelectedStrokeColor: Color,
    private val dateLabelSelectedColor: Color,
    private val focusedStrokeColor: Color,
    private val defaultRippleColor: Color,
    private val selectedRippleColor: Color,
    private val headerContainerColor: Color,
    private val dateLayoutBackgroundColor: Color,
) : FioriCalendarColors {

    @Composable
    override fun buttonContainerColor() = buttonContainerColor

    @Composable
    override fun buttonContentColor() = buttonContentColor

    @Composable
    override fun titleTextColor() = titleTextColor

    @Composable
    override fun subtitleTextColor() = subtitleTextColor

    /**
     * Getter order differs from constructor order (headerContainerColor sits near the end of the
     * constructor), so positional construction must follow the constructor list, not this one.
     */
    @Composable
    override fun headerContainerColor() = headerContainerColor

    @Composable
    override fun largeTitleTextColor() = largeTitleTextColor

    @Composable
    override fun handleColor() = handleColor

    @Composable
    override fun weekLabelTextColor() = weekLabelTextColor

    @Composable
    override fun dateLabelTextColor() = dateLabelTextColor

    @Composable
    override fun dateLabelTodayTextColor() = dateLabelTodayTextColor

    @Composable
    override fun dateLabelSelectedTextColor() = dateLabelSelectedTextColor

    @Composable
    override fun dateLabelPrevTextColor() = dateLabelPrevTextColor

    @Composable
    override fun dateLabelTodayStrokeColor() = dateLabelTodayStrokeColor

    @Composable
    override fun dateLabelSelectedStrokeColor() = dateLabelSelectedStrokeColor

    /**
     * Kept apart from dateLabelSelectedStrokeColor; the two are passed in and returned
     * independently.
     */
    @Composable
    override fun dateLabelSelectedColor() = dateLabelSelectedColor

    @Composable
    override fun focusedStrokeColor() = focusedStrokeColor

    @Composable
    override fun defaultRippleColor() = defaultRippleColor

    /**
     * Paired with defaultRippleColor; neither is derived from the other.
     */
    @Composable
    override fun selectedRippleColor() = selectedRippleColor

    @Composable
    override fun dateLayoutBackgroundColor() = dateLayoutBackgroundColor
}

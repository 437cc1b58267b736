/*
 * Declares the full set of colors a calendar implementation must supply. It covers the header, the
 * title texts, week labels, date labels in their normal, today, selected and previous states,
 * buttons, the focus stroke, the handle and ripples. Every getter is composable, so an
 * implementation can resolve its colors from composition, such as the current theme, where they
 * are used.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("TooManyFunctions")
/**
 * Represents the colors used in the FioriCalendar component in different states.
 *
 * Providing custom implementation of this interface will allow you to change the calendar colors.
 */
interface FioriCalendarColors {
    @Composable
    fun headerContainerColor(): Color

    @Composable
    fun dateLayoutBackgroundColor(): Color

    @Composable
    fun titleTextColor(): Color

    @Composable
    fun subtitleTextColor(): Color

    @Composable
    fun largeTitleTextColor(): Color

    @Composable
    fun weekLabelTextColor(): Color

    @Composable
    fun dateLabelTextColor(): Color

    @Composable
    fun dateLabelTodayTextColor(): Color

    @Composable
    fun dateLabelTodayStrokeColor(): Color

    /**
     * Selected dates have three separate colors, for the fill, the text and the stroke, so each
     * can be set on its own.
     */
    @Composable
    fun dateLabelSelectedColor(): Color

    @Composable
    fun dateLabelSelectedTextColor(): Color

    @Composable
    fun dateLabelSelectedStrokeColor(): Color

    @Composable
    fun dateLabelPrevTextColor(): Color

    @Composable
    fun buttonContainerColor(): Color

    @Composable
    fun buttonContentColor(): Color

    @Composable
    fun focusedStrokeColor(): Color

    @Composable
    fun handleColor(): Color

    @Composable
    fun defaultRippleColor(): Color

    @Composable
    fun selectedRippleColor(): Color
}

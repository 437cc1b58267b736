package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Animated content for the week layout of a calendar row. It passes the same values as the month
 * variant, but to WeekView.
 */
internal class CalendarRowWeekContent(
    private val locale: Locale,
    private val currentCalendar: Calendar,
    private val visibleCalendar: Calendar,
    private val currDayOfWeek: Int,
    private val state: FioriCalendarState,
    private val selectedDate: Date,
    private val rowWidth: Dp,
    private val labelWidth: Dp,
    private val colors: FioriCalendarColors,
    private val textStyles: FioriCalendarTextStyles,
    private val styles: FioriCalendarStyles,
    private val updateSelectedDate: (Date) -> Unit,
) {

    /** Composes WeekView with the row's values; called from the row's AnimatedVisibility content. */
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // The arguments must stay in step with the month variant so that both views receive
        // identical inputs.
        WeekView(
            locale,
            currentCalendar,
            visibleCalendar,
            currDayOfWeek,
            state,
            selectedDate,
            rowWidth,
            labelWidth,
            colors,
            textStyles,
            styles,
            updateSelectedDate,
        )
    }
}

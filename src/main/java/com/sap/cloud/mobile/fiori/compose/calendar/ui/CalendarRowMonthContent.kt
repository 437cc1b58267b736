package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.functions.Function3

/**
 * Animated content for the month layout of a calendar row. It passes the row's values straight to
 * MonthView.
 */
private class CalendarRowMonthContent(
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
    private val dirty: Int,
    private val dirty1: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * There is no skip check here, so each call composes MonthView again. Its change flags are
     * built from the enclosing dirty and dirty1 values.
     */
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, i: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1491057459,
                i,
                -1,
                "com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarRow.<anonymous>.<anonymous>.<anonymous> (FioriCalendar.kt:1017)"
            )
        }
        // rowWidth and labelWidth come from the enclosing layout, where rowWidth is seven label
        // widths.
        MonthView(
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
            composer,
            (dirty and 3670016 or 295496) or (dirty and 29360128) or (dirty and 234881024) or (dirty and 1879048192),
            (dirty and 14) or (dirty1 shl 3 and 112)
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.calendar.util.getCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDayStart
import com.sap.cloud.mobile.fiori.compose.calendar.util.isSameMonthDate
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import java.util.Calendar
import java.util.Date

@Composable
@Preview(
    name = "Calendar Week View Light",
    showBackground = false,
    device = Devices.PIXEL_4,
    showSystemUi = true,
)
@Preview(
    name = "Calendar Week View Dark",
    showBackground = false,
    device = Devices.PIXEL_4,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showSystemUi = true,
)
fun FioriCalendarWeekPreview() {
    FioriHorizonTheme {
        FioriCalendarPreview(
            mode = FioriCalendarPreviewMode.WEEKMODE,
            firstDayOfWeek = Calendar.MONDAY,
            isSelectionPersistent = false
        )
    }
}

@Composable
@Preview(
    name = "Calendar Month View Light",
    showBackground = false,
    device = Devices.PIXEL_4,
    showSystemUi = true
)
@Preview(
    name = "Calendar Month View Dark",
    showBackground = false,
    device = Devices.PIXEL_4,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showSystemUi = true,
)
fun FioriCalendarMonthPreview() {
    FioriHorizonTheme {
        FioriCalendarPreview(
            mode = FioriCalendarPreviewMode.MONTHMODE,
            firstDayOfWeek = Calendar.SUNDAY,
            isSelectionPersistent = true
        )
    }
}

@Composable
@Preview(
    name = "Calendar Expandable View",
    showBackground = false,
    device = Devices.PIXEL_4,
    showSystemUi = true
)
fun FioriCalendarExpandablePreview() {
    FioriHorizonTheme {
        FioriCalendarPreview(
            mode = FioriCalendarPreviewMode.EXPANDABLE,
            firstDayOfWeek = Calendar.SUNDAY,
            isSelectionPersistent = false
        )
    }
}

// Scrolls the calendar list only when the index lies within its bounds.
private suspend fun safelyScroll(state: FioriCalendarState, index: Int) {
    if (index in 0..<state.calendarList.size) {
        state.lazyListState.scrollToItem(index)
    }
}

/**
 * Either syncs the header month and year, or picks a new selected date for the visible page.
 */
private fun FioriCalendarState.updateMonthYearSelectedDate(
    isSelectionPersistent: Boolean,
    minDate: Date,
    maxDate: Date,
) {
    val calendarInstance = getCalendar(locale)
    // With persistent selection, or right after an expandable type switch, the selected date is
    // kept and only the header month and year follow it.
    if (isSelectionPersistent || expandableTypeSwitched.value) {
        currentMonth.value = fioriCalendarGetMonth()
        currentYear.value = fioriCalendarGetYear()
    } else {
        if (type == ViewType.WEEK) {
            // Read the weekday before the time is replaced, so the selection lands on that same
            // weekday within the visible week.
            val dayOfWeek = calendarInstance.get(Calendar.DAY_OF_WEEK)
            calendarInstance.time = visibleCalendar.value.time
            calendarInstance[Calendar.DAY_OF_WEEK] = dayOfWeek
        } else if (type == ViewType.MONTH && !isSameMonthDate(getCalendar(locale), visibleCalendar.value)) {
            // Reached only when the visible month differs from the one getCalendar gives, so the
            // selection moves to that month's 1st. Otherwise the instance keeps its own date.
            calendarInstance.time = visibleCalendar.value.time
            calendarInstance[Calendar.DAY_OF_MONTH] = 1
        }
        val calendarSelectedDate = calendarInstance.time
        // The date is cut to the start of its day before being checked against minDate and
        // maxDate.
        val date = getDayStart(calendarSelectedDate, locale)
        fioriCalendarUpdateSelectedDate(date, minDate, maxDate)
    }
}

package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderData
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.calendar.util.getCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDayStart
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Specifies the Drag Motion Event for the expandable calendar
 */
internal fun Modifier.expandableDragModifier(state: FioriCalendarState)=composed {
    // pointerInput(Unit) never restarts, so the handler reads the state through this holder to see
    // the latest value after recomposition.
    val expandableState = rememberUpdatedState(state)
    pointerInput(Unit) {
        expandableDragHandler(state = expandableState)
    }
}

/*A list of `Calendar`s marking the start of each week (ViewType.WEEK) or month (ViewType.MONTH)
* between the start date and the end date, without duplicates.
* @param viewType: the current view type: month, week, or expandable
* @param locale: the locale used to create the calendars
* @param startDate: first date of the range
* @param endDate: last date of the range
* @param startingDay: the day of the week the Calendar should begin on
*/
private fun createCalendarList(viewType: ViewType, locale: Locale, startDate: Date, endDate: Date, startingDay: StartingDay): List<Calendar> {
    /* simply store the calendar in the new calendar array */
    val calendarList = mutableListOf<Calendar>()
    val startOfWeekDate = getDayStart(startDate, locale)
    val endOfWeekDate = getDayStart(endDate, locale)
    val weekCalendar = getCalendar(locale)
    weekCalendar.time = startOfWeekDate
    val day = weekCalendar.get(Calendar.DAY_OF_WEEK)
    val calendarField:Int
    val stepAmount:Int= when(viewType) {
        ViewType.WEEK -> {
            /* move back to the first day of the week */
            val adjustment = (day + (7 - startingDay.ordinal))% 7
            weekCalendar.add(Calendar.DATE, -adjustment)
            calendarField = Calendar.DATE

            7

        }
        ViewType.MONTH -> {
            calendarField = Calendar.MONTH
            1
        }
        else -> {
            calendarField = Calendar.DATE
            0
        }
    }

    var endingCalendar = getCalendar(locale)
    endingCalendar.time = endOfWeekDate
    // The loop bound is exclusive, so the end is pushed one unit past endDate to keep the week or
    // month holding endDate in the list.
    endingCalendar.add(calendarField,1)
    /* month steps start from the first day of each month */
    if (calendarField == Calendar.MONTH) {
        endingCalendar.set(Calendar.DAY_OF_MONTH,1)
        // Both calendars are pinned to the 1st so each month entry is a month start and the bound
        // is the first day of the month after endDate.
        weekCalendar.set(Calendar.DAY_OF_MONTH,1)
    }

    while (weekCalendar.time.before(endingCalendar.time)) {
        // A new Calendar is stored each time because weekCalendar keeps being mutated. Adding it
        // directly would make every entry share one instance.
        val calendar = getCalendar(locale)
        calendar.time = weekCalendar.time
        calendarList.add(calendar)
        weekCalendar.add(calendarField, stepAmount)
    }
    // Drops equal entries and keeps the first occurrence in its original order.
    return calendarList.distinct()
}
@Composable
private fun CalendarLayout(
    modifier: Modifier,
    showExpandableDragHandle: Boolean,
    isWindowHeightCompact: Boolean,
    onlyShowWeekView: Boolean,
    viewType: ViewType,
    headerData: HeaderData,
    currentMonth: String,
    currentYear: String,
    textStyles: FioriCalendarTextStyles,
    styles: FioriCalendarStyles,
    state: FioriCalendarState,
    colors: FioriCalendarColors,
    visibleCalendar: Calendar,
    locale: Locale,
    dayFormat: Int,
    selectedDate: Date,
    headerNavigationIcon: (@Composable () -> Unit)?,
    headerActions: (@Composable RowScope.() -> Unit)?,
    updateSelectedDateOnUserChange: (Date) -> Unit
) {
    Surface(modifier = modifier) {
        /* Fill out the calendar so that it matches the parent width */
        var layoutModifier = Modifier.fillMaxWidth()
        /* With only the week view, no drag handle needed */
        val isVisible =showExpandableDragHandle && viewType == ViewType.EXPANDABLE && !onlyShowWeekView
        /* No drag handling for the month view when the window height is compact */
        if (isVisible && !(isWindowHeightCompact && state.type == ViewType.MONTH)) {
            // Drag handling is attached only when the handle is shown, and never for the month
            // view in a compact-height window.
            layoutModifier = layoutModifier.then(Modifier.expandableDragModifier(state))
        }
        /* Draw main content */
        Column(
            modifier = layoutModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (headerData.enabled) {
                var headerTitle: String?=headerData.title
                // Null and empty titles are treated alike. The month and year fill the title only
                // when they are not used as the subtitle, so at most one of the two gets the date.
                if ((headerTitle == null || headerTitle.isEmpty()) && !headerData.useDateAsSubtitle) {
                    headerTitle = "$currentMonth $currentYear"
                }
                var headerSubtitle: String?=headerData.subtitle
                if ((headerSubtitle == null || headerSubtitle.isEmpty()) && headerData.useDateAsSubtitle) {
                    headerSubtitle = "$currentMonth $currentYear"
                }
                // Missing slots are replaced with empty composables.
                FioriCalendarHeader(state,headerTitle, headerSubtitle, headerNavigationIcon ?: {}, headerActions ?: {}, headerData.headerType, colors, textStyles)
            }

            /* Date area below the header */
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.dateLayoutBackgroundColor)
                    .padding(
                        PaddingValues(
                            start = styles.labelAreaPaddingLeft,
                            end = styles.labelAreaPaddingRight
                        )
                    )
            ) {
                // isVisible is passed on even when the drag modifier was left off for a compact
                // month view.
                CalendarLayoutContent(
                    styles,
                    state,
                    locale,
                    dayFormat,
                    colors,
                    textStyles,
                    visibleCalendar,
                    viewType,
                    selectedDate,
                    updateSelectedDateOnUserChange,
                    isVisible,
                    isWindowHeightCompact
                )
            }
        }
    }
}

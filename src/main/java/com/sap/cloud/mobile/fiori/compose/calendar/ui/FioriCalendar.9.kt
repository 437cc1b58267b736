package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.calendar.util.getCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDayStart
import com.sap.cloud.mobile.fiori.compose.calendar.util.isSameDate
import com.sap.cloud.mobile.fiori.compose.calendar.util.isSameMonthDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Composable
private fun MonthView(
    locale: Locale,
    currCal: Calendar,
    visibleCalendar: Calendar,
    currDayOfWeek: Int,
    state: FioriCalendarState,
    selectedDate: Date,
    rowWidth: Dp,
    labelWidth: Dp,
    colors: FioriCalendarColors,
    textStyles: FioriCalendarTextStyles,
    styles: FioriCalendarStyles,
    updateSelectedDate: (Date) -> Unit,
) {
    // the value to move back to the start of the month
    val currDay = getCalendar(locale)
    // start from the date of the current calendar
    currDay.time = currCal.time

    // Day of month of the starting date. It is used below to tell whether stepping back to the
    // week start crossed into the previous month.
    val today = currDay[Calendar.DATE]
    // days between the current day and the first day of its week
    val offset = (currDayOfWeek + (7 - state.startingDay.ordinal)) % 7
    // move calendar back to the first day of the current week
    currDay.add(
        Calendar.DATE, -offset
    )
    // hold the backwards move so we can calculate the current week number
    var wkOffset = 0
    var calDay = currDay[Calendar.DATE]
    // When the week start's day number exceeds today's, it lies in the previous month, so this
    // week is already the first row and no further weeks are counted.
    var weekZero = calDay > today
    // move it back to the beginning of the current month
    while (calDay > 1 && !weekZero) {
        // Each pass steps back one week until the day number reaches 1 or below. For example, with
        // today on the 15th and an offset of 2, calDay goes 13, 6, -1, so wkOffset is 2.
        calDay -= 7
        // keep track of the first week we see
        wkOffset++
    }


    // First week of month
    currDay.time = currCal.time
    // Start of the first row. It may fall in the previous month.
    currDay.add(Calendar.DATE, -offset - (7 * wkOffset))

    // last week of month
    val finalWeekDay = getCalendar(locale)
    finalWeekDay.time = currDay.time
    // Adding 35 days gives the start of a sixth row. A day number of 7 or less there means it is
    // already in the next month, so the fifth row is the last.
    finalWeekDay.add(Calendar.DATE, 35)
    // creating 6 row with same day names

    Column(
        modifier = Modifier.testTag("CALENDAR_MONTH_TEST_TAG"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // create days for specific months
        for (i in 1 until 7) {
            // every 5th row is quite often depending on how the month ends
            val isLastWeek = ((i == 5) &&
                    (finalWeekDay[Calendar.DATE] <= 7)) || (i == 6)
            val isFirstWeek = i == 1

            // no 5th week, not needed
            if (((i == 5) || (i == 6)) && (currDay[Calendar.DATE] <= 7)) break

            if (i != 1)
                Spacer(Modifier.height(styles.dateRowPaddingVertical))
            // DateRow advances currDay by seven days. The next row and the break check above
            // depend on that advance.
            DateRow(
                state,
                state.dateFormat,
                currDay,
                visibleCalendar,
                locale,
                selectedDate,
                state.startDate,
                state.endDate,
                rowWidth,
                labelWidth,
                state.showOutOfMonthDates,
                isFirstWeek,
                isLastWeek,
                colors,
                textStyles,
                styles,
                updateSelectedDate
            )
        }
    }
}

@Composable
private fun DateRow(
    state: FioriCalendarState,
    dateFormat: String,
    calendar: Calendar,
    visibleCalendar: Calendar,
    locale: Locale,
    selectedDate: Date,
    startDate: Date,
    endDate: Date,
    rowWidth: Dp,
    labelWidth: Dp,
    showOutOfMonthDates: Boolean,
    isFirstDateInLayout: Boolean,
    isLastDateInLayout: Boolean,
    colors: FioriCalendarColors,
    textStyles: FioriCalendarTextStyles,
    styles: FioriCalendarStyles,
    updateSelectedDate: (Date) -> Unit
) {
    // todo: still not certain about using default min size over defined min size
    val dateLabelHeight = styles.dateLabelHeight
    // the row of dates
    Row(
        modifier = Modifier
            .defaultMinSize(rowWidth, dateLabelHeight)
            .testTag("CALENDAR_DATE_ROW_TEST_TAG"),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        val simpleDateFormat =
            SimpleDateFormat(dateFormat, locale)
        val simpleDateFormatDayOfWeek =
            SimpleDateFormat("EEEE, MMM d, yyyy", locale)

        val selectedSuffix =
            stringResource(R.string.calendar_selected_content_desc)
        val todaySuffix =
            stringResource(R.string.calendar_today_content_desc)

        val today = getCalendar(locale)
        // The range limits are widened by one day because after() and before() are strict. This
        // makes both startDate and endDate selectable whatever the cell's time of day.
        val start = getDayStart(startDate, locale)

        val startCalendar = getCalendar(locale)
        startCalendar.time = start
        // show dates from calendar range the user chose
        startCalendar.add(Calendar.DATE, -1)

        val end = getDayStart(endDate, locale)

        val endCalendar = getCalendar(locale)
        endCalendar.time = end
        endCalendar.add(Calendar.DATE, 1)

        // each cell clickable to select
        for (daysOfWeek in 0 until 7) {
            // date label formatted for the specified style
            val currentDate = calendar.time
            val dateText = simpleDateFormat.format(currentDate)

            val isToday = isSameDate(today, calendar)
            val selStart = getDayStart(selectedDate, locale)
            // Both sides are reduced to the start of the day, so the time of day is ignored.
            val isSelected = selStart == getDayStart(currentDate, locale)

            val isInCurrentMonth = !isSameMonthDate(visibleCalendar, calendar)
            val isInValidRange = calendar.time.after(startCalendar.time) &&
                    calendar.time.before(endCalendar.time)
            var contentDesc = simpleDateFormatDayOfWeek.format(currentDate)
            // When both apply, the today label comes before the selected label, and the spoken
            // date comes last.
            if (isToday && isSelected) {
                contentDesc = "$todaySuffix, $selectedSuffix, $contentDesc"
            } else if (isToday) {
                contentDesc = "$todaySuffix, $contentDesc"
            } else if (isSelected) {
                contentDesc = "$selectedSuffix, $contentDesc"
            }

            var isFirstColumnInLayout = false
            var isLastColumnInLayout = false
            when (daysOfWeek) {
                0 -> {
                    isFirstColumnInLayout = true
                }

                6 -> {
                    isLastColumnInLayout = true
                }

                else -> {}
            }
            DateLabel(
                state,
                isToday,
                isSelected,
                isInCurrentMonth,
                showOutOfMonthDates,
                isInValidRange,
                isFirstColumnInLayout,
                isLastColumnInLayout,
                isFirstDateInLayout,
                isLastDateInLayout,
                dateText,
                contentDesc,
                labelWidth,
                colors,
                textStyles,
                styles,
            ) {
                // currentDate is taken before calendar is advanced, so each cell selects its own
                // day. The day start is passed on.
                updateSelectedDate(getDayStart(currentDate, locale))
            }
            // move to next day
            calendar.add(Calendar.DATE, 1)
        }
    }
}

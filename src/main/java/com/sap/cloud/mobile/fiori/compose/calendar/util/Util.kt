package com.sap.cloud.mobile.fiori.compose.calendar.util

import android.content.res.Resources
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Get calendar for the given locale.
 *
 * @param locale The locale in which we would like the calendar.
 * @return The Calendar containing info about the given locale.
 */
internal fun getCalendar(locale: Locale): Calendar {
    // Each call returns a new instance in the default time zone, so callers may change it freely;
    // the locale only sets the calendar system and week rules.
    return Calendar.getInstance(locale)
}

/**
 * Get calendar for the given locale set from the given date.
 * <br><br>
 * calendar.apply { time = date }
 * @param date The date for which we need to set the calendar and get the calendar instance.
 * @param locale The locale in which we would like the calendar.
 * @return The calendar with the date set.
 */
fun getVisibleCalendar(date: Date, locale: Locale): Calendar {
    return getCalendar(locale).apply { time = date }
}

/**
 * Get default start date which is 10 years before the current date for the start of the calendar view
 * if [start] is true. Otherwise, it returns the end date which is 10 years after the current date.
 *
 * @param locale The locale in which we would like the start/end date.
 * @param start The boolean value to determine whether to return start date or end date.
 * <br><br>
 * [start] is `Boolean` representing whether to return start date or end date.
 * <br><br>
 * When [start] is true <br>
 * It returns a `Date` representing the start date of the calendar (10 years before the current date).
 * <br>
 * When [start] is false <br>
 * It returns a `Date` representing the end date of the calendar (10 years after the current date).
 */
fun getDefaultStartEndDate(locale: Locale, start: Boolean): Date {
    // The sign picks the direction: start moves back 10 years, end moves forward 10 years from
    // now.
    val value = if (start) -1 else 1
    val calendar = getCalendar(locale)
    // Calendar.add clamps an invalid day, so from Feb 29 the result falls on Feb 28.
    calendar.add(Calendar.YEAR, 10 * value)
    return calendar.time
}

/**
 * To get the date with the time set to 00:00:00.000.
 *
 * @param date The date for which we need the start of the day.
 * @param locale The locale in which we would like the date.
 * @return The date with the time set to 00:00:00.000 i.e. the start of the day.
 */
fun getDayStart(date: Date, locale: Locale): Date {
    // HOUR_OF_DAY rather than HOUR, so afternoon times also reset to midnight; the day boundary
    // follows the default time zone.
    return getCalendar(locale).apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}

/**
 * Check if the dates of two different calendars are referencing the same month and year.
 *
 * @param currentCalendar The calendar to compare.
 * @param calendar The calendar to compare to.
 * @return Boolean indicating whether the two calendars have the same year and month.
 */
internal fun isSameMonthDate(currentCalendar: Calendar, calendar: Calendar): Boolean {
    // The year must match too, otherwise the same month of different years would count as equal.
    return (currentCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
            currentCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))
}

/**
 * Check if the dates of two different calendars are referencing the same week and year.
 *
 * @param currentCalendar The calendar to compare.
 * @param calendar The calendar to compare to.
 * @param locale The locale in which we would like to compare.
 * @param startingDay The day of the week from which the calendar (on calendar view) should start.
 * @return Boolean indicating whether the two calendars have the same year and week.
 */
internal fun isSameWeekDate(
    currentCalendar: Calendar,
    calendar: Calendar,
    locale: Locale,
    startingDay: StartingDay
): Boolean {
    // Move each date back to the first day of its week. The offset is always 0..6; for example,
    // with a StartingDay of ordinal 1 and a Wednesday (DAY_OF_WEEK 4), (4 + 6) % 7 = 3 days back
    // lands on Sunday. The result depends on the declaration order of StartingDay.
    val currentCalendarWeekStart =
        getCalendar(locale).apply {
            time = currentCalendar.time
            add(
                Calendar.DAY_OF_MONTH, -((currentCalendar.get(Calendar.DAY_OF_WEEK) + (7 - startingDay.ordinal)) % 7)
            )
        }
    val calendarWeekStart = getCalendar(locale).apply {
        time = calendar.time
        add(
            Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + (7 - startingDay.ordinal)) % 7)
        )
    }
    // Comparing the snapped week starts means a week that spans New Year still matches on both
    // sides.
    return (currentCalendarWeekStart.get(Calendar.YEAR) == calendarWeekStart.get(Calendar.YEAR) &&
            currentCalendarWeekStart.get(Calendar.DAY_OF_YEAR) == calendarWeekStart.get(Calendar.DAY_OF_YEAR))
}

/**
 * Check if the dates of two different calendars are referencing the same date.
 *
 * @param currentCalendar The calendar to compare.
 * @param calendar The calendar to compare to.
 * @return Boolean indicating whether the two calendars have the same date.
 */
internal fun isSameDate(currentCalendar: Calendar, calendar: Calendar): Boolean {
    // Day of month only counts once year and month already agree.
    return isSameMonthDate(currentCalendar, calendar) && currentCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Get current locale.
 *
 */
fun getCurrentLocale(): Locale {
    // This reads the system configuration, not the app's, and takes the highest-priority locale.
    return Resources.getSystem().configuration.locales[0]
}

/**
 * Get week labels (1 - 7) in the order that they need to appear in the calendar.
 *
 * @param startingDay The day of the week from which the calendar (on calendar view) should start.
 * @return List of week labels in the right order.
 */
internal fun getWeekLabels(startingDay: StartingDay): List<Int> {
    // There is no else branch, so any new StartingDay entry must get its own order here.
    return when (startingDay) {
        StartingDay.SUNDAY -> listOf(
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY
        )
        StartingDay.SATURDAY -> listOf(
            Calendar.SATURDAY,
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY
        )
        StartingDay.MONDAY -> listOf(
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            Calendar.SUNDAY
        )
    }
}

/**
 * Get weekday initial and content description based on the day number provided
 *
 * @param day The day of the week for which we need to get the label
 * @param locale The locale in which we need the labels
 * @param format The style in which the day of the week should be represented
 * @return Pair containing the day label in the given style and its full name as content description
 */
internal fun getDayInitialAndContentDesc(
    day: Int,
    locale: Locale,
    format: Int
): Pair<String, String> {
    val calendar: Calendar = getCalendar(locale)
    // Only the weekday field is set; the rest of today's date does not affect the name.
    calendar[Calendar.DAY_OF_WEEK] = day
    // The !! throws if the locale has no name for this style, so format must be a Calendar style
    // constant such as SHORT or LONG.
    val label = calendar.getDisplayName(Calendar.DAY_OF_WEEK, format, locale)!!
    val contentDescription = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale)!!
    return Pair(label, contentDescription)
}

/**
 * Gets the index/position of the calendar in the calendar list in which the event need to be added.
 *
 * @param viewType The type of calendar view
 * @param calendarToMatch The calendar whose index we need to find.
 * @param calendarList The list of calendars in which the calendarToMatch is available in a sorted order
 * @param locale The locale in which we need the calendarToMatch
 * @param startingDay The day of the week from which the calendar (on calendar view) should start.
 * @return The calendar index in which the event should be added
 */
internal fun getIndex(
    viewType: ViewType,
    calendarToMatch: Calendar,
    calendarList: List<Calendar>,
    locale: Locale,
    startingDay: StartingDay
): Int {
    return when {
        // The week start is snapped the same way as in isSameWeekDate, so it can equal the
        // day-of-year of a week entry in the list.
        viewType == ViewType.WEEK -> {
            val snappedCalendarToMatch = getCalendar(locale).apply {
                time = calendarToMatch.time
                add(
                    Calendar.DAY_OF_MONTH, -((calendarToMatch.get(Calendar.DAY_OF_WEEK) + (7 - startingDay.ordinal)) % 7)
                )
            }
            return findWeekIndex(snappedCalendarToMatch, calendarList)
        }
        viewType == ViewType.MONTH -> {
            return findMonthIndex(calendarToMatch, calendarList)
        }
        else -> {
            // View types other than week and month always map to index 0.
            0
        }
    }
}

/**
 * Performs a binary search using a variation of the algorithm to find the index of the Calendar that matches
 * the year and day of the year of the [calendarToMatch] within the [calendarList].
 *
 * @param calendarToMatch The Calendar to search for.
 * @param calendarList The sorted list of Calendars to search within.
 * @return The index of the matching Calendar within the calendarList, or 0 if none is found.
 */
internal fun findWeekIndex(calendarToMatch: Calendar, calendarList: List<Calendar>): Int {
    // calendarList must be sorted by time. The binary search narrows by year only; once a year
    // matches, a linear scan inside that year finds the day.
    val yearToMatch = calendarToMatch.get(Calendar.YEAR)

    var low = 0
    var high = calendarList.size - 1
    var mid: Int

    while (low <= high) {
        mid = (low + high) / 2
        val midCalendar = calendarList[mid]

        val midYear = midCalendar.get(Calendar.YEAR)
        when {
            midYear == yearToMatch -> return when {
                midCalendar.get(Calendar.DAY_OF_YEAR) == calendarToMatch.get(Calendar.DAY_OF_YEAR) -> mid
                // The match lies later in the same year: scan forward and stop at the first entry
                // of another year.
                midCalendar.time < calendarToMatch.time -> {
                    var calendarFound = false
                    for (index in (mid + 1) until calendarList.size) {
                        if (calendarList[index].get(Calendar.YEAR) != yearToMatch) break
                        if (calendarList[index].get(Calendar.DAY_OF_YEAR) == calendarToMatch.get(Calendar.DAY_OF_YEAR)) {
                            mid = index
                            calendarFound = true
                            break
                        }
                        mid = index
                    }
                    // If the scan ended without a hit, mid holds the last same-year index checked.
                    if (calendarFound) mid else {
                        if (mid + 1 < calendarList.size && calendarList[mid + 1].get(Calendar.DAY_OF_YEAR) == calendarToMatch.get(Calendar.DAY_OF_YEAR)) mid + 1
                        else 0
                    }
                }
                else -> {
                    // The match lies earlier in the same year: scan backward and stop at the first
                    // entry of another year.
                    var calendarFound = false
                    for (index in (mid - 1) downTo 0) {
                        if (calendarList[index].get(Calendar.YEAR) != yearToMatch) break
                        mid = index
                        if (calendarList[index].get(Calendar.DAY_OF_YEAR) == calendarToMatch.get(Calendar.DAY_OF_YEAR)) {
                            calendarFound = true
                            break
                        }
                    }
                    if (calendarFound) mid else {
                        if (mid - 1 >= 0 && calendarList[mid - 1].get(Calendar.DAY_OF_YEAR) == calendarToMatch.get(Calendar.DAY_OF_YEAR)) mid - 1
                        else 0
                    }
                }
            }
            midYear < yearToMatch -> low = mid + 1
            else -> high = mid - 1
        }
    }
    // 0 is returned both for a miss and for a match at index 0.
    return 0
}

/**
 * Performs a binary search using a variation of the algorithm to find the index of the Calendar that matches
 * the year and month of the [calendarToMatch] within the [calendarList].
 *
 * @param calendarToMatch The Calendar to search for.
 * @param calendarList The sorted list of Calendars to search within.
 * @return The index of the matching Calendar within the calendarList, or 0 if none is found.
 */
internal fun findMonthIndex(calendarToMatch: Calendar, calendarList: List<Calendar>): Int {
    // This uses the same year-first binary search as findWeekIndex, but the scan inside the year
    // compares MONTH.
    val yearToMatch = calendarToMatch.get(Calendar.YEAR)
    val monthToMatch = calendarToMatch.get(Calendar.MONTH)

    var low = 0
    var high = calendarList.size - 1
    var mid: Int

    while (low <= high) {
        mid = (low + high) / 2
        val midCalendar = calendarList[mid]

        val midYear = midCalendar.get(Calendar.YEAR)
        when {
            midYear == yearToMatch -> return when {
                midCalendar.get(Calendar.MONTH) == monthToMatch -> mid
                // Months within one year ascend in a sorted list, so the target can only be after
                // mid.
                midCalendar.get(Calendar.MONTH) < monthToMatch -> {
                    var monthIndex = 0
                    for (i in (mid + 1) until calendarList.size) {
                        if (calendarList[i].get(Calendar.YEAR) != yearToMatch) break
                        if (calendarList[i].get(Calendar.MONTH) == monthToMatch) {
                            monthIndex = i
                            break
                        }
                    }
                    monthIndex
                }
                else -> {
                    var monthIndex = 0
                    for (i in (mid - 1) downTo 0) {
                        if (calendarList[i].get(Calendar.YEAR) != yearToMatch) break
                        if (calendarList[i].get(Calendar.MONTH) == monthToMatch) {
                            monthIndex = i
                            break
                        }
                    }
                    monthIndex
                }
            }
            midYear < yearToMatch -> low = mid + 1
            else -> high = mid - 1
        }
    }
    // A miss returns 0, the same as a match at the first entry.
    return 0
}

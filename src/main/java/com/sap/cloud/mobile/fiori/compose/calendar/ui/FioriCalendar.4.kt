package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledIconButtonDefaults
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.calendar.util.getCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDayStart
import com.sap.cloud.mobile.fiori.compose.calendar.util.getIndex
import com.sap.cloud.mobile.fiori.compose.calendar.util.getVisibleCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.isSameDate
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Previous/Next buttons to navigate to previous/next month or week based on the current [state] and [FioriCalendarDisplayMode].
 *
 * @param state of the [FioriCalendar] which controls the [FioriCalendar] [FioriCalendarDisplayMode].
 * @param scope [CoroutineScope], by default, the composition coroutine scope.
 * @param previousButtonIconResId the resource id of the previous button icon.
 * @param nextButtonIconResId the resource id of the next button icon.
 * @param previousButtonContentDescription the content description of the previous button.
 * @param nextButtonContentDescription the content description of the next button.
 * @param onPreviousButtonClick the click event handler of the previous button.
 * @param onNextButtonClick the click event handler of the next button.
 * @param colors [FioriCalendarColors] for customizing the colors of the [FioriCalendar].
 */
@Composable
fun FioriCalendarPreviousNextNavigationButtons(
    state: FioriCalendarState,
    scope: CoroutineScope = rememberCoroutineScope(),
    @DrawableRes previousButtonIconResId: Int = R.drawable.ic_sap_icon_navigation_left_arrow,
    @DrawableRes nextButtonIconResId: Int = R.drawable.ic_sap_icon_navigation_right_arrow,
    previousButtonContentDescription: String = getDefaultButtonContentDescription(
        LocalContext.current,
        state.viewType,
        0
    ),
    nextButtonContentDescription: String = getDefaultButtonContentDescription(
        LocalContext.current,
        state.viewType,
        1
    ),
    onPreviousButtonClick: () -> Unit = {
        scope.launch {
            // Navigation functions suspend, so the default handlers launch them in the given
            // scope.
            fioriCalendarPreviousButtonClick(
                state
            )
        }
    },
    onNextButtonClick: () -> Unit = { scope.launch { fioriCalendarNextButtonClick(state) } },
    colors: FioriCalendarColors = FioriCalendarDefaults.colors()
) {
    // In right-to-left layouts the two icon resources are swapped, while the previous click
    // handler is still attached to the first button and the next handler to the second.
    if (Utility.isRTL()) {
        FioriFilledIconButton(
            icon = FioriIcon(nextButtonIconResId, contentDescription = nextButtonContentDescription),
            onClick = onPreviousButtonClick,
            colors = FioriFilledIconButtonDefaults.colors(
                containerColor = colors.buttonContainerColor(),
                iconColor = colors.buttonContentColor(),
                rippleColor = colors.defaultRippleColor()
            )
        )
        FioriFilledIconButton(
            icon = FioriIcon(previousButtonIconResId, contentDescription = previousButtonContentDescription),
            onClick = onNextButtonClick,
            colors = FioriFilledIconButtonDefaults.colors(
                containerColor = colors.buttonContainerColor(),
                iconColor = colors.buttonContentColor(),
                rippleColor = colors.defaultRippleColor()
            )
        )
    } else {
        FioriFilledIconButton(
            icon = FioriIcon(previousButtonIconResId, contentDescription = previousButtonContentDescription),
            onClick = onPreviousButtonClick,
            colors = FioriFilledIconButtonDefaults.colors(
                containerColor = colors.buttonContainerColor(),
                iconColor = colors.buttonContentColor(),
                rippleColor = colors.defaultRippleColor()
            )
        )
        FioriFilledIconButton(
            icon = FioriIcon(nextButtonIconResId, contentDescription = nextButtonContentDescription),
            onClick = onNextButtonClick,
            colors = FioriFilledIconButtonDefaults.colors(
                containerColor = colors.buttonContainerColor(),
                iconColor = colors.buttonContentColor(),
                rippleColor = colors.defaultRippleColor()
            )
        )
    }
}

/**
 * Navigates to today's active visible first item if today's date is not in view in the list, otherwise, activates today's date.
 *
 * @param state the [FioriCalendarState] that controls the navigation to today date.
 */
suspend fun fioriCalendarNavigateToToday(state: FioriCalendarState) {
    // Scrolls only when today's item is not the first visible one. Otherwise the list stays put
    // and only the selection moves to today.
    if (state.lazyListState.firstVisibleItemIndex != state.todayCalendarIndex.value) {
        safelyScroll(state, state.todayCalendarIndex.value)
    } else {
        val todayCalendar = getCalendar(state.locale)
        val visibleCalendar = getCalendar(state.locale)
        // The selected date is compared with today's date, not the scroll position. Because
        // isSameDate is used, a selection made earlier on the same day still counts as today and
        // is not rewritten.
        visibleCalendar.time = state.selectedDate.value
        // Skipping this call when today is already selected avoids rewriting selection, month and
        // year state with the same values.
        if (!isSameDate(todayCalendar, visibleCalendar)) {
            fioriCalendarUpdateSelectedDate(state, todayCalendar.time)
        }
    }
}

/**
 * Navigates to the previous week or month view.
 *
 * @param state the [FioriCalendarState] that controls the navigation to the previous week or month view.
 */
suspend fun fioriCalendarNavigateToPreviousWeekOrMonth(state: FioriCalendarState) {
    // The guard keeps the target index from dropping below zero on the first item. scrollToItem
    // jumps there without animation.
    if (state.lazyListState.canScrollBackward) {
        state.lazyListState.scrollToItem(state.lazyListState.firstVisibleItemIndex - 1)
    }
}

/**
 * Navigates to the next week or month view.
 *
 * @param state the [FioriCalendarState] that controls the navigation to the next week or month view.
 */
suspend fun fioriCalendarNavigateToNextWeekOrMonth(state: FioriCalendarState) {
    // The guard keeps the target index from going past the last item in the list.
    if (state.lazyListState.canScrollForward) {
        state.lazyListState.scrollToItem(state.lazyListState.firstVisibleItemIndex + 1)
    }
}

/**
 * Navigates to the [date] in the current [FioriCalendarDisplayMode].
 *
 * @param state the [FioriCalendarState] that control the calendar navigation to the given [date].
 * @param date the date to navigate to.
 * @param startingDay the starting day of a week.
 */
suspend fun fioriCalendarNavigateToDate(
    state: FioriCalendarState,
    date: Date,
    startingDay: StartingDay = StartingDay.SUNDAY
) {
    val locale = state.locale
    // The index depends on the view type and startingDay. It must match the startingDay used to
    // build calendarList, or the scroll can land one week off.
    val visibleCalendar = getVisibleCalendar(date, locale)
    safelyScroll(
        state,
        getIndex(state.type, visibleCalendar, state.calendarList, locale, startingDay)
    )
}

/**
 * Switches expandable [state]'s view type between [ViewType.WEEK] and [ViewType.MONTH].
 *
 * @param state the [FioriCalendarState] that listens to [state]'s view type change.
 */
fun fioriCalendarSwitchExpandableViewType(state: FioriCalendarState) {
    if (state.expandableViewType.value == ViewType.WEEK) {
        state.expandableViewType.value = ViewType.MONTH
    } else if (state.expandableViewType.value == ViewType.MONTH) {
        state.expandableViewType.value = ViewType.WEEK
    }
    // The switched flag is set even when the view type is neither WEEK nor MONTH and so stays
    // unchanged.
    state.expandableTypeSwitched.value = true
}

/**
 * Updates the current selected [Date].
 *
 * @param state the [FioriCalendarState] that controls the calendar to update the current selected [Date].
 * @param date the new selected date.
 * @param startDate the minimum selectable [Date].
 * @param endDate the maximum selectable [Date].
 */
fun fioriCalendarUpdateSelectedDate(
    state: FioriCalendarState,
    date: Date,
    startDate: Date = state.startDate,
    endDate: Date = state.endDate
) {
    // The start and end bounds are inclusive. A date before startDate is replaced by startDate,
    // and a date after endDate by endDate. For example, with a range of the 10th to the 20th,
    // picking the 5th selects the 10th.
    if (date.before(startDate)) {
        state.selectedDate.value = startDate
    } else if (date.after(endDate)) {
        state.selectedDate.value = endDate
    } else {
        state.selectedDate.value = date
    }
    // This changes the Calendar object already held in visibleCalendar instead of assigning a new
    // one. Month and year are then read from it, so its time must be set before the next two lines
    // run.
    val newVisibleCalendar = state.visibleCalendar.value
    // Moves the time back to the start of the selected day in the state's locale, so a selection
    // with a time of day still lands on that day.
    newVisibleCalendar.time = getDayStart(state.selectedDate.value, state.locale)
    state.currentMonth.value = fioriCalendarGetMonth(state)
    state.currentYear.value = fioriCalendarGetYear(state)
}

/**
 * Gets the month name of the current visible [Calendar].
 *
 * @param state the [FioriCalendarState] that controls the calendar to get the month name of the related [Calendar] state.
 *
 * @return the month name of the current visible [Calendar].
 */
fun fioriCalendarGetMonth(state: FioriCalendarState): String {
    // The non-null assertion throws if the locale has no long month name.
    return state.visibleCalendar.value.getDisplayName(
        Calendar.MONTH,
        Calendar.LONG_FORMAT,
        state.locale
    )!!
}

/**
 * Gets the year format of the current visible [Calendar].
 *
 * @param state the [FioriCalendarState] that controls the calendar to get the year format of the related [Calendar] state.
 * @param pattern the pattern describing the date and time format of the current visible [Calendar].
 *
 * @return the year the current visible [Calendar].
 */
fun fioriCalendarGetYear(state: FioriCalendarState, pattern: String = "yyyy"): String {
    // A new formatter is built on each call. With the default pattern "yyyy" it returns the
    // four-digit year, using the state's locale.
    return SimpleDateFormat(pattern, state.locale).format(state.visibleCalendar.value.time)
}

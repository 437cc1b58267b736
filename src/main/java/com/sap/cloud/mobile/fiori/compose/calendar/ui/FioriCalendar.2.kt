package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.calendar.util.getCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.getIndex
import com.sap.cloud.mobile.fiori.compose.calendar.util.getVisibleCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.isSameMonthDate
import com.sap.cloud.mobile.fiori.compose.common.getWindowSizeHeight
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/*
 * The main calendar composable, which wires up its state, remembered values, effects and layout.
 */
@Composable
public fun FioriCalendar(
    modifier: Modifier = Modifier,
    state: FioriCalendarState = rememberFioriCalendarState(),
    colors: FioriCalendarColors = FioriCalendarDefaults.colors(),
    textStyles: FioriCalendarTextStyles = FioriCalendarDefaults.textStyles(),
    styles: FioriCalendarStyles = FioriCalendarDefaults.styles(),
    headerNavigationIcon: (@Composable () -> Unit)? = null,
    headerActions: @Composable RowScope.() -> Unit = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            FioriCalendarHeaderDefaultActions(
                state,
                colors,
            )
        }
    },
    onDateSelectionChanged: ((Date) -> Unit)? = null,
    onWeekOrMonthChanged: ((Calendar) -> Unit)? = null,
) {
    val calendarData = state.data
    val viewType = state.viewType
    val locale = state.locale
    val headerData = state.headerData
    // The snapshot collector below runs for the lifetime of one list state, so it reads this
    // holder to see the latest isSelectionPersistent without being restarted.
    val isSelectionPersistentState = rememberUpdatedState(newValue = state.isSelectionPersistent)
    val showMonthViewInLandscapeMode = state.showMonthViewInLandscapeMode
    val showExpandableDragHandle = state.showExpandableDragHandle
    val startDate = state.startDate
    val endDate = state.endDate
    val startingDay = state.startingDay
    val initialVisibleDate = state.initialVisibleDate
    val dayFormat = state.dayFormat
    // Keyed on initialExpandableViewType, so a different initial value discards the saved one.
    state.expandableViewType =
        rememberSaveable(state.initialExpandableViewType) {
            mutableStateOf(state.initialExpandableViewType)
        }
    state.expandableTypeSwitched = rememberSaveable { mutableStateOf(false) }
    state.visibleCalendar =
        rememberSaveable {
            mutableStateOf(
                getVisibleCalendar(
                    initialVisibleDate,
                    locale,
                ),
            )
        }
    // These initializers run only on first composition or restore. Later changes to the initial
    // values on state are not applied.
    state.currentMonth = rememberSaveable { mutableStateOf(fioriCalendarGetMonth(state)) }
    state.currentYear = rememberSaveable { mutableStateOf(fioriCalendarGetYear(state)) }
    state.selectedDate = rememberSaveable { mutableStateOf(state.initialSelectedDate) }
    val scope = rememberCoroutineScope()
    val windowSizeHeight = getWindowSizeHeight()
    val isCompactHeight = windowSizeHeight == WindowHeightSizeClass.Compact
    // When true, the type below is forced to WEEK regardless of viewType.
    val showMonthView =
        remember(isCompactHeight, showMonthViewInLandscapeMode) {
            !showMonthViewInLandscapeMode && isCompactHeight
        }
    // Keyed on expandableViewType.value so that toggling an EXPANDABLE calendar recomputes the
    // type and, through it, the calendar list.
    state.type =
        remember(viewType, showMonthView, state.expandableViewType.value) {
            if (showMonthView) {
                ViewType.WEEK
            } else {
                if (viewType ==
                    ViewType.EXPANDABLE
                ) {
                    state.expandableViewType.value
                } else {
                    viewType
                }
            }
        }
    state.calendarList =
        remember(state.type, startDate, endDate, startingDay) {
            createCalendarList(
                state.type,
                locale,
                startDate,
                endDate,
                startingDay,
            )
        }
    val calendarList = state.calendarList
    // Recomputed only when the list is rebuilt.
    state.todayCalendarIndex =
        remember(calendarList) {
            mutableIntStateOf(
                getIndex(
                    state.type,
                    getCalendar(locale),
                    state.calendarList,
                    locale,
                    startingDay,
                ),
            )
        }
    val initialIndex =
        remember(calendarList) {
            getIndex(
                state.type,
                state.visibleCalendar.value,
                state.calendarList,
                locale,
                startingDay,
            )
        }
    // Keyed on calendarList, so a rebuilt list gets a fresh LazyListState that starts at
    // initialIndex. Otherwise the saved scroll position is restored across configuration changes.
    state.lazyListState =
        rememberSaveable(
            calendarList,
            saver = LazyListState.Saver,
            init = { LazyListState(firstVisibleItemIndex = initialIndex) },
        )

    val updateDateWrapper: (Date) -> Unit = { date ->
        fioriCalendarUpdateSelectedDate(state, date, startDate, endDate)
        if (state.type == ViewType.MONTH) {
            // In month view the first visible item is the month page shown. A selection outside
            // that month scrolls the list to the selected date's month.
            val selectedMonth =
                state.calendarList[state.lazyListState.firstVisibleItemIndex]
            val visibleCalendar = getCalendar(locale)
            visibleCalendar.time = state.selectedDate.value
            if (!isSameMonthDate(selectedMonth, visibleCalendar)) {
                val newDateIndex =
                    getIndex(
                        state.type,
                        visibleCalendar,
                        state.calendarList,
                        locale,
                        startingDay,
                    )
                // The scroll is suspending and this callback is not, so it runs in the
                // composition's coroutine scope.
                scope.launch {
                    safelyScroll(
                        state,
                        newDateIndex,
                    )
                }
            }
        }
        if (onDateSelectionChanged != null) {
            onDateSelectionChanged(state.selectedDate.value)
        }
    }
    // Runs again whenever the effective type changes, for example when the expandable view
    // toggles, so the new list is scrolled to the matching page.
    LaunchedEffect(state.type) {
        val visibleIndex =
            if (viewType ==
                ViewType.EXPANDABLE
            ) {
                val visibleCalendar = getCalendar(locale)
                val visibleCalendarSelectedDate = getCalendar(locale)
                visibleCalendarSelectedDate.time = state.selectedDate.value
                // If the selected date is in the visible month, the new page is anchored on it.
                // Otherwise it is anchored on the first day of that month. For example, March
                // visible with a May selection lands on the week containing March 1.
                if (isSameMonthDate(state.visibleCalendar.value, visibleCalendarSelectedDate)) {
                    visibleCalendar.time = state.selectedDate.value
                } else {
                    visibleCalendar.time = state.visibleCalendar.value.time
                    visibleCalendar[Calendar.DAY_OF_MONTH] = 1
                }
                getIndex(
                    state.type,
                    visibleCalendar,
                    state.calendarList,
                    locale,
                    startingDay,
                )
            } else {
                getIndex(
                    state.type,
                    state.visibleCalendar.value,
                    state.calendarList,
                    locale,
                    startingDay,
                )
            }
        safelyScroll(state, visibleIndex)
    }
    // Restarts with each new list state, because the list state is replaced whenever calendarList
    // changes.
    LaunchedEffect(state.lazyListState) {
        snapshotFlow { state.lazyListState.firstVisibleItemIndex }
            .collect { firstVisibleIndex ->
                onVisibleIndexChanged(
                    state,
                    locale,
                    startingDay,
                    startDate,
                    endDate,
                    onWeekOrMonthChanged,
                    isSelectionPersistentState,
                    firstVisibleIndex,
                )
            }
    }


    // Reading these values here makes the layout recompose when they change.
    val currentMonth = state.currentMonth.value
    val currentYear = state.currentYear.value
    val visibleCalendar = state.visibleCalendar.value
    val selectedDate = state.selectedDate.value
    CalendarLayout(
        modifier = modifier,
        showExpandableDragHandle = showExpandableDragHandle,
        isCompactHeight = isCompactHeight,
        showMonthView = showMonthView,
        viewType = viewType,
        headerData = headerData,
        currentMonth = currentMonth,
        currentYear = currentYear,
        textStyles = textStyles,
        styles = styles,
        state = state,
        colors = colors,
        visibleCalendar = visibleCalendar,
        locale = locale,
        dayFormat = dayFormat,
        selectedDate = selectedDate,
        headerNavigationIcon = headerNavigationIcon,
        headerActions = headerActions,
        updateDateWrapper = updateDateWrapper,
    )
}

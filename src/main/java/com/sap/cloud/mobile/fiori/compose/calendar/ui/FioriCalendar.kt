/*
 * Renders a paged week or month calendar in Compose with an optional header, today and
 * previous/next buttons, and an expandable mode that a handle, drag or key flips between week and
 * month. FioriCalendar restores the saveable parts of FioriCalendarState, builds one Calendar per
 * page with createCalendarList and feeds them to a snapping LazyRow drawn through WeekView or
 * MonthView, DateRow and DateLabel. Buttons, keys and taps act by scrolling the shared
 * LazyListState. A snapshotFlow on its first visible index then calls onVisibleIndexChanged to
 * update the visible calendar, header, selection and callback. The navigation functions read state
 * that FioriCalendar assigns, so they need a composed calendar first.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledIconButtonDefaults
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderData
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.calendar.util.getCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDayInitialAndContentDesc
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDayStart
import com.sap.cloud.mobile.fiori.compose.calendar.util.getIndex
import com.sap.cloud.mobile.fiori.compose.calendar.util.getVisibleCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.util.getWeekLabels
import com.sap.cloud.mobile.fiori.compose.calendar.util.isSameDate
import com.sap.cloud.mobile.fiori.compose.calendar.util.isSameMonthDate
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.getWindowSizeHeight
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Test tag used in Test Automation
 */
const val CALENDAR_WEEK_LABEL_TEST_TAG = "CALENDAR_WEEK_LABEL_TEST_TAG"
/**
 * The composables below pass these same values to testTag as string literals rather than through
 * the constants, so changing a value here does not change the tag a test finds.
 */
const val CALENDAR_DATE_LABEL_TEST_TAG = "CALENDAR_DATE_LABEL_TEST_TAG"
const val CALENDAR_DATE_ROW_TEST_TAG = "CALENDAR_DATE_ROW_TEST_TAG"
const val CALENDAR_EXPANDABLE_DRAG_HANDLE_TEST_TAG = "CALENDAR_EXPANDABLE_DRAG_HANDLE_TEST_TAG"
const val CALENDAR_MONTH_TEST_TAG = "CALENDAR_MONTH_TEST_TAG"
const val CALENDAR_LAZY_ROW_TEST_TAG = "CALENDAR_LAZY_ROW_TEST_TAG"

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
            // The default actions receive this calendar's state and colors, so the today and
            // previous/next buttons scroll this calendar's own list.
            FioriCalendarHeaderDefaultActions(
                state,
                colors,
            )
        }
    },
    onDateSelectionChanged: ((Date) -> Unit)? = null,
    onWeekOrMonthChanged: ((Calendar) -> Unit)? = null,
) {
    // The values read from state here are plain snapshots taken at composition; state.type,
    // calendarList, lazyListState and the MutableStates assigned below are the live parts that the
    // effects and navigation functions read later.
    val calendarData = state.data
    val viewType = state.viewType
    val locale = state.locale
    val headerData = state.headerData
    // Wrapped in rememberUpdatedState because the snapshotFlow collector below outlives
    // recompositions and must read the current persistence flag, not the one captured when its
    // effect started.
    val isSelectionPersistentState = rememberUpdatedState(newValue = state.isSelectionPersistent)
    val showMonthViewInLandscapeMode = state.showMonthViewInLandscapeMode
    val showExpandableDragHandle = state.showExpandableDragHandle
    // startDate, endDate and startingDay are keys of the calendarList remember below, so changing
    // any of them rebuilds the page list and, through it, the list state.
    val startDate = state.startDate
    val endDate = state.endDate
    val startingDay = state.startingDay
    val initialVisibleDate = state.initialVisibleDate
    val dayFormat = state.dayFormat
    // Keyed on the initial expandable type, so a new initial type from the caller resets the saved
    // week/month choice, while a configuration change keeps the user's choice.
    state.expandableViewType =
        rememberSaveable(state.initialExpandableViewType) {
            mutableStateOf(state.initialExpandableViewType)
        }
    // Raised by fioriCalendarSwitchExpandableViewType and cleared by onVisibleIndexChanged; while
    // true, the page change caused by a switch refreshes only the header and leaves the selected
    // date where it is.
    state.expandableTypeSwitched = rememberSaveable { mutableStateOf(false) }
    // rememberSaveable returns the same MutableState on every recomposition and restores it after
    // recreation, so assigning it to the state on each composition does not reset the visible
    // page.
    state.visibleCalendar =
        rememberSaveable {
            mutableStateOf(
                getVisibleCalendar(
                    initialVisibleDate,
                    locale,
                ),
            )
        }
    // Month and year are read from visibleCalendar, so these two lines must run after it has been
    // assigned.
    state.currentMonth = rememberSaveable { mutableStateOf(fioriCalendarGetMonth(state)) }
    state.currentYear = rememberSaveable { mutableStateOf(fioriCalendarGetYear(state)) }
    // The initial selection is used only on first composition; afterwards the saved value wins,
    // including after recreation.
    state.selectedDate = rememberSaveable { mutableStateOf(state.initialSelectedDate) }
    val scope = rememberCoroutineScope()
    val windowSizeHeight = getWindowSizeHeight()
    val isCompactHeight = windowSizeHeight == WindowHeightSizeClass.Compact
    // When true, the type below is forced to WEEK and the value reaches CalendarLayout as
    // onlyShowWeekView, which also removes the drag handling.
    val showMonthView =
        remember(isCompactHeight, showMonthViewInLandscapeMode) {
            !showMonthViewInLandscapeMode && isCompactHeight
        }
    // Effective layout type: WEEK when the height rule above applies, otherwise the expandable
    // choice for EXPANDABLE or the fixed viewType. Keying on expandableViewType.value makes a
    // handle switch recompute it, which in turn rebuilds calendarList, todayCalendarIndex and
    // lazyListState below.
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
    // One entry per LazyRow page: week starts for a WEEK type, first days of months for a MONTH
    // type. The list is rebuilt only when the type or the range changes.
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
    // Page index of the week or month that contains today, recomputed with each new list;
    // fioriCalendarNavigateToToday compares it with the first visible index to choose between
    // scrolling and selecting.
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
    // Page of the current visible calendar in the new list, so switching between week and month
    // lists opens at the same date instead of at page zero.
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
    // Keyed on calendarList, so a new list gets a fresh LazyListState starting at initialIndex,
    // while the saver restores the scroll position across recreation for an unchanged list.
    // Replacing this state also restarts the snapshotFlow effect keyed on it.
    state.lazyListState =
        rememberSaveable(
            calendarList,
            saver = LazyListState.Saver,
            init = { LazyListState(firstVisibleItemIndex = initialIndex) },
        )

    // Runs on a user tap: clamps and stores the date, scrolls in month view when the date belongs
    // to another month than the page on screen, then reports the stored date. Example: on the page
    // for month M, tapping a trailing date of month M+1 shown in the last row scrolls to the page
    // for M+1.
    val updateDateWrapper: (Date) -> Unit = { date ->
        fioriCalendarUpdateSelectedDate(state, date, startDate, endDate)
        if (state.type == ViewType.MONTH) {
            // After snapping, the first visible index is the page on screen, so its entry is the
            // month being shown.
            val selectedMonth =
                state.calendarList[state.lazyListState.firstVisibleItemIndex]
            val visibleCalendar = getCalendar(locale)
            visibleCalendar.time = state.selectedDate.value
            // The comparison uses the clamped selection read back from state, not the raw tapped
            // date, so a tap clamped to startDate or endDate scrolls to the month of that bound.
            if (!isSameMonthDate(selectedMonth, visibleCalendar)) {
                val newDateIndex =
                    getIndex(
                        state.type,
                        visibleCalendar,
                        state.calendarList,
                        locale,
                        startingDay,
                    )
                // scrollToItem suspends, so it runs in the composition scope; the scroll then
                // reaches onVisibleIndexChanged, which rewrites the selection for the new page
                // unless selection is persistent.
                scope.launch {
                    safelyScroll(
                        state,
                        newDateIndex,
                    )
                }
            }
        }
        if (onDateSelectionChanged != null) {
            // Reports the clamped value read back from state, so the callback only ever sees a
            // date between startDate and endDate.
            onDateSelectionChanged(state.selectedDate.value)
        }
    }
    // Restarts whenever the effective type changes, after the new list and list state exist, and
    // scrolls to the page matching the current date context.
    LaunchedEffect(state.type) {
        val visibleIndex =
            if (viewType ==
                ViewType.EXPANDABLE
            ) {
                // For EXPANDABLE the target is the selected date when it lies in the visible
                // month, otherwise day 1 of the visible month. Example: expanding from a week page
                // whose start falls in month M while the selection lies in an earlier month
                // targets day 1 of month M.
                val visibleCalendar = getCalendar(locale)
                val visibleCalendarSelectedDate = getCalendar(locale)
                visibleCalendarSelectedDate.time = state.selectedDate.value
                if (isSameMonthDate(state.visibleCalendar.value, visibleCalendarSelectedDate)) {
                    visibleCalendar.time = state.selectedDate.value
                } else {
                    visibleCalendar.time = state.visibleCalendar.value.time
                    // Day 1 gives a fixed target: in a week list it picks the week holding the
                    // month's first day rather than whichever day visibleCalendar held.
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
                // Fixed view types scroll back to the page holding visibleCalendar in the current
                // list.
                getIndex(
                    state.type,
                    state.visibleCalendar.value,
                    state.calendarList,
                    locale,
                    startingDay,
                )
            }
        // safelyScroll ignores an index outside the list, leaving the list state at its
        // initialIndex.
        safelyScroll(state, visibleIndex)
    }
    // snapshotFlow emits the current index when collection starts and then on each change, so
    // header and selection are synced once at startup and after every page change from swipes,
    // buttons or keys.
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


    // Reading the MutableState values here subscribes this composable, so header text and date
    // highlighting recompose when any of them changes.
    val currentMonth = state.currentMonth.value
    val currentYear = state.currentYear.value
    val visibleCalendar = state.visibleCalendar.value
    val selectedDate = state.selectedDate.value
    // CalendarLayout receives the caller's viewType for the expandable checks and reads the
    // effective type through state.type.
    CalendarLayout(
        modifier = modifier,
        showExpandableDragHandle = showExpandableDragHandle,
        isWindowHeightCompact = isCompactHeight,
        onlyShowWeekView = showMonthView,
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
        updateSelectedDateOnUserChange = updateDateWrapper,
    )
}

/**
 * Default header actions: the today button followed by the previous/next pair, all with the given
 * colors and each with its own remembered coroutine scope.
 */
@Composable
public fun FioriCalendarHeaderDefaultActions(state: FioriCalendarState, colors: FioriCalendarColors = FioriCalendarDefaults.colors()) {
    FioriCalendarNavigateToTodayButton(state, colors = colors)
    FioriCalendarPreviousNextNavigationButtons(state, colors = colors)
}

/**
 * Navigates to "Today", i.e. the current day.
 *
 * Provided [colors] will be used to style the button.
 *
 * @param state State to which navigation happens once the button is clicked.
 * @param colors [FioriCalendarColors] to style the button.
 */
@Composable
public fun FioriCalendarNavigateToTodayButton(
    state: FioriCalendarState,
    scope: CoroutineScope = rememberCoroutineScope(),
    @DrawableRes iconResId: Int = R.drawable.ic_sap_icon_card,
    contentDescription :String = stringResource(R.string.calendar_back_to_today_content_desc),
    onNavigationToTodayClick: (() -> Unit) = { scope.launch { state.navigateToTodayAction() } },
    colors: FioriCalendarColors = FioriCalendarDefaults.colors()
) {
    // All click behavior comes from onNavigationToTodayClick; by default it launches
    // navigateToTodayAction in a scope remembered by this composable, so the scroll is cancelled
    // if the button leaves composition.
    FioriFilledIconButton(
        icon = FioriIcon(resId = iconResId, contentDescription = contentDescription),
        onClick = onNavigationToTodayClick,
        colors = FioriFilledIconButtonDefaults.colors(
            containerColor = colors.buttonContainerColor(),
            iconColor = colors.buttonContentColor(),
            rippleColor = colors.defaultRippleColor()
        )
    )
}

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
            // The default handlers launch in scope because scrolling suspends. The default
            // descriptions above pass 0 and 1 to pick the previous and next wording, and use
            // state.viewType, the caller's type.
            fioriCalendarPreviousButtonClick(
                state
            )
        }
    },
    onNextButtonClick: () -> Unit = { scope.launch { fioriCalendarNextButtonClick(state) } },
    colors: FioriCalendarColors = FioriCalendarDefaults.colors()
) {
    // When Utility.isRTL() is true, the previous button draws nextButtonIconResId and the next
    // button draws previousButtonIconResId, while each keeps its own handler and description; both
    // branches lay out the previous button first.
    if (Utility.isRTL()) {
        FioriFilledIconButton(
            icon = FioriIcon(nextButtonIconResId, contentDescription = previousButtonContentDescription),
            onClick = onPreviousButtonClick,
            colors = FioriFilledIconButtonDefaults.colors(
                containerColor = colors.buttonContainerColor(),
                iconColor = colors.buttonContentColor(),
                rippleColor = colors.defaultRippleColor()
            )
        )
        FioriFilledIconButton(
            icon = FioriIcon(previousButtonIconResId, contentDescription = nextButtonContentDescription),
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
    // todayCalendarIndex is a page index, so the check asks whether today's page is already first
    // visible. If not, the scroll lets onVisibleIndexChanged update the header and, unless
    // selection persists, the selection; if it is, today is selected directly.
    if (state.lazyListState.firstVisibleItemIndex != state.todayCalendarIndex.value) {
        safelyScroll(state, state.todayCalendarIndex.value)
    } else {
        val todayCalendar = getCalendar(state.locale)
        val visibleCalendar = getCalendar(state.locale)
        visibleCalendar.time = state.selectedDate.value
        // Skips the state write when today is already selected. fioriCalendarUpdateSelectedDate
        // clamps to startDate and endDate, so a today outside the range selects the nearer bound.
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
    // canScrollBackward is false on the first page, so the index never drops below zero;
    // scrollToItem jumps without animation.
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
    // canScrollForward is false once the end of the content is visible, which keeps the +1 from
    // running past the last page.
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
    // getVisibleCalendar turns the date into the calendar that getIndex looks up. The startingDay
    // argument, SUNDAY by default, goes to getIndex as given and does not come from
    // state.startingDay. An index outside the list leaves the page unchanged.
    val locale = state.locale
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
    // Only WEEK and MONTH toggle; any other value stays, but the switched flag is still raised.
    // The write recomposes FioriCalendar, which recomputes state.type and the list, and the
    // LaunchedEffect keyed on the type scrolls to the matching page.
    if (state.expandableViewType.value == ViewType.WEEK) {
        state.expandableViewType.value = ViewType.MONTH
    } else if (state.expandableViewType.value == ViewType.MONTH) {
        state.expandableViewType.value = ViewType.WEEK
    }
    // Raised so the page change caused by the switch updates only the header without moving the
    // selection; onVisibleIndexChanged clears it after that page is shown.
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
    // Clamps with Date.before and Date.after, so a date equal to a bound is kept as is. Example:
    // with startDate on day 10, a requested day 3 is stored as day 10.
    if (date.before(startDate)) {
        state.selectedDate.value = startDate
    } else if (date.after(endDate)) {
        state.selectedDate.value = endDate
    } else {
        state.selectedDate.value = date
    }
    // Mutates the Calendar held in visibleCalendar in place instead of assigning a new one, so
    // this alone is no new write to that state; the month and year states below carry the change
    // to the header.
    val newVisibleCalendar = state.visibleCalendar.value
    newVisibleCalendar.time = getDayStart(state.selectedDate.value, state.locale)
    // Must follow the mutation above, since both functions read visibleCalendar.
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
    // Full month name for state.locale in format style; the non-null assertion throws if the
    // locale provides no name for the field.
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
    // A new SimpleDateFormat on each call, since the class keeps mutable state and the locale
    // comes from the calendar state. The default yyyy pads to four digits, so year 5 prints as
    // 0005.
    return SimpleDateFormat(pattern, state.locale).format(state.visibleCalendar.value.time)
}

/**
 * Specifies the Drag Motion Event for the expandable calendar
 */
internal fun Modifier.expandableDragModifier(state: FioriCalendarState)=composed {
    // pointerInput(Unit) never restarts, so the gesture loop reads the calendar state through this
    // updated State to see the current FioriCalendarState after recomposition.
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
    // Both bounds are moved to the start of their day, so the time of day cannot change which week
    // or month they fall in.
    val startOfWeekDate = getDayStart(startDate, locale)
    val endOfWeekDate = getDayStart(endDate, locale)
    val weekCalendar = getCalendar(locale)
    weekCalendar.time = startOfWeekDate
    // DAY_OF_WEEK runs from 1 for Calendar.SUNDAY to 7 for Calendar.SATURDAY.
    val day = weekCalendar.get(Calendar.DAY_OF_WEEK)
    val calendarField:Int
    // WEEK steps 7 days from the week start at or before startDate; MONTH steps one month from the
    // first of startDate's month. Example for WEEK: day 4 with startingDay.ordinal 2 gives (4 + 5)
    // % 7 = 2, so weekCalendar moves back two days.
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

    // The loop's exclusive end: one step unit past the end day, so the week or month containing
    // endDate is included. Example for MONTH: startDate on the 15th of month M and endDate on the
    // 10th of month M+2 give pages for the firsts of M, M+1 and M+2, stopping at the first of M+3.
    var endingCalendar = getCalendar(locale)
    endingCalendar.time = endOfWeekDate
    endingCalendar.add(calendarField,1)
    /* month steps start from the first day of each month */
    if (calendarField == Calendar.MONTH) {
        // Day 1 is set after the add, so an end date on the 31st still lands on the first of the
        // following month when that month is shorter, since Calendar.add pins the day to the
        // shorter month's last day.
        endingCalendar.set(Calendar.DAY_OF_MONTH,1)
        weekCalendar.set(Calendar.DAY_OF_MONTH,1)
    }

    while (weekCalendar.time.before(endingCalendar.time)) {
        // A fresh Calendar per entry, since weekCalendar keeps moving; adding weekCalendar itself
        // would leave every entry as the same object.
        val calendar = getCalendar(locale)
        calendar.time = weekCalendar.time
        calendarList.add(calendar)
        weekCalendar.add(calendarField, stepAmount)
    }
    // distinct relies on Calendar.equals, which compares time and calendar settings; entries are
    // added at strictly increasing times, so order is kept.
    return calendarList.distinct()
}
/**
 * Stacks the optional header above the date area and attaches the vertical drag gesture to the
 * whole column when the expandable rules below allow it.
 */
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
    // The Surface takes the caller's modifier; the drag modifier goes on the inner column so the
    // header area responds to the drag as well.
    Surface(modifier = modifier) {
        /* Fill out the calendar so that it matches the parent width */
        var layoutModifier = Modifier.fillMaxWidth()
        /* With only the week view, no drag handle needed */
        val isVisible =showExpandableDragHandle && viewType == ViewType.EXPANDABLE && !onlyShowWeekView
        /* No drag handling for the month view when the window height is compact */
        if (isVisible && !(isWindowHeightCompact && state.type == ViewType.MONTH)) {
            // Drag switching covers the full layout only for an expandable calendar that shows its
            // handle, is not limited to week view, and is not in month view on a compact-height
            // window.
            layoutModifier = layoutModifier.then(Modifier.expandableDragModifier(state))
        }
        /* Draw main content */
        Column(
            modifier = layoutModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title falls back to the visible month and year only when no title is given and
            // the date is not used as subtitle; the subtitle falls back to it only when
            // useDateAsSubtitle is set. Example: a null title with useDateAsSubtitle false shows
            // currentMonth, a space and currentYear.
            if (headerData.enabled) {
                var headerTitle: String?=headerData.title
                if ((headerTitle == null || headerTitle.isEmpty()) && !headerData.useDateAsSubtitle) {
                    headerTitle = "$currentMonth $currentYear"
                }
                var headerSubtitle: String?=headerData.subtitle
                if ((headerSubtitle == null || headerSubtitle.isEmpty()) && headerData.useDateAsSubtitle) {
                    headerSubtitle = "$currentMonth $currentYear"
                }
                // A null navigation icon or null actions become empty composables, so the bar
                // shows neither.
                FioriCalendarHeader(state,headerTitle, headerSubtitle, headerNavigationIcon ?: {}, headerActions ?: {}, headerData.headerType, colors, textStyles)
            }

            /* Date area below the header */
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.dateLayoutBackgroundColor())
                    .padding(
                        PaddingValues(
                            start = styles.labelAreaPaddingLeft(),
                            end = styles.labelAreaPaddingRight()
                        )
                    )
            ) {
                // CalendarLayoutBoxContent returns the box content, which is invoked here with
                // this BoxWithConstraintsScope as its receiver, together with the drag-handle
                // visibility and the compact-height flag.
                CalendarLayoutBoxContent(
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
                )(this)
            }
        }
    }
}

/**
 * The calendar title header using [TopAppBar].
 *
 * @param state The calendarState object to be used to control or observe the calendar's state. The calendarState is responsible
 * for storing the calendar's state.
 * @param title The title to be displayed at the top of the calendar header
 * @param subtitle The subtitle to be displayed below the calendar title
 * @param navigationIcon A navigation icon displayed at the start of the calendar header
 * @param actions Actions to be associated with Calendar Title Bar
 * @param headerType The type of header. Supported types include start-aligned, large, and center-aligned.
 * @param colors [FioriCalendarColors] that will be applied to the calendar header container, title and subtitle.
 * @param textStyles [FioriCalendarTextStyles] for the calendar title and subtitle
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FioriCalendarHeader(
    state: FioriCalendarState,
    title: String? = null,
    subtitle: String? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            FioriCalendarHeaderDefaultActions(
                state = state
            )
        }
    },
    headerType: HeaderType = HeaderType.START,
    colors: FioriCalendarColors = FioriCalendarDefaults.colors(),
    textStyles: FioriCalendarTextStyles = FioriCalendarDefaults.textStyles(),
) {
    // CENTER stacks a centered title and subtitle; LARGE uses MediumTopAppBar with the title only;
    // any other type, START included, uses a start-aligned TopAppBar with both lines. Every bar
    // zeroes its window insets, so it adds no system-bar padding inside the calendar.
    when (headerType) {
        HeaderType.CENTER -> {
            CenterAlignedTopAppBar(
                title = {
                    Column(
                        modifier = Modifier.semantics(mergeDescendants = false) { heading() },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each line is drawn only when non-empty, so a header with neither text
                        // shows just the navigation icon and actions.
                        if (!title.isNullOrEmpty()) {
                            Text(
                                text = title,
                                color = colors.titleTextColor(),
                                textAlign = TextAlign.Center,
                                style = textStyles.titleTextStyle()
                            )
                        }
                        if (!subtitle.isNullOrEmpty()) {
                            Text(
                                text = subtitle,
                                color = colors.subtitleTextColor(),
                                textAlign = TextAlign.Center,
                                style = textStyles.subtitleTextStyle()
                            )
                        }
                    }
                },
                navigationIcon = navigationIcon,
                actions = actions,
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = colors.headerContainerColor(),
                )
            )
        }

        HeaderType.LARGE -> {
            // Only the title is drawn, in the large title style; the subtitle argument has no
            // effect for this header type.
            MediumTopAppBar(
                title = { if (!title.isNullOrEmpty()) Text(
                    text = title,
                    color = colors.titleTextColor(),
                    textAlign = TextAlign.Start,
                    style = textStyles.largeTitleTextStyle()
                ) },
                navigationIcon = navigationIcon,
                actions = actions,
                windowInsets = WindowInsets(0, 0, 0, 0),
                scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
                colors = TopAppBarDefaults.mediumTopAppBarColors(
                    containerColor = colors.headerContainerColor(),
                )
            )
        }

        else -> {
            TopAppBar(
                title = { Column(
                    modifier = Modifier.semantics(mergeDescendants = false) { heading() }
                ) {
                    if (!title.isNullOrEmpty()) {
                        Text(
                            text = title,
                            color = colors.titleTextColor(),
                            textAlign = TextAlign.Start,
                            style = textStyles.titleTextStyle()
                        )
                    }
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            text = subtitle,
                            color = colors.subtitleTextColor(),
                            textAlign = TextAlign.Start,
                            style = textStyles.subtitleTextStyle(),
                        )
                    }
                } },
                navigationIcon = navigationIcon,
                actions = actions,
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.headerContainerColor(),
                )
            )
        }
    }
}

// Builds the accessibility description of a navigation button: the direction
// (buttonType 0 = previous, otherwise next) followed by the view type.
private fun getDefaultButtonContentDescription(
  context: Context,
  viewType: ViewType,
  buttonType: Int,
): String {
  // Any view type other than WEEK, EXPANDABLE included, is described with the month wording.
  val viewTypeString = if (viewType == ViewType.WEEK) {
    context.resources.getString(R.string.calendar_week_content_desc)
  } else {
    context.resources.getString(R.string.calendar_month_content_desc)
  }

  val buttonTypeString = if (buttonType == 0) {
    context.resources.getString(R.string.calendar_navigate_to_previous_content_desc)
  } else {
    context.resources.getString(R.string.calendar_navigate_to_next_content_desc)
  }

  // The two strings are joined with no separator, so any spacing between them must come from the
  // resources.
  return buttonTypeString + viewTypeString
}

/**
 * One row of weekday labels, each in a box at least labelWidth wide, spread evenly over at least
 * rowWidth, the same sizing and arrangement DateRow uses for its cells.
 */
@Composable
internal fun WeekLabels(
  startingDay: StartingDay,
  locale: Locale,
  format: Int,
  rowWidth: Dp,
  labelWidth: Dp,
  colors: FioriCalendarColors,
  textStyles: FioriCalendarTextStyles,
  styles: FioriCalendarStyles,
) {
  // Read once outside the loop, since every label shares the color.
  val weekLabelTextColor = colors.weekLabelTextColor()

  Row(
    modifier = Modifier
      .defaultMinSize(minWidth = rowWidth, minHeight = styles.weekLabelHeight())
      .testTag("CALENDAR_WEEK_LABEL_TEST_TAG"),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The labels come from getWeekLabels with the same startingDay that WeekView and MonthView use
    // to find each row's first day.
    val weekLabels = getWeekLabels(startingDay = startingDay)
    weekLabels.forEach { day ->
      val dayWithContentDesc =
        getDayInitialAndContentDesc(day = day, locale = locale, format = format)

      // clearAndSetSemantics replaces the child Text's semantics, so a screen reader announces the
      // second value of the pair instead of the short first one; the lambda is remembered per pair
      // so it is not rebuilt on each recomposition.
      Box(
        modifier = Modifier
          .defaultMinSize(minWidth = labelWidth)
          .clearAndSetSemantics(
            remember<SemanticsPropertyReceiver.() -> Unit>(dayWithContentDesc) {
              { contentDescription = dayWithContentDesc.second }
            },
          ),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = dayWithContentDesc.first,
          modifier = Modifier.wrapContentSize(),
          color = weekLabelTextColor,
          textAlign = TextAlign.Center,
          style = textStyles.weekLabelTextStyle(),
        )
      }
    }
  }
}

/**
 * Horizontally paged list of week or month pages at width rowWidth, whose current page lives in
 * state.lazyListState, the state FioriCalendar watches.
 */
@Composable
internal fun CalendarRow(
  styles: FioriCalendarStyles,
  visibleCalendar: Calendar,
  viewType: ViewType,
  locale: Locale,
  state: FioriCalendarState,
  selectedDate: Date,
  rowWidth: Dp,
  labelWidth: Dp,
  colors: FioriCalendarColors,
  textStyles: FioriCalendarTextStyles,
  updateSelectedDate: (Date) -> Unit,
) {
  // Swipes, buttons and keys all go through this shared state, so they all reach the same first
  // visible index that drives onVisibleIndexChanged. The snap fling stops each fling on an item
  // boundary.
  LazyRow(
    modifier = Modifier
      .width(width = rowWidth)
      .testTag("CALENDAR_LAZY_ROW_TEST_TAG"),
    state = state.lazyListState,
    flingBehavior = rememberSnapFlingBehavior(lazyListState = state.lazyListState),
  ) {
    items(state.calendarList) { item ->
      // Each page of the row starts at item; the week or month layout is shown by the current type.
      val currDayOfWeek = item.get(Calendar.DAY_OF_WEEK)
      // Both branches stay in composition and animate in or out when state.type changes;
      // currDayOfWeek is the entry's weekday, from which the views step back to the first day of
      // the row.
      AnimatedVisibility(visible = state.type == ViewType.MONTH) {
        CalendarRowMonthContent(locale, item, visibleCalendar, currDayOfWeek, state, selectedDate, rowWidth, labelWidth, colors, textStyles, styles, updateSelectedDate)(this)
      }
      AnimatedVisibility(visible = state.type != ViewType.MONTH) {
        CalendarRowWeekContent(locale, item, visibleCalendar, currDayOfWeek, state, selectedDate, rowWidth, labelWidth, colors, textStyles, styles, updateSelectedDate)(this)
      }
    }
  }
}

/**
 * Handle for switching the calendar between its week and month views, by key press,
 * accessibility click or (when [setDragModifier] is set) dragging.
 */
@Composable
fun FioriCalendarExpandableViewHandle(
    state: FioriCalendarState,
    setDragModifier: Boolean,
    styles: FioriCalendarStyles = FioriCalendarDefaults.styles(),
    colors: FioriCalendarColors = FioriCalendarDefaults.colors()
) {

    // Space or Enter on key down toggles the expandable type and consumes the event; key up and
    // every other key fall through.
    val expandableKeyModifier = Modifier.onKeyEvent {
        if (it.type == KeyEventType.KeyDown &&
            (it.key == Key.Spacebar || it.key == Key.Enter)
        ) {
            fioriCalendarSwitchExpandableViewType(state)
            true
        } else {
            false
        }
    }
    // -1.dp and transparent are the unfocused values, and focus switches to a 2.dp stroke in the
    // focused color; plain remember means focus styling is not saved across recreation.
    var focusStrokeWidth by remember { mutableStateOf(-1.dp) }
    var stateLayerColor by remember { mutableStateOf(Color.Transparent) }
    val focusedStrokeColor = colors.focusedStrokeColor()
    val focusChangedModifier = Modifier.onFocusChanged {
        if (it.isFocused) {
            focusStrokeWidth = 2.dp
            stateLayerColor = focusedStrokeColor
        } else {
            focusStrokeWidth = -1.dp
            stateLayerColor = Color.Transparent
        }
    }

    val borderModifier = Modifier.border(
        width = focusStrokeWidth,
        color = stateLayerColor,
        shape = RoundedCornerShape(styles.labelFocusRadius())
    )
    // handleContDesc names the handle itself, while expandCollapseContentDesc labels its click
    // action with the view it switches to.
    val handleContDesc = stringResource(R.string.calendar_expandable_handle_cont_desc)
    // content description
    val contentDesc = if (state.type == ViewType.WEEK) {
        // The announced target is the other view: from week view the action is described as month,
        // otherwise as week.
        stringResource(R.string.calendar_month_content_desc)
    } else {
        stringResource(R.string.calendar_week_content_desc)
    }
    val expandCollapseContentDesc = stringResource(
        R.string.calendar_expand_collapse_content_desc,
        contentDesc
    )

    // onFocusChanged sits ahead of focusable so it observes that focus target, and the border is
    // applied outside it so the stroke surrounds the focusable area.
    var handleModifier = Modifier
        .then(focusChangedModifier)
        .then(expandableKeyModifier)
        .then(borderModifier)
        .focusable()

    val handlePaddingVertical = if (setDragModifier)
        styles.handleTouchPaddingVertical()
    else
        styles.handlePaddingVertical()
    val handlePaddingHorizontal = styles.handlePaddingHorizontal()

    handleModifier = handleModifier
        .padding(horizontal = handlePaddingHorizontal,
            vertical = handlePaddingVertical
        )
        .semantics {
            this.contentDescription = handleContDesc
            // The accessibility click toggles the type just like the Space and Enter handler and
            // reports the action as handled.
            onClick(label = expandCollapseContentDesc) {
                fioriCalendarSwitchExpandableViewType(state)
                true
            }
        }
        .testTag("CALENDAR_EXPANDABLE_DRAG_HANDLE_TEST_TAG")
    // Drag applies only when requested; without it the handle switches only through the key and
    // accessibility actions, as it has no clickable.
    if (setDragModifier) {
        handleModifier = handleModifier.then(
            Modifier.expandableDragModifier(state)
        )
    }
    val handleColor = colors.handleColor()

    // The handle is a rounded Surface in the handle color around an empty Box of the handle size;
    // the modifier carries all interaction.
    Surface(
        modifier = handleModifier,
        color = handleColor,
        shape = RoundedCornerShape(styles.handleRadius())
    ) {
        Box(
            modifier = Modifier
                .size(
                width = styles.handleWidth(),
                height = styles.handleHeight()
            )
        )
    }
}

/**
 * Draws the single week row for a page entry, starting from the configured first day of that
 * entry's week.
 */
@SuppressWarnings("MemberNameEqualsClassName")
@Composable
internal fun WeekView(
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
    updateSelectedDate: (Date) -> Unit
) {
    // move back to the first day of the week, relative to the configured starting day
    val cal = getCalendar(locale)
    // Copies currCal so the list entry is not changed by the day-by-day walk inside DateRow.
    cal.time = currCal.time
    // Uses the formula createCalendarList uses for week starts, so an entry that is already a week
    // start moves back 0 days: after the first move its weekday is congruent to the ordinal, and
    // (ordinal + 7 − ordinal) % 7 is 0.
    cal.add(Calendar.DATE,
        -((currDayOfWeek + (7 - state.startingDay.ordinal)) % 7)
    )

    val dateFormat = state.dateFormat
    val startDate = state.startDate
    val endDate = state.endDate
    // true for showOutOfMonthDates keeps days of a neighbouring month in the same week visible,
    // and the two false flags mark no first or last grid row, which DateLabel reads only in MONTH
    // type.
    DateRow(
        state,
        dateFormat,
        cal,
        visibleCalendar,
        locale,
        selectedDate,
        startDate,
        endDate,
        rowWidth,
        labelWidth,
        true,
        false,
        false,
        colors,
        textStyles,
        styles,
        updateSelectedDate
    )
}

/**
 * Draws a month grid of four to six week rows, starting from the week that contains the page entry
 * and stopping once a row would begin in the next month.
 */
@Composable
internal fun MonthView(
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

    // Day of month of the page entry; for entries from a MONTH list this is 1.
    val today = currDay[Calendar.DATE]
    // days between the current day and the first day of its week
    val offset = (currDayOfWeek + (7 - state.startingDay.ordinal)) % 7
    // move calendar back to the first day of the current week
    currDay.add(
        Calendar.DATE, -offset
    )
    // hold the backwards move so we can calculate the current week number
    var wkOffset = 0
    // weekZero is true when stepping back by offset crossed into the previous month. For an entry
    // on day 1 the loop never runs: either offset is 0 and calDay is 1, or the step crossed back,
    // so wkOffset stays 0.
    var calDay = currDay[Calendar.DATE]
    var weekZero = calDay > today
    // move it back to the beginning of the current month
    while (calDay > 1 && !weekZero) {
        calDay -= 7
        // keep track of the first week we see
        wkOffset++
    }


    // First week of month
    currDay.time = currCal.time
    // First row start: the entry moved back by offset plus wkOffset whole weeks. Example: an entry
    // on day 1 with offset 3 starts the grid three days into the previous month.
    currDay.add(Calendar.DATE, -offset - (7 * wkOffset))

    // last week of month
    val finalWeekDay = getCalendar(locale)
    finalWeekDay.time = currDay.time
    // 35 days after the first row's start is the first day of a would-be sixth row; its day of
    // month tells whether row five is the last.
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
            // isLastWeek is true on row 6, or on row 5 when the would-be sixth row starts within
            // the first seven days of the next month; DateLabel uses the first and last flags for
            // Tab paging at the grid edges.
            val isFirstWeek = i == 1

            // no 5th week, not needed
            if (((i == 5) || (i == 6)) && (currDay[Calendar.DATE] <= 7)) break

            // Spacing goes between rows only, never above the first.
            if (i != 1)
                Spacer(Modifier.height(styles.dateRowPaddingVertical()))
            // currDay is shared across iterations: DateRow advances it seven days per row, which
            // both starts the next row and feeds the break check before rows 5 and 6. Example: a
            // 28-day month whose day 1 is the row's first day fills four rows, and row 5 would
            // begin on day 1 of the next month, so the loop stops.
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

/**
 * Draws seven consecutive day cells starting from calendar and, as a side effect, advances
 * calendar by seven days, which MonthView relies on to reach its next row.
 */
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
    val dateLabelHeight = styles.dateLabelHeight()
    // the row of dates
    Row(
        modifier = Modifier
            .defaultMinSize(rowWidth, dateLabelHeight)
            .testTag("CALENDAR_DATE_ROW_TEST_TAG"),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Both formatters are built once per row and reused for all seven cells.
        val simpleDateFormat =
            SimpleDateFormat(dateFormat, locale)
        // The spoken date uses a fixed weekday, month, day and year pattern, independent of the
        // displayed dateFormat.
        val simpleDateFormatDayOfWeek =
            SimpleDateFormat("EEEE, MMM d, yyyy", locale)

        val selectedSuffix =
            stringResource(R.string.calendar_selected_content_desc)
        val todaySuffix =
            stringResource(R.string.calendar_today_content_desc)

        // isToday compares each cell with this fresh calendar through isSameDate.
        val today = getCalendar(locale)
        val start = getDayStart(startDate, locale)

        // One day before the range start and one day after its end make exclusive bounds, so the
        // strict after and before checks below still admit startDate and endDate themselves.
        // Example: start on day 10 makes the lower bound day 9, and a cell on day 10 passes
        // after().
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
            // calendar.time returns a new Date, so currentDate is a snapshot that the click lambda
            // below keeps after calendar moves on to the next day.
            val dateText = simpleDateFormat.format(currentDate)

            val isToday = isSameDate(today, calendar)
            val selStart = getDayStart(selectedDate, locale)
            // Both sides are normalized to the start of their day, so a selection carrying a time
            // of day still matches its cell.
            val isSelected = selStart == getDayStart(currentDate, locale)

            // True when the cell's month differs from visibleCalendar's; DateLabel receives it as
            // isPreviousOrNextDate and styles or hides such cells.
            val isInCurrentMonth = !isSameMonthDate(visibleCalendar, calendar)
            val isInValidRange = calendar.time.after(startCalendar.time) &&
                    calendar.time.before(endCalendar.time)
            var contentDesc = simpleDateFormatDayOfWeek.format(currentDate)
            // Status prefixes come first, today before selected, followed by the spoken date.
            if (isToday && isSelected) {
                contentDesc = "$todaySuffix, $selectedSuffix, $contentDesc"
            } else if (isToday) {
                contentDesc = "$todaySuffix, $contentDesc"
            } else if (isSelected) {
                contentDesc = "$selectedSuffix, $contentDesc"
            }

            // Columns 0 and 6 are the row's edges, where DateLabel attaches the page-changing key
            // handlers.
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
                // The tap reports the start of the snapshot's day, so the handler always receives
                // a normalized date.
                updateSelectedDate(getDayStart(currentDate, locale))
            }
            // move to next day
            calendar.add(Calendar.DATE, 1)
        }
    }
}

// Draws one date cell with its focus, selection, today and keyboard handling.
@Composable
private fun DateLabel(
    state: FioriCalendarState,
    isToday: Boolean,
    isSelected: Boolean,
    isPreviousOrNextDate: Boolean,
    showPreviousOrNextDate: Boolean,
    withinStartAndEndDates: Boolean,
    isFirstDateInRow: Boolean,
    isLastDateInRow: Boolean,
    isFirstDateInLayout: Boolean,
    isLastDateInLayout: Boolean,
    label: String,
    contentDesc: String,
    width: Dp,
    colors: FioriCalendarColors,
    textStyles: FioriCalendarTextStyles,
    styles: FioriCalendarStyles,
    onClick: () -> Unit,
) {
    // Styling precedence: today and selected together, then selected, then today, then a date
    // outside the visible month. Today and selected together fills only the inner circle and
    // widens the ring to 2.dp, while a plain selection fills the outer circle.
    var backgroundColor = Color.Transparent
    var innerBackgroundColor = Color.Transparent
    var labelColor = colors.dateLabelTextColor()
    var textStyle = textStyles.dateLabelTextStyle()
    var dateLabelStrokeWidth = 1.dp

    // Focus border state is remembered per cell, so recompositions keep it; -1.dp with transparent
    // means unfocused.
    val borderWidth = remember { mutableStateOf(-1.dp) }
    val borderColor = remember { mutableStateOf(Color.Transparent) }
    val focusedStrokeColor = colors.focusedStrokeColor()

    if (isToday && isSelected) {
        innerBackgroundColor = colors.dateLabelSelectedColor()
        labelColor = colors.dateLabelSelectedTextColor()
        textStyle = textStyles.dateLabelSelectedTextStyle()
        dateLabelStrokeWidth = 2.dp
    } else if (isSelected) {
        backgroundColor = colors.dateLabelSelectedColor()
        labelColor = colors.dateLabelSelectedTextColor()
        textStyle = textStyles.dateLabelSelectedTextStyle()
    } else if (isToday) {
        labelColor = colors.dateLabelTodayTextColor()
        textStyle = textStyles.dateLabelTodayTextStyle()
    } else if (isPreviousOrNextDate) {
        labelColor = colors.dateLabelPrevTextColor()
        textStyle = textStyles.dateLabelPrevTextStyle()
    }

    val interactionSource = remember { MutableInteractionSource() }
    val onFocusChangedModifier = Modifier.onFocusChanged { fs ->
        if (fs.isFocused) {
            borderWidth.value = 2.dp
            borderColor.value = focusedStrokeColor
        } else {
            borderWidth.value = (-1).dp
            borderColor.value = Color.Transparent
        }
    }
    // alpha hides rather than removes a cell, so the seven columns keep their width. A cell is
    // hidden when it lies outside the visible month with out-of-month dates off, or, outside MONTH
    // type, beyond the range. clickable uses the stricter rule, so in MONTH type an out-of-range
    // date stays visible but cannot be tapped.
    val modifierWithDimensions = Modifier
        .requiredWidth(width)
        .then(onFocusChangedModifier)
        .border(borderWidth.value, borderColor.value, RoundedCornerShape(styles.labelFocusRadius()))
        .alpha(if ((state.type == ViewType.MONTH || withinStartAndEndDates) && (showPreviousOrNextDate || !(isPreviousOrNextDate))) {
            1f
        } else {
            0f
        })
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = styles.rippleRadius(), color = if (isToday || isSelected) colors.selectedRippleColor() else colors.defaultRippleColor()),
            enabled = withinStartAndEndDates && (showPreviousOrNextDate || !(isPreviousOrNextDate)),
            onClickLabel = stringResource(id = R.string.calendar_select_content_desc),
            onClick = onClick
        )

    // Space triggers onClick for any key event carrying that key code; returning false leaves the
    // event to other handlers, including focus movement.
    var modifier = modifierWithDimensions.onKeyEvent {
        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE) onClick()
        false
    }
    val coroutineScope = rememberCoroutineScope()
    // Only edge columns get page handlers. On the first column, DPAD_LEFT goes to the previous
    // page, and so does Shift+Tab in WEEK type or on the first row of a MONTH grid. The check acts
    // on ACTION_DOWN and returns false so default focus handling still runs.
    if (isFirstDateInRow) {
        modifier = modifier.then(
            Modifier.onKeyEvent {
                val notKeyDPAD_LEFT = if (state.type == ViewType.WEEK || (state.type == ViewType.MONTH && isFirstDateInLayout)) {
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_LEFT && (it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_TAB || !it.isShiftPressed)
                } else {
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_LEFT
                }
                if ((it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) && !notKeyDPAD_LEFT) coroutineScope.launch { state.moveFocusToPrevious() }
                false
            }
        )
    } else if (isLastDateInRow) {
        // Mirror of the left edge: DPAD_RIGHT goes to the next page, and so does Tab without Shift
        // in WEEK type or on the last row of a MONTH grid.
        modifier = modifier.then(
            Modifier.onKeyEvent {
                val notKeyDPAD_RIGHT = if (state.type == ViewType.WEEK || (state.type == ViewType.MONTH && isLastDateInLayout)) {
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && (it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_TAB || it.isShiftPressed)
                } else {
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT
                }
                if ((it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) && !notKeyDPAD_RIGHT) coroutineScope.launch { state.moveFocusToNext() }
                false
            }
        )
    }
    // The outer Surface carries the focus, click and key modifiers; the circle and text inside are
    // visual, with the Text raised by zIndex above the circle and given the spoken description.
    Surface(modifier = modifier, color = colors.dateLayoutBackgroundColor()) {
        Box(modifier = Modifier.defaultMinSize(minWidth = styles.labelMinWidth()), contentAlignment = Alignment.Center) {
            // The ring checks isToday first, so a today cell uses the today stroke color even when
            // it is also selected.
            Surface(
                modifier = Modifier.requiredSize(styles.dateLabelCircleWidth()),
                shape = RoundedCornerShape(styles.dateLabelCircleWidth()),
                color = backgroundColor,
                border = if (isToday) { BorderStroke(dateLabelStrokeWidth, colors.dateLabelTodayStrokeColor()) } else if (isSelected) { BorderStroke(dateLabelStrokeWidth, colors.dateLabelSelectedStrokeColor()) } else { null }
            ) { dateLabelCircle(styles, innerBackgroundColor) }
            Text(
                text = label, modifier = Modifier
                    .wrapContentSize()
                    .zIndex(2f)
                    .semantics {contentDescription = contentDesc}
                    .testTag("CALENDAR_DATE_LABEL_TEST_TAG"), color = labelColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }
}

/**
 * The three previews differ only in the mode, firstDayOfWeek and isSelectionPersistent passed to
 * FioriCalendarPreview; week and month each render in light and dark.
 */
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
    // A negative index or one past the end leaves the scroll position unchanged; with an empty
    // list nothing scrolls.
    if (index in 0..<state.calendarList.size) {
        state.lazyListState.scrollToItem(index)
    }
}

/**
 * Unless selection is persistent or a type switch just happened, moves the selection to follow the
 * new page; otherwise only the header month and year are refreshed.
 */
private fun FioriCalendarState.updateMonthYearSelectedDate(
    isSelectionPersistent: Boolean,
    minDate: Date,
    maxDate: Date,
) {
    // A fresh calendar from getCalendar; where no branch below changes it, its own date becomes
    // the selection.
    val calendarInstance = getCalendar(locale)
    if (isSelectionPersistent || expandableTypeSwitched.value) {
        currentMonth.value = fioriCalendarGetMonth(this)
        currentYear.value = fioriCalendarGetYear(this)
    } else {
        if (type == ViewType.WEEK) {
            // WEEK takes the fresh calendar's weekday, then sets that weekday within the week of
            // the page start, so the selection keeps its weekday across pages; java.util.Calendar
            // resolves that week with its first-day-of-week setting.
            val dayOfWeek = calendarInstance.get(Calendar.DAY_OF_WEEK)
            calendarInstance.time = visibleCalendar.value.time
            calendarInstance[Calendar.DAY_OF_WEEK] = dayOfWeek
        } else if (type == ViewType.MONTH && !isSameMonthDate(getCalendar(locale), visibleCalendar.value)) {
            // MONTH on a page other than the fresh calendar's month selects day 1 of the page's
            // month; on the fresh calendar's own month its date is kept.
            calendarInstance.time = visibleCalendar.value.time
            calendarInstance[Calendar.DAY_OF_MONTH] = 1
        }
        val calendarSelectedDate = calendarInstance.time
        val date = getDayStart(calendarSelectedDate, locale)
        // Clamping and the header update happen in fioriCalendarUpdateSelectedDate, which also
        // moves visibleCalendar to the start of the chosen day.
        fioriCalendarUpdateSelectedDate(this, date, minDate, maxDate)
    }
}

/**
 * Follows the page the user scrolled to: the page's calendar becomes the visible calendar, the
 * header month and year (and, unless the selection persists, the selected date) follow it, and
 * [onWeekOrMonthChanged] is told about the new page. An expandable type switch is taken as done
 * once its page is shown.
 */
private fun onVisibleIndexChanged(
    state: FioriCalendarState,
    locale: Locale,
    startingDay: StartingDay,
    startDate: Date,
    endDate: Date,
    onWeekOrMonthChanged: ((Calendar) -> Unit)?,
    isSelectionPersistentState: State<Boolean>,
    firstVisibleIndex: Int,
) {
    // An index outside the current list is ignored, leaving all state and the callback untouched.
    if (firstVisibleIndex !in state.calendarList.indices) return
    // A copy of the entry, because fioriCalendarUpdateSelectedDate later changes visibleCalendar's
    // time in place and must not alter calendarList.
    val pageCalendar = getCalendar(locale)
    pageCalendar.time = state.calendarList[firstVisibleIndex].time
    state.visibleCalendar.value = pageCalendar
    // Runs before the flag is cleared, so the page change caused by a switch still skips the
    // selection update.
    state.updateMonthYearSelectedDate(isSelectionPersistentState.value, startDate, endDate)
    state.expandableTypeSwitched.value = false
    // The callback receives the page's copy, which the selection update may already have moved to
    // the selected day.
    onWeekOrMonthChanged?.invoke(pageCalendar)
}

/** The "Today" button's default action: see [fioriCalendarNavigateToToday]. */
internal suspend fun FioriCalendarState.navigateToTodayAction() {
    fioriCalendarNavigateToToday(this)
}

/** Scrolls the calendar one page (week or month) back. */
internal suspend fun fioriCalendarPreviousButtonClick(state: FioriCalendarState) {
    fioriCalendarNavigateToPreviousWeekOrMonth(state)
}

/** Scrolls the calendar one page (week or month) forward. */
internal suspend fun fioriCalendarNextButtonClick(state: FioriCalendarState) {
    fioriCalendarNavigateToNextWeekOrMonth(state)
}

/** Keyboard navigation past the first date of a page: shows the previous page. */
internal suspend fun FioriCalendarState.moveFocusToPrevious() {
    // Delegates to the previous-button path, so keyboard paging obeys the same canScrollBackward
    // guard.
    fioriCalendarPreviousButtonClick(this)
}

/** Keyboard navigation past the last date of a page: shows the next page. */
internal suspend fun FioriCalendarState.moveFocusToNext() {
    fioriCalendarNextButtonClick(this)
}

/**
 * Vertical drags on an expandable calendar: dragging down opens the month view, dragging up
 * closes it back to the week view.
 */
private suspend fun PointerInputScope.expandableDragHandler(state: State<FioriCalendarState>) {
    // Accumulated per gesture: reset on start, summed on each move and judged only at drag end, so
    // movement back and forth within one drag cancels out.
    var totalDrag = 0f
    detectVerticalDragGestures(
        onDragStart = { totalDrag = 0f },
        onDragEnd = {
            val calendarState = state.value
            val viewType = calendarState.expandableViewType.value
            if ((totalDrag > 0 && viewType == ViewType.WEEK) || (totalDrag < 0 && viewType == ViewType.MONTH)) {
                // A positive total is downward movement in Compose coordinates; WEEK with a
                // downward total or MONTH with an upward one toggles, and any other combination, a
                // zero total included, does nothing.
                fioriCalendarSwitchExpandableViewType(calendarState)
            }
        },
    ) { change, dragAmount ->
        change.consume()
        // The change is consumed just above, so parents do not also act on this drag.
        totalDrag += dragAmount
    }
}

/** The inner circle of a date label, filled when today is also the selected date. */
@Composable
private fun dateLabelCircle(styles: FioriCalendarStyles, color: Color) {
    // The inner Surface is centered inside the outer circle; with Color.Transparent, which
    // DateLabel passes for every cell except one both today and selected, it draws nothing
    // visible.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Surface(
            modifier = Modifier.requiredSize(styles.dateLabelInnerCircleWidth()),
            shape = RoundedCornerShape(styles.dateLabelInnerCircleWidth()),
            color = color,
        ) {}
    }
}


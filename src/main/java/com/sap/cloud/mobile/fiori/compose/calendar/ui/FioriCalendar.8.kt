package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.calendar.util.getCalendar
import java.util.Calendar
import java.util.Date
import java.util.Locale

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

    val expandableKeyModifier = Modifier.onKeyEvent {
        // Acting only on KeyDown makes one press switch the view once. Other keys return false so
        // they pass on to other handlers.
        if (it.type == KeyEventType.KeyDown &&
            (it.key == Key.Spacebar || it.key == Key.Enter)
        ) {
            fioriCalendarSwitchExpandableViewType(state)
            true
        } else {
            false
        }
    }
    var focusStrokeWidth by remember { mutableStateOf(-1.dp) }
    var stateLayerColor by remember { mutableStateOf(Color.Transparent) }
    // The color is read here in composition so the focus callback only assigns a value.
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
    val handleContDesc = stringResource(R.string.calendar_expandable_handle_cont_desc)
    // content description
    val contentDesc = if (state.type == ViewType.WEEK) {
        stringResource(R.string.calendar_month_content_desc)
    } else {
        stringResource(R.string.calendar_week_content_desc)
    }
    val expandCollapseContentDesc = stringResource(
        R.string.calendar_expand_collapse_content_desc,
        contentDesc
    )

    // onFocusChanged and onKeyEvent come before focusable() so they see this handle's focus and
    // key events. The border is applied before the padding, so it outlines the padded area.
    var handleModifier = Modifier
        .then(focusChangedModifier)
        .then(expandableKeyModifier)
        .then(borderModifier)
        .focusable()

    // A draggable handle gets the touch padding, which gives a larger target for dragging.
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
            onClick(label = expandCollapseContentDesc) {
                fioriCalendarSwitchExpandableViewType(state)
                true
            }
        }
        .testTag("CALENDAR_EXPANDABLE_DRAG_HANDLE_TEST_TAG")
    // The drag modifier is added after the semantics and test tag, and only when dragging is
    // enabled.
    if (setDragModifier) {
        handleModifier = handleModifier.then(
            Modifier.expandableDragModifier(state)
        )
    }
    val handleColor = colors.handleColor()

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

@SuppressWarnings("MemberNameEqualsClassName")
@Composable
private fun WeekView(
    locale: Locale,
    currCal: Calendar,
    visibleCalendar: Calendar,
    currDayOfWeek: Int,
    state: FioriCalendarState,
    selectedDate: Date?,
    rowWidth: Float,
    labelWidth: Float,
    colors: FioriCalendarColors,
    textStyles: FioriCalendarTextStyles,
    styles: FioriCalendarStyles,
    updateSelectedDate: (Date) -> Unit
) {
    // move back to the first day of the week, relative to the configured starting day
    val cal = getCalendar(locale)
    // Work on a copy so the add below leaves currCal unchanged.
    cal.time = currCal.time
    // Adding 7 before the modulo keeps the sum non-negative for a non-negative currDayOfWeek, so
    // the offset is 0..6 and the date only moves back. Example: currDayOfWeek 3, startingDay
    // ordinal 1 gives (3 + 6) % 7 = 2 days back.
    cal.add(Calendar.DATE,
        -((currDayOfWeek + (7 - state.startingDay.ordinal)) % 7)
    )

    val dateFormat = state.dateFormat
    val startDate = state.startDate
    val endDate = state.endDate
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

package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.content.Context
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDayInitialAndContentDesc
import com.sap.cloud.mobile.fiori.compose.calendar.util.getWeekLabels
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Builds the accessibility description of a navigation button: the direction
// (buttonType 0 = previous, otherwise next) followed by the view type.
private fun getDefaultButtonContentDescription(
  context: Context,
  viewType: ViewType,
  buttonType: Int,
): String {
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

  // The direction text is placed directly before the view-type text with nothing between them, so
  // any spacing has to come from the string resources.
  return buttonTypeString + viewTypeString
}

@Composable
private fun WeekLabels(
  startingDay: StartingDay,
  locale: Locale,
  format: Int,
  rowWidth: Dp,
  labelWidth: Dp,
  colors: FioriCalendarColors,
  textStyles: FioriCalendarTextStyles,
  styles: FioriCalendarStyles,
) {
  // Read once outside the loop so every label in the row uses the same color.
  val weekLabelTextColor = colors.weekLabelTextColor()

  Row(
    modifier = Modifier
      .defaultMinSize(minWidth = rowWidth, minHeight = styles.weekLabelHeight())
      .testTag("CALENDAR_WEEK_LABEL_TEST_TAG"),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The labels come back in week order beginning at startingDay, matching the calendar's first
    // column.
    val weekLabels = getWeekLabels(day = startingDay)
    weekLabels.forEach { day ->
      val dayWithContentDesc =
        getDayInitialAndContentDesc(day = day, locale = locale, dateFormat = format)

      // Each label is at least labelWidth wide, so a narrow initial does not shrink its column.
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

@Composable
private fun CalendarRow(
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
  LazyRow(
    modifier = Modifier
      .width(width = rowWidth)
      .testTag("CALENDAR_LAZY_ROW_TEST_TAG"),
    state = state.lazyListState,
    flingBehavior = rememberSnapFlingBehavior(lazyListState = state.lazyListState),
  ) {
    items(state.calendarList) { item ->
    }
  }
}

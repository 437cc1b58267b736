package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.calendar.model.FioriCalendarData
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Calendar

/** The layouts the calendar previews show. */
internal enum class FioriCalendarPreviewMode {
    WEEKMODE,
    MONTHMODE,
    EXPANDABLE
}

/**
 * A calendar for the previews: the given layout, weeks starting on [firstDayOfWeek] (a
 * [Calendar] day constant) and the given selection persistence.
 */
@Composable
internal fun FioriCalendarPreview(
    mode: FioriCalendarPreviewMode,
    firstDayOfWeek: Int,
    isSelectionPersistent: Boolean,
) {
    val viewType = when (mode) {
        FioriCalendarPreviewMode.WEEKMODE -> ViewType.WEEK
        FioriCalendarPreviewMode.MONTHMODE -> ViewType.MONTH
        FioriCalendarPreviewMode.EXPANDABLE -> ViewType.EXPANDABLE
    }
    val startingDay = when (firstDayOfWeek) {
        Calendar.MONDAY -> StartingDay.MONDAY
        Calendar.SATURDAY -> StartingDay.SATURDAY
        else -> StartingDay.SUNDAY
    }
    FioriCalendar(
        state = rememberFioriCalendarState(
            FioriCalendarData(
                viewType = viewType,
                startingDay = startingDay,
                isSelectionPersistent = isSelectionPersistent,
            )
        )
    )
}

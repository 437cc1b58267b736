/*
 * Holds a Fiori calendar's settings, copied from a FioriCalendarData when the object is built,
 * next to runtime fields that only module code assigns. Saving keeps just the data. A restored
 * state therefore starts again from its settings, and its runtime fields stay unset until they are
 * assigned again.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import com.sap.cloud.mobile.fiori.compose.calendar.model.FioriCalendarData
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderData
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FioriCalendarState(val data: FioriCalendarData = FioriCalendarData()) {
    companion object {
        /**
         * Saves a one-element list holding data and restores by building a new state from its
         * first element. Because of this, data must be a type the saveable registry can store, and
         * no lateinit field survives saving.
         */
        fun Saver(): Saver<FioriCalendarState, Any> = listSaver(
            save = { listOf(it.data) },
            restore = { FioriCalendarState(it[0]) }
        )

    }

    /**
     * Each settings property is a val backed by snapshot state that is read once from data. With
     * no setter, it keeps that first value for this instance's whole life.
     */
    val enabled: Boolean by mutableStateOf(data.enabled)

    val locale: Locale by mutableStateOf(data.locale)

    val viewType: ViewType by mutableStateOf(data.viewType)

    val initialExpandableViewType: ViewType by mutableStateOf(data.initialExpandableViewType)

    val startingDay: StartingDay by mutableStateOf(data.startingDay)

    val startDate: Date by mutableStateOf(data.startDate)

    val endDate: Date by mutableStateOf(data.endDate)

    val initialVisibleDate: Date by mutableStateOf(data.initialVisibleDate)

    val initialSelectedDate: Date by mutableStateOf(data.initialSelectedDate)

    val showOutOfMonthDates: Boolean by mutableStateOf(data.showOutOfMonthDates)

    val showMonthViewInLandscapeMode: Boolean by
        mutableStateOf(data.showMonthViewInLandscapeMode)

    val isSelectionPersistent: Boolean by mutableStateOf(data.isSelectionPersistent)

    val showExpandableDragHandle: Boolean by
        mutableStateOf(data.showExpandableDragHandle)

    val dateFormat: String by mutableStateOf(data.dateFormat)

    /**
     * mutableIntStateOf holds the Int without boxing it.
     */
    val dayFormat: Int by mutableIntStateOf(data.dayFormat)

    val headerData: HeaderData by mutableStateOf(data.headerData)

    /**
     * Reading any lateinit field below before module code assigns it throws
     * UninitializedPropertyAccessException. For the MutableState fields, the internal setter
     * limits only who can swap the holder; anyone can still write its value.
     */
    lateinit var expandableViewType: MutableState<ViewType>
        internal set

    lateinit var selectedDate: MutableState<Date>
        internal set

    lateinit var lazyListState: LazyListState
        internal set

    lateinit var calendarList: List<Calendar>
        internal set

    lateinit var type: ViewType
        internal set

    lateinit var expandableTypeSwitched: MutableState<Boolean>
        internal set

    lateinit var visibleCalendar: MutableState<Calendar>
        internal set

    lateinit var currentMonth: MutableState<String>
        internal set

    lateinit var currentYear: MutableState<String>
        internal set

    lateinit var todayCalendarIndex: MutableState<Int>
        internal set
}

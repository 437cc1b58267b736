/*
 * Shows a calendar section: a header and footer from the model, plus a Compose FioriCalendar
 * hosted in a ComposeView inside the calendar_inner_view layout. initialize casts and binds the
 * model, builds the header and footer, and puts a new ComposeView in the wrapper. Selection and
 * page changes go through dateHasChanged, which stores the date in the model and passes the start,
 * end and selected dates to the model's callback as UTC strings. The coroutine scope and calendar
 * state exist only once the content has composed, so scrollToDate and setSelectedDate depend on
 * that. A disposal flag set when the composition goes away decides whether redraw rebuilds the
 * calendar or only reselects a date.
 */
package com.sap.mdk.client.ui.fiorijc.sections.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarState
import com.sap.cloud.mobile.fiori.compose.calendar.ui.fioriCalendarNavigateToDate
import com.sap.cloud.mobile.fiori.compose.calendar.ui.fioriCalendarUpdateSelectedDate
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel
import com.sap.mdk.client.ui.fiori.sections.views.ISectionView
import com.sap.mdk.client.ui.fiori.sections.views.SectionFooter
import com.sap.mdk.client.ui.fiori.sections.views.SectionHeader
import com.sap.mdk.client.ui.fiorijc.sections.models.CalendarSectionModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class CalendarSection : LinearLayout, ISectionView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var _header: SectionHeader? = null
    private var _footer: SectionFooter? = null
    /**
     * Set from rememberCoroutineScope during composition, so it is null until the content first
     * composes and after destroy.
     */
    private var _scope: CoroutineScope? = null

    private var _calendarView: ComposeView? = null
    /**
     * Rebuilt only when the model's calendar data changes. CalendarSectionContent and the date
     * methods read it with !!.
     */
    internal var _calendarState: FioriCalendarState? = null
    /**
     * Set to true by the composable's onDispose. getCalendarData reads it on the next composition,
     * which then clears it, and redraw reads it to choose between rebuilding and reselecting.
     */
    internal var _calendarViewDisposed = false

    var _model: CalendarSectionModel? = null

    override fun initialize(model: BaseModel) {
        // Throws ClassCastException for any other model type. The view registers itself with the
        // model before anything is built.
        _model = model as CalendarSectionModel
        _model!!.setView(this)

        _header = SectionHeader()
        _footer = SectionFooter()

        // _calendarView is only assigned when this wrapper layout is found.
        val wrapper = findViewById<LinearLayout?>(R.id.calendar_inner_view)
        wrapper?.also {
            // Clears leftovers so a repeated initialize, as from redraw, leaves a single
            // ComposeView in the wrapper.
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            _calendarView = ComposeView(context)
            it.addView(_calendarView)
        }

        configureHeaderAndFooter()
        initializeCalendarView()
    }

    private fun initializeCalendarView() {
        // No-op handlers unless the model provides a callback
        var onSelectionChanged: ((Date) -> Unit) = {}
        var onVisibleDatesChanged: ((Calendar) -> Unit) = {}
        // The callback is read once here. If it is null at this point, both handlers stay no-ops
        // even if a callback is set later.
        _model!!.callback?.also {
            val callback = it
            onSelectionChanged = { date ->
                val startDate: Date = _model!!.getStartDate()
                val endDate: Date = _model!!.getEndDate()
                val selectedDate = formatDate(date)
                val start = formatDate(startDate)
                val end = formatDate(endDate)
                val values: Map<String, String> = mapOf(
                    "startDate" to start,
                    "endDate" to end,
                    "selectedDate" to selectedDate
                )
                dateHasChanged(date, callback, values)
            }
            // Page changes count as a date change only when selection is not persistent, and the
            // calendar's time is then reported as the selected date.
            onVisibleDatesChanged = { calendar ->
                if (!_model!!.getIsPersistentSelection()){
                    val date = calendar.time
                    val startDate: Date = _model!!.getStartDate()
                    val endDate: Date = _model!!.getEndDate()
                    val selectedDate = formatDate(date)
                    val start = formatDate(startDate)
                    val end = formatDate(endDate)
                    val values: Map<String, String> = mapOf(
                        "startDate" to start,
                        "endDate" to end,
                        "selectedDate" to selectedDate
                    )
                    dateHasChanged(calendar.time, callback, values)
                }
            }
        }

        _calendarView!!.also {
            val view = it
            view.setContent {
                // The scope is tied to this composition and is cancelled when the composition
                // leaves.
                _scope = rememberCoroutineScope()
                // The disposed flag is passed before it is cleared on the next line, so the model
                // knows the calendar is being rebuilt.
                val data = _model!!.getCalendarData(_calendarViewDisposed)
                // Keyed on data, so a new FioriCalendarState is made only when the data differs.
                // Otherwise the existing state, with its selection and page, is kept.
                _calendarState = remember(data) { FioriCalendarState(data) }
                _calendarViewDisposed = false
                FioriHorizonTheme(darkTheme = isSystemInDarkTheme()) {
                    CalendarSectionContent(
                        this,
                        onSelectionChanged,
                        onVisibleDatesChanged,
                        view
                    )
                }
            }
        }
    }

    /**
     * The model's current date is updated before the callback is notified.
     */
    fun dateHasChanged(date: Date, callback:  ISectionCallback, callbackParams: Map<String, String>) {
        _model!!.setCurrentDate(date)
        callback.onSelectedDateChange(callbackParams)
    }

    fun configureHeaderAndFooter() {
        configureHeader()
        configureFooter()
    }

    protected fun configureFooter() {
        _footer?.also {
            it.configureFooter(this, _model!!.footerModel())
        }
    }

    protected fun configureHeader() {
        _header?.also {
            it.configureHeader(this, _model!!.headerModel())
        }
    }

    /**
     * Needs a composed calendar, because _scope and _calendarState are null before that.
     * Navigation runs as a coroutine, so it completes after this call returns.
     */
    fun scrollToDate(date: Date) {
        _scope!!.launch {
            fioriCalendarNavigateToDate(_calendarState!!, date, _model!!.getStartDayOfWeek())
        }
    }

    fun setSelectedDate(date: Date) {
        _scope!!.launch {
            // Keep the selection within the calendar's date range
            var newDate = date
            val startDate: Date = _model!!.getStartDate()
            val endDate: Date = _model!!.getEndDate()
            if (date.before(startDate)) {
                newDate = startDate
            } else if (date.after(endDate)) {
                newDate = endDate
            }
            // The calendar navigates to the page holding the date first, and then the selection is
            // updated within the start and end bounds.
            fioriCalendarNavigateToDate(_calendarState!!, newDate, _model!!.getStartDayOfWeek())
            fioriCalendarUpdateSelectedDate(_calendarState!!, newDate, startDate, endDate)

            // Unlike the UI handlers, this reports programmatic selections too, with the clamped
            // date as selectedDate.
            _model!!.callback?.also {
                val selectedDate = formatDate(newDate)
                val start = formatDate(startDate)
                val end = formatDate(endDate)
                val values: Map<String, String> = mapOf(
                    "startDate" to start,
                    "endDate" to end,
                    "selectedDate" to selectedDate
                )
                dateHasChanged(newDate, _model!!.callback, values)
            }
        }

    }

    /**
     * Always formats in UTC with no milliseconds and a literal Z appended. A local time of
     * 09:30:15 at UTC+2 gives the same day's 07:30:15 followed by Z.
     */
    private fun formatDate(date: Date) : String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(date) + 'Z'
    }

    override fun hideSeparator() {
        findViewById<View>(R.id.separator).visibility = View.GONE
    }

    /**
     * This and the other empty overrides do nothing for a calendar section.
     */
    override fun hideLazyLoadingIndicator() {

    }

    override fun reloadData(count: Int) {

    }

    override fun reloadRow(index: Int) {

    }

    override fun updateRow(index: Int, data: JSONObject) {

    }

    override fun refreshIndicators() {

    }

    /**
     * After the composition was disposed, the old ComposeView is detached and the wrapper emptied
     * before a full initialize. Otherwise the model's initial selected date is reapplied and the
     * header and footer are refreshed.
     */
    override fun redraw(data: JSONObject?) {
        if (_calendarViewDisposed) {
            _calendarView?.apply {
                // Detach from its current parent, if any
                parent?.apply {
                    if (this is ViewGroup) {
                        removeView(_calendarView)
                        _calendarView = null
                    }
                }
            }
            val wrapper = findViewById<LinearLayout?>(R.id.calendar_inner_view)
            if (wrapper != null){
                if (wrapper.childCount > 0) {
                    wrapper.removeAllViews()
                }
            }
            initialize(_model!!)
        }
        else {
            setSelectedDate(_model!!.getInitialSelectedDate())

            configureHeaderAndFooter()
        }
    }

    /**
     * Clears every reference. Calls that dereference these fields with !!, such as scrollToDate or
     * redraw, will then throw.
     */
    override fun destroy() {
        _model = null
        _header = null
        _footer = null
        _scope = null
        _calendarView = null
        _calendarState = null
    }

    override fun setIndicatorState(data: JSONObject?) {

    }

    override fun updateProgressBar() {

    }

    override fun updateLayoutForConfigChange() {

    }

    override fun setSelectionMode(mode: String?) {

    }
}

/**
 * The calendar of [section], drawn from its model's colors and text styles, reporting selection
 * and page changes. When the composition in [view] goes away the section is marked disposed, so
 * its next redraw builds the calendar anew.
 */
@Composable
private fun CalendarSectionContent(
    section: CalendarSection,
    onSelectionChanged: (Date) -> Unit,
    onVisibleDatesChanged: (Calendar) -> Unit,
    view: ComposeView,
) {
    // Reads the section's fields directly. _calendarState is assigned just before this composable
    // runs.
    val model = section._model!!
    FioriCalendar(
        state = section._calendarState!!,
        colors = model.getCalendarColors(),
        textStyles = model.getCalendarTextStyles(),
        onDateSelectionChanged = onSelectionChanged,
        onWeekOrMonthChanged = onVisibleDatesChanged,
    )
    // Keyed on the hosting view, so onDispose runs once when this composition leaves, for example
    // when the view is detached.
    DisposableEffect(view) {
        onDispose {
            section._calendarViewDisposed = true
        }
    }
}

/*
 * Turns a section definition's "items" JSON object into calendar settings and styling for a Fiori
 * Compose calendar. Construction reads items and their Styles object, fixes default scroll bounds
 * from the initial selected date, then builds a FioriCalendarData held in a Compose MutableState.
 * Dates are parsed as UTC through formatDate, and a value that is missing or does not parse falls
 * back to a default. update() re-reads items and rebuilds the state, and getCalendarData(true)
 * rebuilds it from a date given earlier to setCurrentDate. Colors and text styles start from
 * FioriCalendarDefaults and are replaced only where StylingHelper returns a value for a named
 * style.
 */
package com.sap.mdk.client.ui.fiorijc.sections.models

import android.graphics.Typeface
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.calendar.model.FioriCalendarData
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarColors
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarDefaults
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarTextStyles
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback
import com.sap.mdk.client.ui.fiori.sections.SectionType
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel
import com.sap.mdk.client.ui.fiorijc.sections.views.CalendarSection
import com.sap.mdk.client.ui.styling.StylingHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class CalendarSectionModel(data: JSONObject, callback: ISectionCallback?) : BaseModel(data, callback) {
    private companion object {
        const val TAG = "CalendarSectionModel"

        /// Top-level items.
        const val ItemsKey = "items"

        /// Key for the handler of selected date changes.
        const val OnSelectedDateChangeKey = "OnSelectedDateChange"

        /// Determines the Date to initially select in the Calendar. If not provided, today's date is used
        const val SelectedDateKey = "SelectedDate"

        /// Set the first accessible day that the user can scroll the calendar. If not provided January 1st, two years before the selected date, is used
        const val StartDateKey = "StartDate"

        /// Set the last accessible day that user can scroll the calendar. If not provided December 31st, two years after the selected date, is used
        const val EndDateKey =  "EndDate"

        /// Set the day from which the week starts. Possible values are: Sun, Sat, Mon. If not provided the value of the local calendar is used
        const val StartDayOfWeekKey = "StartDayOfWeek"

        /// Change the calendar type displayed.
        /// Possible values are: Month, Week, Expandable
        const val CalendarTypeKey = "CalendarType"

        /// Determines whether the calendar highlights the selected date or not. By default the selection persists
        const val IsPersistentSelectionKey = "IsPersistentSelection"

        const val StylesKey = "Styles"

        /// Styling for the FioriCalendar View.
        const val StylesCalendarKey = "Calendar"

        /// Styling for the Expandable Handle.
        const val StylesExpandableHandleKey = "ExpandableHandle"

        /// Styling for the Header.
        const val StylesHeaderKey = "Header"

        /// Styling for the Week Day Labels.
        const val StylesWeekDayLabelKey = "WeekDayLabel"

        /// Styling for the Date labels.
        const val StylesDatesKey = "Dates"

        /// Styling for the Button.
        const val StylesButtonKey = "Buttons"

        /**
         * Moves initialDate to the given day and zero-based month in its year plus
         * targetYearOffset, keeping its time of day. For example, (d, 1, 0, -2) gives January 1st
         * two years before d, and (d, 31, 11, 2) gives December 31st two years after it. Both
         * months used here have 31 days, so day 31 never rolls into the next month.
         */
        fun getDate(initialDate: Date, targetDay: Int, targetMonth: Int, targetYearOffset: Int = 0): Date {
            // Create a Calendar instance set to the initial date
            val calendar = Calendar.getInstance()
            calendar.time = initialDate

            // Set the desired year, month, and day
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + targetYearOffset)
            calendar.set(Calendar.MONTH, targetMonth) // Note: January is 0, December is 11
            calendar.set(Calendar.DAY_OF_MONTH, targetDay)
            return calendar.time
        }

        /**
         * Reads the wall-clock text as UTC. The result is then formatted and parsed again in the
         * device zone, which gives back the same instant. DateFormat.parse reads only a leading
         * match, so extra text after the seconds is ignored. An empty or malformed string throws
         * ParseException and yields null, and each such failure is logged.
         */
        fun formatDate(dateStr: String): Date? {
            try {
                // Set the format of the date string
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                // Set the time zone to UTC
                format.timeZone = TimeZone.getTimeZone("UTC")

                // Parse the date string
                val date = format.parse(dateStr)

                // Set the time zone back to the device's current time zone
                format.timeZone = TimeZone.getDefault()

                // Return the converted date
                return if (date != null) {
                    val dateString = format.format(date)
                    format.parse(dateString)
                } else {
                    null
                }
            } catch (e: ParseException) {
                Log.d("CalendarSection", "ParseException" + e.message)
                return null
            }
        }
    }

    /**
     * Set only through setCurrentDate, and read only when getCalendarData is asked to rebuild from
     * it.
     */
    private var _currentDate: Date? = null
    private var _items: JSONObject? = null
    private var _styles: JSONObject? = null
    /**
     * Held as Compose state so that replacing value, in init, update or getCalendarData(true),
     * lets readers of it recompose.
     */
    private var _calendarDataState: MutableState<FioriCalendarData> =
        mutableStateOf(FioriCalendarData())

    /**
     * Fixed once in init from the selected date at that moment; they are the fallbacks for
     * StartDate and EndDate.
     */
    private val _defaultStartDate: Date
    private val _defaultEndDate: Date

    /*
    * Returns the calendar data state, rebuilding it from the current date first when useCurrent is set.*/
    fun getCalendarData(useCurrent: Boolean = false): FioriCalendarData {
        // With no date set through setCurrentDate, this falls back to initCalendarData, so the
        // state is rebuilt from items either way.
        if (useCurrent) {
            _calendarDataState.value = currentCalendarData()
        }
        return _calendarDataState.value
    }

    /**
     * The order matters: items must be read before the defaults, because the initial selected date
     * comes from them. The default dates must be assigned before initCalendarData, since
     * getStartDate and getEndDate fall back to them. When SelectedDate is absent, each call to
     * getInitialSelectedDate returns a fresh current time.
     */
    init {
        setItems(data)
        setStyles()
        _defaultStartDate = getDate(getInitialSelectedDate(), 1, 0, -2)
        _defaultEndDate = getDate(getInitialSelectedDate(), 31, 11, +2)
        _calendarDataState.value = initCalendarData();
    }

    private fun setItems(data: JSONObject) {
        _items = data.optJSONObject(ItemsKey)
    }

    private fun setStyles() {
        _styles = _items?.optJSONObject(StylesKey)
    }

    fun getCalendarType(): ViewType {
        // optString gives "" for a missing key, and a null _items gives null; neither matches, so
        // both end in MONTH.
        when (_items?.optString(CalendarTypeKey)) {
            "Month" -> return ViewType.MONTH
            "Week" -> return ViewType.WEEK
            "Expandable" -> return ViewType.EXPANDABLE
        }

        return ViewType.MONTH
    }

    fun getStartDayOfWeek(): StartingDay {
        // SUNDAY stays the fallback when the locale's first day is not Sunday, Saturday or Monday,
        // for example Friday.
        var startDay: StartingDay = StartingDay.SUNDAY

        val locale = Locale.getDefault()
        val weekFields = WeekFields.of(locale)
        
        val currentDay: DayOfWeek = weekFields.firstDayOfWeek
        when (currentDay) {
            DayOfWeek.SUNDAY -> startDay = StartingDay.SUNDAY
            DayOfWeek.SATURDAY -> startDay = StartingDay.SATURDAY
            DayOfWeek.MONDAY -> startDay = StartingDay.MONDAY
            else -> {}
        }

        // An explicit StartDayOfWeek overrides the locale. Any other text, including the "" for a
        // missing key, leaves the locale-based value.
        _items?.optString(StartDayOfWeekKey)?.let { startDayString->
            when (startDayString) {
                "Mon" -> startDay = StartingDay.MONDAY
                "Sat" -> startDay = StartingDay.SATURDAY
                "Sun" -> startDay = StartingDay.SUNDAY
            }
        }
        return startDay
    }

    fun getStartDate(): Date {
        val originalStartDate = getOriginalStartDate()
        val endDate = getEndDate()
        // When the configured start falls after the end, the start is clamped to January 1st of
        // the end date's year, keeping the end date's time of day. A start equal to the end is
        // kept.
        return if (originalStartDate.after(endDate)) getDate(endDate, 1,0) else originalStartDate
    }

    private fun getOriginalStartDate(): Date {
        // A missing key gives "", which fails to parse and falls through to the default, logging a
        // parse failure on the way.
        _items?.optString(StartDateKey)?.let {
            formatDate(it)?.let { return it }
        }
        return _defaultStartDate
    }

    fun getEndDate(): Date {
        // Falls back to December 31st two years after the initial selected date. An EndDate that
        // parses is used as is, even when it falls before the default start.
        _items?.optString(EndDateKey)?.let {
            formatDate(it)?.let { return it }
        }
        return _defaultEndDate
    }

    fun getIsPersistentSelection(): Boolean {
        // Defaults to true. When _items is null, value is null, and null != false makes the result
        // true as well; only an explicit false turns persistence off.
        val value = _items?.optBoolean(IsPersistentSelectionKey, true)
        return if (value == true) true else value != false
    }

    fun getInitialSelectedDate(): Date {
        _items?.optString(SelectedDateKey)?.let {
            formatDate(it)?.let {
                return it
            }
        }
        // No SelectedDate, or one that does not parse, selects the current moment.
        return Date()
    }

    // onSelectedDateChange can not be null for the CalendarSection
    val onSelectedDateChange: String
        get() {
            // Yields "" when items are absent or the key is missing.
            return _items?.optString(OnSelectedDateChangeKey) ?: ""
        }

    fun getStyles(): JSONObject? {
        return _styles
    }

    /**
     * Strings that do not parse are ignored. Otherwise _view is expected to be a CalendarSection.
     */
    fun scrollToDate(dateStr: String) {
        formatDate(dateStr)?.let {
            (_view as CalendarSection).scrollToDate(it)
        }
    }

    /**
     * Scrolls to the date first, then marks it selected in the view.
     */
    fun setSelectedDate(dateStr: String) {
        formatDate(dateStr)?.let {
            (_view as CalendarSection).scrollToDate(it)
            (_view as CalendarSection).setSelectedDate(it)
        }
    }

    /**
     * Every color starts as the library default, and a style only replaces the entries it defines.
     * When there is no Styles object at all, the defaults are returned directly.
     */
    @Composable
    fun getCalendarColors(): FioriCalendarColors {
        val styles = getStyles() ?: return FioriCalendarDefaults.colors()

        var calendarColors: FioriCalendarColors = FioriCalendarDefaults.colors()
        var calendarBackgroundColor = calendarColors.dateLayoutBackgroundColor()
        var weekLabelColor = calendarColors.weekLabelTextColor()
        var headerBackgroundColor = calendarColors.headerContainerColor()
        var backgroundColor = calendarColors.buttonContainerColor()
        var linkColor = calendarColors.buttonContentColor()
        var handleColor = calendarColors.handleColor()
        var textColor = calendarColors.titleTextColor()
        var dateLabelTextColor = calendarColors.dateLabelTextColor()
        var dateLabelRippleColor = calendarColors.defaultRippleColor()
        var dateLabelHighlightedTextColor = calendarColors.dateLabelTodayTextColor()
        var dateLabelHighlightedBorderColor = calendarColors.dateLabelTodayStrokeColor()
        var dateLabelSelectedTextColor = calendarColors.dateLabelSelectedTextColor()
        var dateLabelSelectedBackgroundColor = calendarColors.dateLabelSelectedColor()
        var dateLabelSelectedBorderColor = calendarColors.dateLabelSelectedStrokeColor()
        var dateLabelSelectedRippleColor = calendarColors.selectedRippleColor()
        var dateLabelEnabledTextColor = calendarColors.dateLabelPrevTextColor()

        // Each style name is looked up only when non-empty. A StylingHelper result of null keeps
        // the default, so a style can override some of its colors and not others.
        styles.optString(StylesCalendarKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getBackgroundColor(it)?.let {
                calendarBackgroundColor = Color(it)
            }
        }

        // The ExpandableHandle style supplies only the foreground color, which becomes the handle
        // color.
        styles.optString(StylesExpandableHandleKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getColor(it)?.let {
                handleColor = Color(it)
            }
        }

        // Buttons supplies both the content (foreground) and container (background) colors.
        styles.optString(StylesButtonKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getColor(it)?.let {
                linkColor = Color(it)
            }
            StylingHelper.getBackgroundColor(it)?.let {
                backgroundColor = Color(it)
            }
        }

        styles.optString(StylesHeaderKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getColor(it)?.let {
                textColor = Color(it)
            }
            StylingHelper.getBackgroundColor(it)?.let {
                headerBackgroundColor = Color(it)
            }
        }

        styles.optString(StylesWeekDayLabelKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getColor(it)?.let {
                weekLabelColor = Color(it)
            }
        }

        // The Dates style covers every date-label state. The highlighted variants map to the today
        // label, and the enabled color maps to the library's prev text color.
        styles.optString(StylesDatesKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getColor(it)?.let {
                dateLabelTextColor = Color(it)
            }

            StylingHelper.getRippleColor(it)?.let {
                dateLabelRippleColor = Color(it)
            }

            StylingHelper.getColorHighlighted(it)?.let {
                dateLabelHighlightedTextColor = Color(it)
            }

            StylingHelper.getBorderColorHighlighted(it)?.let {
                dateLabelHighlightedBorderColor = Color(it)
            }

            StylingHelper.getColorSelected(it)?.let {
                dateLabelSelectedTextColor = Color(it)
            }

            StylingHelper.getBackgroundColorSelected(it)?.let {
                dateLabelSelectedBackgroundColor = Color(it)
            }

            StylingHelper.getBorderColorSelected(it)?.let {
                dateLabelSelectedBorderColor = Color(it)
            }

            StylingHelper.getRippleColorSelected(it)?.let {
                dateLabelSelectedRippleColor = Color(it)
            }

            StylingHelper.getColorEnabled(it)?.let {
                dateLabelEnabledTextColor = Color(it)
            }
        }

        // The colors are rebuilt through FioriCalendarDefaults.colors with the merged values.
        // Every variable was seeded from the defaults, so unstyled parts keep their library
        // colors.
        calendarColors = FioriCalendarDefaults.colors(
            buttonContainerColor = backgroundColor,
            buttonContentColor = linkColor,
            handleColor = handleColor,
            titleTextColor = textColor,
            weekLabelTextColor = weekLabelColor,
            dateLabelTextColor = dateLabelTextColor,
            dateLabelTodayTextColor = dateLabelHighlightedTextColor,
            dateLabelSelectedTextColor = dateLabelSelectedTextColor,
            dateLabelPrevTextColor = dateLabelEnabledTextColor,
            dateLabelTodayStrokeColor = dateLabelHighlightedBorderColor,
            dateLabelSelectedStrokeColor = dateLabelSelectedBorderColor,
            dateLabelSelectedColor = dateLabelSelectedBackgroundColor,
            defaultRippleColor = dateLabelRippleColor,
            selectedRippleColor = dateLabelSelectedRippleColor,
            headerContainerColor = headerBackgroundColor,
            dateLayoutBackgroundColor = calendarBackgroundColor
        )
        return calendarColors;
    }

    /**
     * The initial visible date is the initial selected date, so the calendar opens showing the
     * selection.
     */
    private fun initCalendarData(): FioriCalendarData {
        val viewType = getCalendarType()
        val startingDay = getStartDayOfWeek()
        val startDate = getStartDate()
        val endDate = getEndDate()
        val initialSelectedDate = getInitialSelectedDate()
        // A second call: with no SelectedDate this is a new current time, which can differ from
        // initialSelectedDate by a few milliseconds.
        val currentDate = getInitialSelectedDate()
        val isPersitentSelection = getIsPersistentSelection()
        return  FioriCalendarData(
            viewType = viewType,
            startingDay = startingDay,
            startDate =  startDate,
            endDate =  endDate,
            initialSelectedDate = initialSelectedDate,
            initialVisibleDate = currentDate,
            isSelectionPersistent = isPersitentSelection
        )
    }

    /**
     * Uses the date from setCurrentDate as both the selected and the visible date, while every
     * other setting is re-read from items.
     */
    private fun currentCalendarData(): FioriCalendarData {
        return _currentDate?.let {
            return FioriCalendarData(
                viewType = getCalendarType(),
                startingDay = getStartDayOfWeek(),
                startDate =  getStartDate(),
                endDate =  getEndDate(),
                initialSelectedDate = it,
                initialVisibleDate = it,
                isSelectionPersistent = getIsPersistentSelection()
            )
        } ?: initCalendarData()
    }

    /**
     * Takes effect only on the next getCalendarData(true); the state is not changed here.
     */
    fun setCurrentDate(date: Date) {
        _currentDate = date
    }

    /**
     * Works like getCalendarColors, but for fonts. TextStyle.plus merges a style whose only set
     * field is the font family or the size, so other default attributes are kept.
     */
    @Composable
    fun getCalendarTextStyles(): FioriCalendarTextStyles {
        val defaultTextStyles = FioriCalendarDefaults.textStyles();
        val styles = getStyles() ?: return defaultTextStyles;

        var headerTextStyles = defaultTextStyles.titleTextStyle();
        var weekDayLabelTextStyles = defaultTextStyles.weekLabelTextStyle();
        var dateTextStyles = defaultTextStyles.dateLabelTextStyle();
        var dateTodayTextStyles = defaultTextStyles.dateLabelTodayTextStyle();
        var dateSelectedTextStyles = defaultTextStyles.dateLabelSelectedTextStyle();
        var dateEnabledTextStyles = defaultTextStyles.dateLabelPrevTextStyle();


        styles.optString(StylesHeaderKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getFontStyle(it)?.let {
                // The style value from StylingHelper is handed to Typeface.defaultFromStyle, and
                // that typeface becomes the header's font family.
                headerTextStyles = headerTextStyles.plus(TextStyle(fontFamily = FontFamily(Typeface.defaultFromStyle(it))))
            }

            StylingHelper.getFontSize(it)?.let {
                headerTextStyles = headerTextStyles.plus(TextStyle(fontSize = it.sp))
            }
        }

        styles.optString(StylesWeekDayLabelKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getFontStyle(it)?.let {
                weekDayLabelTextStyles = weekDayLabelTextStyles.plus(TextStyle(fontFamily = FontFamily(Typeface.defaultFromStyle(it))))
            }

            StylingHelper.getFontSize(it)?.let {
                weekDayLabelTextStyles = weekDayLabelTextStyles.plus(TextStyle(fontSize = it.sp))
            }
        }

        // Dates drives four label states: normal, highlighted (today), selected, and enabled,
        // which maps to the prev text style.
        styles.optString(StylesDatesKey, "").takeIf { it.isNotEmpty() }?.let {
            StylingHelper.getFontStyle(it)?.let {
                dateTextStyles = dateTextStyles.plus(TextStyle(fontFamily = FontFamily(Typeface.defaultFromStyle(it))))
            }

            StylingHelper.getFontSize(it)?.let {
                dateTextStyles = dateTextStyles.plus(TextStyle(fontSize = it.sp))
            }

            StylingHelper.getFontStyleHighlighted(it)?.let {
                dateTodayTextStyles = dateTodayTextStyles.plus(TextStyle(fontFamily = FontFamily(Typeface.defaultFromStyle(it))))
            }

            StylingHelper.getFontSizeHighlighted(it)?.let {
                dateTodayTextStyles = dateTodayTextStyles.plus(TextStyle(fontSize = it.sp))
            }

            StylingHelper.getFontStyleSelected(it)?.let {
                dateSelectedTextStyles = dateSelectedTextStyles.plus(TextStyle(fontFamily = FontFamily(Typeface.defaultFromStyle(it))))
            }

            StylingHelper.getFontSizeSelected(it)?.let {
                dateSelectedTextStyles = dateSelectedTextStyles.plus(TextStyle(fontSize = it.sp))
            }

            StylingHelper.getFontStyleEnabled(it)?.let {
                dateEnabledTextStyles = dateEnabledTextStyles.plus(TextStyle(fontFamily = FontFamily(Typeface.defaultFromStyle(it))))
            }

            StylingHelper.getFontSizeEnabled(it)?.let {
                dateEnabledTextStyles = dateEnabledTextStyles.plus(TextStyle(fontSize = it.sp))
            }
        }

        return FioriCalendarDefaults.textStyles(
            titleTextStyle = headerTextStyles,
            weekLabelTextStyle = weekDayLabelTextStyles,
            dateLabelTextStyle = dateTextStyles,
            dateLabelTodayTextStyle = dateTodayTextStyles,
            dateLabelPrevTextStyle = dateEnabledTextStyles,
            dateLabelSelectedTextStyle = dateSelectedTextStyles,
        )
    }

    override fun sectionType(): SectionType {
        return SectionType.CALENDAR
    }

    /**
     * Adds nothing to the base redraw, so the calendar data state is not rebuilt here, unlike in
     * update.
     */
    override fun redraw(data: JSONObject) {
        super.redraw(data)

    }

    /**
     * Only the items and their styles are re-read. The default start and end dates stay as computed at
     * construction.
     */
    override fun update(data: JSONObject?) {
        // A null data keeps the current items and styles, and the state below is still rebuilt
        // from them.
        try {
            data?.let {
                setItems(it)
                setStyles()
            }
        } catch (e: Exception) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message);
        }

        // Runs even after a failure or a null data, so the state always reflects whatever items
        // are current. super.update is called only afterwards.
        _calendarDataState.value = initCalendarData();
        super.update(data)
    }
}

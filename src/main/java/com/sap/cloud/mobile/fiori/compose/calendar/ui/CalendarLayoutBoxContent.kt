/*
 * Works out one width for every day column from the space available and the device type, then
 * stacks the week labels, the calendar rows and an optional drag handle in a centred column. A
 * tablet wider than breakpoint2 uses the tablet label width, a tablet wider than breakpoint1 uses
 * the regular label width, and any other case splits the width into seven. The chosen width is
 * raised to at least the minimum label width. The row width is seven of these widths, and it is
 * given to both the labels and the rows so their columns line up.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times

import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.common.isTablet

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Full-width box whose content sizes the week labels from the available width and
 * lays out the labels, the calendar rows and the optional expandable-view handle.
 */
internal class CalendarLayoutBoxContent(
    private val styles: FioriCalendarStyles,
    private val state: FioriCalendarState,
    private val locale: Locale,
    private val dayFormat: Int,
    private val colors: FioriCalendarColors,
    private val textStyles: FioriCalendarTextStyles,
    private val visibleCalendar: Calendar,
    private val viewType: ViewType,
    private val selectedDate: Date,
    private val updateSelectedDateOnUserChange: (Date) -> Unit,
    private val shouldAllowExpandableViewDragging: Boolean,
    private val isWindowHeightCompact: Boolean,
) {

    /**
     * Composes the content; called from the content lambda of the calendar's date-area box.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            // The breakpoint2 test runs first, so a tablet that is wider than both breakpoints
            // gets the tablet width and never reaches the breakpoint1 test.
            val isWideTablet = isTablet() && maxWidth > styles.breakpoint2()
            val labelMaxWidth = if (isWideTablet) {
                styles.tabletLabelMaxWidth()
            } else {
                val isMediumTablet = isTablet() && maxWidth > styles.breakpoint1()
                if (isMediumTablet) {
                    styles.labelMaxWidth()
                } else {
                    // For example, a 350dp wide box gives 50dp per day label.
                    maxWidth / 7 // less width available, try to accommodate all labels for each day in a week
                }
            }
            val density: Density = LocalDensity.current
            val labelMinWidth = styles.labelMinWidth()
            // The width is converted to pixels, raised to the minimum, and converted back to Dp.
            // With maxWidth 280dp the label gets 40dp, and with a 44dp minimum it becomes 44dp.
            val labelWidth: Dp =
                with(density) {
                    labelMaxWidth.toPx().coerceAtLeast(
                        labelMinWidth.toPx(),
                    ).toDp()
                }
            // Seven columns, one for each day of the week. A 44dp label gives a 308dp row.
            val rowWidth: Dp = 7 * labelWidth
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The labels start from state.startingDay, so the header columns follow the same
                // first weekday as the rows below them.
                WeekLabels(
                    state.startingDay,
                    locale,
                    dayFormat,
                    rowWidth,
                    labelWidth,
                    colors,
                    textStyles,
                    styles,
                )
                CalendarRow(
                    styles,
                    visibleCalendar,
                    viewType,
                    locale,
                    state,
                    selectedDate,
                    rowWidth,
                    labelWidth,
                    colors,
                    textStyles,
                    updateSelectedDateOnUserChange,
                )
                // The handle appears only when dragging is allowed. Its second argument is true
                // only in month view inside a compact-height window.
                if (shouldAllowExpandableViewDragging) {
                    FioriCalendarExpandableViewHandle(
                        state,
                        state.type == ViewType.MONTH && isWindowHeightCompact,
                        styles,
                        colors,
                    )
                }
            }
        }
    }
}

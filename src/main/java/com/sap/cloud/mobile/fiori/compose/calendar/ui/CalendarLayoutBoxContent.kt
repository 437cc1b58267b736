package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.common.isTablet

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.functions.Function3

/**
 * Full-width box whose content sizes the week labels from the available width and
 * lays out the labels, the calendar rows and the optional expandable-view handle.
 */
private class CalendarLayoutBoxContent(
    private val styles: FioriCalendarStyles,
    private val dirty: Int,
    private val state: FioriCalendarState,
    private val locale: Locale,
    private val dayFormat: Int,
    private val colors: FioriCalendarColors,
    private val textStyles: FioriCalendarTextStyles,
    private val dirty1: Int,
    private val visibleCalendar: Calendar,
    private val viewType: ViewType,
    private val selectedDate: Date,
    private val updateSelectedDateOnUserChange: (Date) -> Unit,
    private val shouldAllowExpandableViewDragging: Boolean,
    private val isWindowHeightCompact: Boolean,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    /**
     * Redraws the content unless the composer reports that nothing it depends on has changed, in
     * which case the whole group is skipped.
     */
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, i: Int) {
        if (i and 81 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(464227197, i, -1, "com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarLayout.<anonymous>.<anonymous>.<anonymous> (FioriCalendar.kt:752)")
            }
            BoxWithConstraints(
                Modifier.fillMaxWidth(),
                null,
                false,
                composableLambda(
                    composer,
                    -1763472409,
                    true,
                    fun BoxWithConstraintsScope.(composer: Composer, i: Int) {
                        // Starts from the caller's flags and adds whether this scope has changed,
                        // so the skip test below can use both.
                        var dirtyFlags = i
                        if (i and 14 == 0) {
                            dirtyFlags = dirtyFlags or (if (composer.changed(this)) 4 else 2)
                        }
                        if (dirtyFlags and 91 != 18 || !composer.skipping) {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -1763472409,
                                    i,
                                    -1,
                                    "com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarLayout.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FioriCalendar.kt:756)"
                                )
                            }
                            // Every start...Group call below must be matched by an end call on
                            // each branch, or the composer's group structure gets out of step.
                            // This outer group is closed only after the label width has been
                            // chosen.
                            composer.startReplaceableGroup(860128113)
                            composer.startReplaceableGroup(860128117)
                            // The wider breakpoint is tested first so that a wide tablet gets the
                            // tablet label width even though it also exceeds breakpoint1.
                            val isWideTablet = isTablet(composer, 0) &&
                                maxWidth > styles.breakpoint2(composer, dirty shr 27 and 14)
                            composer.endReplaceableGroup()
                            val labelMaxWidth = if (isWideTablet) {
                                composer.startReplaceableGroup(860128164)
                                val value = styles.tabletLabelMaxWidth(composer, dirty shr 27 and 14)
                                composer.endReplaceableGroup()
                                value
                            } else {
                                composer.startReplaceableGroup(860128250)
                                // Reached only when the wide-tablet test failed, so this covers
                                // tablets wider than breakpoint1 but not wider than breakpoint2.
                                val isMediumTablet = isTablet(composer, 0) &&
                                    maxWidth > styles.breakpoint1(composer, dirty shr 27 and 14)
                                composer.endReplaceableGroup()
                                if (isMediumTablet) {
                                    composer.startReplaceableGroup(860128297)
                                    val value = styles.labelMaxWidth(composer, dirty shr 27 and 14)
                                    composer.endReplaceableGroup()
                                    value
                                } else {
                                    // Phones and narrow tablets split the width evenly. For
                                    // example, a 350dp box gives 50dp per label.
                                    maxWidth / 7 // less width available, try to accommodate all labels for each day in a week
                                }
                            }
                            composer.endReplaceableGroup()
                            composer.startReplaceableGroup(860128542)
                            val density: Density = LocalDensity.current
                            // The label is never narrower than labelMinWidth. For example, a 210dp
                            // box gives 30dp; with a 40dp minimum the label becomes 40dp and the
                            // row becomes 280dp, which is wider than the box.
                            val labelWidth: Dp =
                                with(density) {
                                    labelMaxWidth.toPx().coerceAtLeast(
                                        styles.labelMinWidth(composer, dirty shr 27 and 14).toPx(),
                                    ).toDp()
                                }
                            composer.endReplaceableGroup()
                            // The row always holds exactly seven labels, so the week labels and
                            // the day cells line up column by column.
                            val rowWidth: Dp = 7 * labelWidth
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                WeekLabels(
                                    state.startingDay,
                                    locale,
                                    dayFormat,
                                    rowWidth,
                                    labelWidth,
                                    colors,
                                    textStyles,
                                    styles,
                                    composer,
                                    0x40 or (dirty1 shr 6 and 896) or (dirty1 shl 12 and 458752) or (dirty shr 6 and 3670016) or (dirty shr 6 and 29360128)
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
                                    composer,
                                    0x49040 or (dirty shr 27 and 14) or (dirty shr 6 and 896) or (dirty1 shl 21 and 234881024) or (dirty shl 3 and 1879048192),
                                    dirty1 shr 24 and 14,
                                )
                                // The handle is added below the rows only when dragging is
                                // allowed. The column is otherwise just labels and rows.
                                if (shouldAllowExpandableViewDragging) {
                                    FioriCalendarExpandableViewHandle(
                                        state,
                                        state.type == ViewType.MONTH && isWindowHeightCompact,
                                        styles,
                                        colors,
                                        composer,
                                        8 or (dirty shr 21 and 896) or (dirty1 shl 6 and 7168),
                                        0,
                                    )
                                }
                            }
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        } else {
                            // Nothing this body reads has changed, so the previously composed
                            // content is kept as it is.
                            composer.skipToGroupEnd()
                        }
                    }
                ),
                composer,
                3078,
                6
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing this content reads has changed, so the previously composed box is kept as it
            // is.
            composer.skipToGroupEnd()
        }
    }
}

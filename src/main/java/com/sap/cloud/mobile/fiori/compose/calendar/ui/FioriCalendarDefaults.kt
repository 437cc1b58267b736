package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody1
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleH5B
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleH7
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleSubtitle2
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleSubtitle3

/**
 * Contains the default values used by the calendar.
 *
 * This object defines the visual properties for the calendar, including colors, text styles
 * and styling parameters. Values can be customized by passing custom implementations of
 * [FioriCalendarColors], [FioriCalendarTextStyles] and [FioriCalendarStyles].
 */
object FioriCalendarDefaults {
    /**
     * Creates a custom set of colors for the calendar.
     * @return [FioriCalendarColors] The color configuration for the calendar
     */
    @Composable
    fun colors(
        hoverBackground: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        headerText: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        separatorBorder: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderDefault,
        navigationText: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT8,
        navigationIcon: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT8,
        navigationIconHover: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT8,
        weekdayText: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        keyboardFocusBorder: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        specialDayText: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        specialDayBackground: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT5,
        attributeMarker: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
        eventMarker: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        outsideDayText: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        outsideDayBackground: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
        selectedDateBorder: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected,
        defaultDayText: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR2,
        defaultDayBackground: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
        disabledDayBackground: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        todayBackground: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1
    ): FioriCalendarColors {
        // The defaults are read from MaterialTheme.fioriHorizonAttributes when this runs, so the
        // result follows whichever theme is current in the composition. That is why this must be
        // called from a composable. Some defaults resolve to the same token but remain separate
        // values. hoverBackground, disabledDayBackground and todayBackground all use S1.
        // navigationText, navigationIcon and navigationIconHover all use T8. specialDayText,
        // eventMarker and outsideDayText all use T4. Overriding one of them does not change the
        // others. Every argument is a Color, so passing them by name keeps them from being swapped
        // without any compile error.
        return DefaultCalendarColors(
            hoverBackground = hoverBackground,
            headerText = headerText,
            separatorBorder = separatorBorder,
            navigationText = navigationText,
            navigationIcon = navigationIcon,
            navigationIconHover = navigationIconHover,
            weekdayText = weekdayText,
            keyboardFocusBorder = keyboardFocusBorder,
            specialDayText = specialDayText,
            specialDayBackground = specialDayBackground,
            attributeMarker = attributeMarker,
            eventMarker = eventMarker,
            outsideDayText = outsideDayText,
            outsideDayBackground = outsideDayBackground,
            selectedDateBorder = selectedDateBorder,
            defaultDayText = defaultDayText,
            defaultDayBackground = defaultDayBackground,
            disabledDayBackground = disabledDayBackground,
            todayBackground = todayBackground
        )
    }

    /**
     * Creates a custom set of text styles for the calendar.
     * @return [FioriCalendarTextStyles] The text style configuration for the calendar
     */
    @Composable
    fun textStyles(
        headerText: TextStyle = fioriTextStyleH7,
        navigationText: TextStyle = fioriTextStyleSubtitle3,
        monthText: TextStyle = fioriTextStyleH5B,
        weekdayText: TextStyle = fioriTextStyleBody2,
        selectedDateText: TextStyle = fioriTextStyleBody1,
        todayText: TextStyle = fioriTextStyleBody1,
        specialDayText: TextStyle = fioriTextStyleSubtitle2,
        disabledDayText: TextStyle = fioriTextStyleBody1
    ): FioriCalendarTextStyles {
        // Unlike colors(), these defaults come from the fioriTextStyle values rather than from
        // MaterialTheme. selectedDateText, todayText and disabledDayText all default to
        // fioriTextStyleBody1 and can be overridden one at a time. Named arguments matter here for
        // the same reason as in colors(): every parameter is a TextStyle, so a positional mix-up
        // would still compile.
        return DefaultCalendarTextStyles(
            headerText = headerText,
            navigationText = navigationText,
            monthText = monthText,
            weekdayText = weekdayText,
            selectedDateText = selectedDateText,
            todayText = todayText,
            specialDayText = specialDayText,
            disabledDayText = disabledDayText
        )
    }

    /**
     * Provides styling parameters for the calendar component, including padding and breakpoints.
     *
     * These styles control the layout details of the calendar, such as horizontal and vertical padding
     * for various elements and the breakpoints used for responsive layouts.
     *
     * @return [FioriCalendarStyles] The calendar styling configuration
     */
    @Composable
    fun styles(
        breakpointCompact: Dp = 600.dp,
        breakpointMedium: Dp = 840.dp,
        calendarHorizontalPadding: Dp = 16.dp,
        calendarVerticalPadding: Dp = 12.dp,
        headerStartPadding: Dp = 20.dp,
        weekdayStartPadding: Dp = 20.dp,
        dayDefaultCompactWidth: Dp = 16.dp,
        dayDefaultCompactHeight: Dp = 16.dp,
        dayDefaultMediumWidth: Dp = 32.dp,
        dayDefaultMediumHeight: Dp = 32.dp,

        dayVerticalPadding: Dp = 12.dp,
        dayCircleSizeOffset: Dp = 12.dp,
        dayInnerCircleSizeOffset: Dp = 2.dp,

        dayTwoItemMinHeight: Dp = 48.dp,

        dayThreeItemMinWidth: Dp = 48.dp,
        dayThreeItemHeight: Dp = 52.dp,
        dayThreeItemPadding: Dp = 2.dp,

        dayFourItemMinWidth: Dp = 36.dp,
        dayFourItemHeight: Dp = 30.dp,
        dayFourItemVerticalPadding: Dp = 12.dp,

        dayIconOnlyMinWidth: Dp = 40.dp,
        dayIconOnlyHorizontalPadding: Dp = 4.dp,
        dayIconOnlyMinHeight: Dp = 40.dp,

        dayRegionWidth: Dp = 72.dp,

        dayTwoItemWithEventsMinHeight: Dp = 100.dp,

        dayThreeItemMediumWidth: Dp = 32.dp,
        dayThreeItemMediumPadding: Dp = 4.dp,
        dayTwoItemMediumMinHeight: Dp = 22.dp,
        dayMinimalSpaceWidth: Dp = 12.dp,
        dayMinimalSpaceHeight: Dp = 12.dp,
        dayIconOnlyMediumWidth: Dp = 32.dp,
        dayIconOnlyMediumHeight: Dp = 24.dp,
        dayTwoItemMediumMaxHeight: Dp = 24.dp,

        dayEventsForEventMarkers: Dp = 48.dp,
        dayEventsForOtherMarkers: Dp = 24.dp
    ): FioriCalendarStyles {
        // Every value passes through unchanged. Nothing here checks that sizes are non-negative or
        // that breakpointCompact (600.dp by default) stays below breakpointMedium (840.dp). All 35
        // parameters are Dp and are passed by name, so a reordered or inserted parameter in
        // DefaultCalendarStyles cannot silently shift a width into a height slot. Several defaults
        // share a value but are independent: dayDefaultMediumWidth, dayThreeItemMediumWidth and
        // dayIconOnlyMediumWidth are all 32.dp, and overriding one leaves the others at their
        // defaults. The compact day cell defaults to 16.dp square and the medium one to 32.dp
        // square, so the medium cell is twice as wide and twice as tall.
        return DefaultCalendarStyles(
            breakpointCompact = breakpointCompact,
            breakpointMedium = breakpointMedium,
            calendarHorizontalPadding = calendarHorizontalPadding,
            calendarVerticalPadding = calendarVerticalPadding,
            headerStartPadding = headerStartPadding,
            weekdayStartPadding = weekdayStartPadding,
            dayDefaultCompactWidth = dayDefaultCompactWidth,
            dayDefaultCompactHeight = dayDefaultCompactHeight,
            dayDefaultMediumWidth = dayDefaultMediumWidth,
            dayDefaultMediumHeight = dayDefaultMediumHeight,
            dayVerticalPadding = dayVerticalPadding,
            dayCircleSizeOffset = dayCircleSizeOffset,
            dayInnerCircleSizeOffset = dayInnerCircleSizeOffset,
            dayTwoItemMinHeight = dayTwoItemMinHeight,
            dayThreeItemMinWidth = dayThreeItemMinWidth,
            dayThreeItemHeight = dayThreeItemHeight,
            dayThreeItemPadding = dayThreeItemPadding,
            dayFourItemMinWidth = dayFourItemMinWidth,
            dayFourItemHeight = dayFourItemHeight,
            dayFourItemVerticalPadding = dayFourItemVerticalPadding,
            dayIconOnlyMinWidth = dayIconOnlyMinWidth,
            dayIconOnlyHorizontalPadding = dayIconOnlyHorizontalPadding,
            dayIconOnlyMinHeight = dayIconOnlyMinHeight,
            dayRegionWidth = dayRegionWidth,
            dayTwoItemWithEventsMinHeight = dayTwoItemWithEventsMinHeight,
            dayThreeItemMediumWidth = dayThreeItemMediumWidth,
            dayThreeItemMediumPadding = dayThreeItemMediumPadding,
            dayTwoItemMediumMinHeight = dayTwoItemMediumMinHeight,
            dayMinimalSpaceWidth = dayMinimalSpaceWidth,
            dayMinimalSpaceHeight = dayMinimalSpaceHeight,
            dayIconOnlyMediumWidth = dayIconOnlyMediumWidth,
            dayIconOnlyMediumHeight = dayIconOnlyMediumHeight,
            dayTwoItemMediumMaxHeight = dayTwoItemMediumMaxHeight,
            dayEventsForEventMarkers = dayEventsForEventMarkers,
            dayEventsForOtherMarkers = dayEventsForOtherMarkers
        )
    }
}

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
        buttonContainerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
        buttonContentColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        handleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
        titleTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        subtitleTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        largeTitleTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        weekLabelTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        dateLabelTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        dateLabelTodayTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        dateLabelSelectedTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT5,
        dateLabelPrevTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
        dateLabelTodayStrokeColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        dateLabelSelectedStrokeColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected,
        dateLabelSelectedColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        focusedStrokeColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        defaultRippleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
        selectedRippleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR2,
        headerContainerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        dateLayoutBackgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
    ): FioriCalendarColors {
        // The defaults are read from MaterialTheme.fioriHorizonAttributes when this runs, so the
        // result follows whichever theme is current in the composition. Every argument is a
        // Color, so passing them by name keeps them from being swapped without a compile error.
        return DefaultCalendarColors(
            buttonContainerColor = buttonContainerColor,
            buttonContentColor = buttonContentColor,
            handleColor = handleColor,
            titleTextColor = titleTextColor,
            subtitleTextColor = subtitleTextColor,
            largeTitleTextColor = largeTitleTextColor,
            weekLabelTextColor = weekLabelTextColor,
            dateLabelTextColor = dateLabelTextColor,
            dateLabelTodayTextColor = dateLabelTodayTextColor,
            dateLabelSelectedTextColor = dateLabelSelectedTextColor,
            dateLabelPrevTextColor = dateLabelPrevTextColor,
            dateLabelTodayStrokeColor = dateLabelTodayStrokeColor,
            dateLabelSelectedStrokeColor = dateLabelSelectedStrokeColor,
            dateLabelSelectedColor = dateLabelSelectedColor,
            focusedStrokeColor = focusedStrokeColor,
            defaultRippleColor = defaultRippleColor,
            selectedRippleColor = selectedRippleColor,
            headerContainerColor = headerContainerColor,
            dateLayoutBackgroundColor = dateLayoutBackgroundColor,
        )
    }

    /**
     * Creates a custom set of text styles for the calendar.
     * @return [FioriCalendarTextStyles] The text style configuration for the calendar
     */
    @Composable
    fun textStyles(
        titleTextStyle: TextStyle = fioriTextStyleSubtitle2,
        subtitleTextStyle: TextStyle = fioriTextStyleBody2,
        largeTitleTextStyle: TextStyle = fioriTextStyleH5B,
        weekLabelTextStyle: TextStyle = fioriTextStyleSubtitle3,
        dateLabelTextStyle: TextStyle = fioriTextStyleBody1,
        dateLabelTodayTextStyle: TextStyle = fioriTextStyleSubtitle2,
        dateLabelSelectedTextStyle: TextStyle = fioriTextStyleSubtitle2,
        dateLabelPrevTextStyle: TextStyle = fioriTextStyleBody1,
    ): FioriCalendarTextStyles {
        return DefaultCalendarTextStyles(
            titleTextStyle = titleTextStyle,
            subtitleTextStyle = subtitleTextStyle,
            largeTitleTextStyle = largeTitleTextStyle,
            weekLabelTextStyle = weekLabelTextStyle,
            dateLabelTextStyle = dateLabelTextStyle,
            dateLabelTodayTextStyle = dateLabelTodayTextStyle,
            dateLabelSelectedTextStyle = dateLabelSelectedTextStyle,
            dateLabelPrevTextStyle = dateLabelPrevTextStyle,
        )
    }

    /**
     * Provides styling parameters for the calendar component, including padding and breakpoints.
     *
     * These styles control the layout details of the calendar, such as the padding of the header
     * and the date area, the sizes of the labels and the drag handle, and the breakpoints used for
     * the label widths on tablets.
     *
     * @return [FioriCalendarStyles] The calendar styling configuration
     */
    @Composable
    fun styles(
        breakpoint1: Dp = 600.dp,
        breakpoint2: Dp = 840.dp,
        headerPaddingTop: Dp = 12.dp,
        headerPaddingBottom: Dp = 12.dp,
        headerLargePaddingTop: Dp = 16.dp,
        headerLargePaddingBottom: Dp = 16.dp,
        headerPaddingLeft: Dp = 16.dp,
        headerPaddingRight: Dp = 16.dp,
        tabletHeaderPaddingLeft: Dp = 24.dp,
        tabletHeaderPaddingRight: Dp = 24.dp,
        labelAreaPaddingLeft: Dp = 8.dp,
        labelAreaPaddingRight: Dp = 8.dp,
        dateRowPaddingVertical: Dp = 4.dp,
        weekLabelHeight: Dp = 32.dp,
        dateLabelHeight: Dp = 40.dp,
        dateLabelWithIndicatorHeight: Dp = 48.dp,
        dateLabelPaddingTop: Dp = 4.dp,
        dateLabelCircleWidth: Dp = 36.dp,
        dateLabelInnerCircleWidth: Dp = 32.dp,
        indicatorHeight: Dp = 4.dp,
        labelFocusWidth: Dp = 2.dp,
        labelFocusRadius: Dp = 8.dp,
        labelMinWidth: Dp = 40.dp,
        labelMaxWidth: Dp = 64.dp,
        tabletLabelMaxWidth: Dp = 80.dp,
        handleWidth: Dp = 32.dp,
        handleHeight: Dp = 4.dp,
        handleTouchPaddingVertical: Dp = 8.dp,
        handlePaddingVertical: Dp = 8.dp,
        handlePaddingHorizontal: Dp = 16.dp,
        handleRadius: Dp = 2.dp,
        iconSize: Dp = 24.dp,
        iconPadding: Dp = 8.dp,
        titleIconPadding: Dp = 16.dp,
        rippleRadius: Dp = 20.dp,
    ): FioriCalendarStyles {
        // Every value passes through unchanged; all parameters are Dp and are passed by name, so
        // a reordered parameter in DefaultCalendarStyles cannot silently shift a width into a
        // height slot.
        return DefaultCalendarStyles(
            breakpoint1 = breakpoint1,
            breakpoint2 = breakpoint2,
            headerPaddingTop = headerPaddingTop,
            headerPaddingBottom = headerPaddingBottom,
            headerLargePaddingTop = headerLargePaddingTop,
            headerLargePaddingBottom = headerLargePaddingBottom,
            headerPaddingLeft = headerPaddingLeft,
            headerPaddingRight = headerPaddingRight,
            tabletHeaderPaddingLeft = tabletHeaderPaddingLeft,
            tabletHeaderPaddingRight = tabletHeaderPaddingRight,
            labelAreaPaddingLeft = labelAreaPaddingLeft,
            labelAreaPaddingRight = labelAreaPaddingRight,
            dateRowPaddingVertical = dateRowPaddingVertical,
            weekLabelHeight = weekLabelHeight,
            dateLabelHeight = dateLabelHeight,
            dateLabelWithIndicatorHeight = dateLabelWithIndicatorHeight,
            dateLabelPaddingTop = dateLabelPaddingTop,
            dateLabelCircleWidth = dateLabelCircleWidth,
            dateLabelInnerCircleWidth = dateLabelInnerCircleWidth,
            indicatorHeight = indicatorHeight,
            labelFocusWidth = labelFocusWidth,
            labelFocusRadius = labelFocusRadius,
            labelMinWidth = labelMinWidth,
            labelMaxWidth = labelMaxWidth,
            tabletLabelMaxWidth = tabletLabelMaxWidth,
            handleWidth = handleWidth,
            handleHeight = handleHeight,
            handleTouchPaddingVertical = handleTouchPaddingVertical,
            handlePaddingVertical = handlePaddingVertical,
            handlePaddingHorizontal = handlePaddingHorizontal,
            handleRadius = handleRadius,
            iconSize = iconSize,
            iconPadding = iconPadding,
            titleIconPadding = titleIconPadding,
            rippleRadius = rippleRadius,
        )
    }
}

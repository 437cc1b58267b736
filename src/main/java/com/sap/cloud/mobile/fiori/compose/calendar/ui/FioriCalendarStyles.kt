/*
 * Declares the sizes, as Dp values, that a Fiori calendar reads for its header, expandable drag
 * handle, week and date labels, focus outline, ripple and width breakpoints. Each getter is
 * composable, so an implementation can work out its values from the current composition, such as
 * the theme, rather than from fixed constants.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * No getter has a default body, so every implementation must supply them all. The tablet-prefixed
 * entries sit beside their plain counterparts, which lets larger screens be given different
 * spacing.
 */
interface FioriCalendarStyles {
    @Composable
    fun headerPaddingLeft(): Dp

    @Composable
    fun headerPaddingRight(): Dp

    @Composable
    fun tabletHeaderPaddingLeft(): Dp

    @Composable
    fun tabletHeaderPaddingRight(): Dp

    @Composable
    fun titleIconPadding(): Dp

    @Composable
    fun iconSize(): Dp

    @Composable
    fun handlePaddingVertical(): Dp

    @Composable
    fun handlePaddingHorizontal(): Dp

    @Composable
    fun handleRadius(): Dp

    @Composable
    fun headerLargePaddingTop(): Dp

    @Composable
    fun headerLargePaddingBottom(): Dp

    @Composable
    fun headerPaddingTop(): Dp

    @Composable
    fun headerPaddingBottom(): Dp

    @Composable
    fun iconPadding(): Dp

    @Composable
    fun dateRowPaddingVertical(): Dp

    @Composable
    fun weekLabelHeight(): Dp

    @Composable
    fun labelAreaPaddingLeft(): Dp

    @Composable
    fun labelAreaPaddingRight(): Dp

    @Composable
    fun labelMinWidth(): Dp

    @Composable
    fun labelMaxWidth(): Dp

    @Composable
    fun tabletLabelMaxWidth(): Dp

    @Composable
    fun dateLabelPaddingTop(): Dp

    @Composable
    fun dateLabelHeight(): Dp

    @Composable
    fun dateLabelCircleWidth(): Dp

    @Composable
    fun dateLabelInnerCircleWidth(): Dp

    @Composable
    fun dateLabelWithIndicatorHeight(): Dp

    @Composable
    fun indicatorHeight(): Dp

    @Composable
    fun labelFocusRadius(): Dp

    @Composable
    fun labelFocusWidth(): Dp

    @Composable
    fun handleHeight(): Dp

    @Composable
    fun handleWidth(): Dp

    @Composable
    fun handleTouchPaddingVertical(): Dp

    @Composable
    fun breakpoint1(): Dp

    @Composable
    fun breakpoint2(): Dp

    @Composable
    fun rippleRadius(): Dp
}

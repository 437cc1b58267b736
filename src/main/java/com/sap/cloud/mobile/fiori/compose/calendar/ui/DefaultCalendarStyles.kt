/*
 * Supplies a fixed set of calendar measurements through the FioriCalendarStyles interface. Each
 * value is passed in once at construction, kept in a private read-only property and handed back by
 * a matching @Composable getter. No getter computes, scales or reads composition state, so every
 * call on one instance returns the same Dp. Being internal, the class can only be built inside
 * this module, and the caller decides all thirty-five values.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * All constructor arguments are positional Dp values with no defaults, so callers must supply
 * every one. Neighbouring parameters share a type, so swapping two of them, such as a left and a
 * right padding, still compiles and simply swaps what the getters return. Nothing validates the
 * values, so zero or negative Dp pass through as given.
 */
internal class DefaultCalendarStyles(
    private val breakpoint1: Dp,
    private val breakpoint2: Dp,
    private val headerPaddingTop: Dp,
    private val headerPaddingBottom: Dp,
    private val headerLargePaddingTop: Dp,
    private val headerLargePaddingBottom: Dp,
    private val headerPaddingLeft: Dp,
    private val headerPaddingRight: Dp,
    private val tabletHeaderPaddingLeft: Dp,
    private val tabletHeaderPaddingRight: Dp,
    private val labelAreaPaddingLeft: Dp,
    private val labelAreaPaddingRight: Dp,
    private val dateRowPaddingVertical: Dp,
    private val weekLabelHeight: Dp,
    private val dateLabelHeight: Dp,
    private val dateLabelWithIndicatorHeight: Dp,
    private val dateLabelPaddingTop: Dp,
    private val dateLabelCircleWidth: Dp,
    private val dateLabelInnerCircleWidth: Dp,
    private val indicatorHeight: Dp,
    private val labelFocusWidth: Dp,
    private val labelFocusRadius: Dp,
    private val labelMinWidth: Dp,
    private val labelMaxWidth: Dp,
    private val tabletLabelMaxWidth: Dp,
    private val handleWidth: Dp,
    private val handleHeight: Dp,
    private val handleTouchPaddingVertical: Dp,
    private val handlePaddingVertical: Dp,
    private val handlePaddingHorizontal: Dp,
    private val handleRadius: Dp,
    private val iconSize: Dp,
    private val iconPadding: Dp,
    private val titleIconPadding: Dp,
    private val rippleRadius: Dp
) : FioriCalendarStyles {

    @Composable
    override fun breakpoint1(): Dp {
        return breakpoint1
    }

    /**
     * breakpoint1 and breakpoint2 are stored independently, and nothing here enforces any order
     * between them.
     */
    @Composable
    override fun breakpoint2(): Dp {
        return breakpoint2
    }

    @Composable
    override fun headerPaddingTop(): Dp {
        return headerPaddingTop
    }

    @Composable
    override fun headerPaddingBottom(): Dp {
        return headerPaddingBottom
    }

    @Composable
    override fun headerLargePaddingTop(): Dp {
        return headerLargePaddingTop
    }

    @Composable
    override fun headerLargePaddingBottom(): Dp {
        return headerLargePaddingBottom
    }

    @Composable
    override fun headerPaddingLeft(): Dp {
        return headerPaddingLeft
    }

    @Composable
    override fun headerPaddingRight(): Dp {
        return headerPaddingRight
    }

    /**
     * The tablet header paddings are kept alongside the regular ones rather than derived from
     * them, so choosing which pair applies happens outside this class.
     */
    @Composable
    override fun tabletHeaderPaddingLeft(): Dp {
        return tabletHeaderPaddingLeft
    }

    @Composable
    override fun tabletHeaderPaddingRight(): Dp {
        return tabletHeaderPaddingRight
    }

    @Composable
    override fun labelAreaPaddingLeft(): Dp {
        return labelAreaPaddingLeft
    }

    @Composable
    override fun labelAreaPaddingRight(): Dp {
        return labelAreaPaddingRight
    }

    @Composable
    override fun dateRowPaddingVertical(): Dp {
        return dateRowPaddingVertical
    }

    @Composable
    override fun weekLabelHeight(): Dp {
        return weekLabelHeight
    }

    @Composable
    override fun dateLabelHeight(): Dp {
        return dateLabelHeight
    }

    /**
     * This height is its own input, not dateLabelHeight plus indicatorHeight, so changing either
     * of those leaves it unchanged.
     */
    @Composable
    override fun dateLabelWithIndicatorHeight(): Dp {
        return dateLabelWithIndicatorHeight
    }

    @Composable
    override fun dateLabelPaddingTop(): Dp {
        return dateLabelPaddingTop
    }

    @Composable
    override fun dateLabelCircleWidth(): Dp {
        return dateLabelCircleWidth
    }

    /**
     * The inner circle width is not derived from dateLabelCircleWidth, so the two can be set in
     * any relation.
     */
    @Composable
    override fun dateLabelInnerCircleWidth(): Dp {
        return dateLabelInnerCircleWidth
    }

    @Composable
    override fun indicatorHeight(): Dp {
        return indicatorHeight
    }

    @Composable
    override fun labelFocusWidth(): Dp {
        return labelFocusWidth
    }

    @Composable
    override fun labelFocusRadius(): Dp {
        return labelFocusRadius
    }

    @Composable
    override fun labelMinWidth(): Dp {
        return labelMinWidth
    }

    /**
     * labelMinWidth and labelMaxWidth are not checked against each other, and tabletLabelMaxWidth
     * is a third independent value.
     */
    @Composable
    override fun labelMaxWidth(): Dp {
        return labelMaxWidth
    }

    @Composable
    override fun tabletLabelMaxWidth(): Dp {
        return tabletLabelMaxWidth
    }

    @Composable
    override fun handleWidth(): Dp {
        return handleWidth
    }

    @Composable
    override fun handleHeight(): Dp {
        return handleHeight
    }

    /**
     * The touch padding and handlePaddingVertical are separate inputs, and neither is computed
     * from the other.
     */
    @Composable
    override fun handleTouchPaddingVertical(): Dp {
        return handleTouchPaddingVertical
    }

    @Composable
    override fun handlePaddingVertical(): Dp {
        return handlePaddingVertical
    }

    @Composable
    override fun handlePaddingHorizontal(): Dp {
        return handlePaddingHorizontal
    }

    @Composable
    override fun handleRadius(): Dp {
        return handleRadius
    }

    @Composable
    override fun iconSize(): Dp {
        return iconSize
    }

    @Composable
    override fun iconPadding(): Dp {
        return iconPadding
    }

    @Composable
    override fun titleIconPadding(): Dp {
        return titleIconPadding
    }

    /**
     * As with every getter here, the constructor value comes back unchanged, so changing
     * rippleRadius means changing what the caller passes in, not this method.
     */
    @Composable
    override fun rippleRadius(): Dp {
        return rippleRadius
    }
}

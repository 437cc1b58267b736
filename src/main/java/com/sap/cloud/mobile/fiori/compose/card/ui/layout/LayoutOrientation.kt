package com.sap.cloud.mobile.fiori.compose.card.ui.layout

/**
 * Enumeration of the possible orientations for layouts.
 *
 * This enum defines whether a layout arranges its children horizontally or vertically.
 */
public enum class LayoutOrientation {
    /**
     * Children are placed along the x axis, while Vertical stacks them along y.
     */
    Horizontal,
    Vertical,
}

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.unit.Dp

/**
 * A set of styling properties which should be common to all Standard Icon Buttons.
 */
class FioriStandardIconButtonStyles(
    containerSize: Dp,
    iconSize: Dp,
    outerVerticalPadding: Dp,
    innerVerticalPadding: Dp,
    outerHorizontalPadding: Dp,
) : FioriIconButtonStyles(
    containerSize,
    iconSize,
    outerVerticalPadding,
    innerVerticalPadding,
    outerHorizontalPadding,
)

/*
 * Fixes both the enabled and disabled container colors to Color.Transparent and passes the seven
 * other colors, in order, to the FioriIconButtonColors constructor.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.graphics.Color

class FioriStandardIconButtonColors internal constructor(
    contentColor: Color,
    disabledContentColor: Color,
    labeledRippleColor: Color,
    iconOnlyRippleColor: Color,
    labelColor: Color,
    disabledLabelColor: Color,
    focusBackgroundColor: Color
) : FioriIconButtonColors(
    Color.Transparent,
    contentColor,
    Color.Transparent,
    disabledContentColor,
    labeledRippleColor,
    iconOnlyRippleColor,
    labelColor,
    disabledLabelColor,
    focusBackgroundColor
)

/*
 * Creates the color, size and text style holders for the standard icon button. Each parameter has
 * a default that a caller can override on its own, and each function forwards its arguments to the
 * holder in parameter order.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

object FioriStandardIconButtonDefaults {
    /**
     * This function must be composable because its defaults are read from the theme. The disabled
     * colors default to Color.Unspecified. copy(alpha = 0.12f) replaces the alpha, so an opaque R3
     * becomes a focus background at 12% opacity.
     */
    @Composable
    fun colors(
        contentColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        disabledContentColor: Color = Color.Unspecified,
        labeledRippleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
        iconOnlyRippleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
        labelColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        disabledLabelColor: Color = Color.Unspecified,
        focusBackgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR3.copy(alpha = 0.12f)
    ): FioriStandardIconButtonColors = FioriStandardIconButtonColors(
        contentColor,
        disabledContentColor,
        labeledRippleColor,
        iconOnlyRippleColor,
        labelColor,
        disabledLabelColor,
        focusBackgroundColor
    )

    /**
     * This function is not composable because every default is a fixed dp value and no theme is
     * read.
     */
    fun styles(
        containerSize: Dp = 40.dp,
        iconSize: Dp = 24.dp,
        outerVerticalPadding: Dp = 4.dp,
        innerVerticalPadding: Dp = 2.dp,
        outerHorizontalPadding: Dp = 4.dp
    ): FioriStandardIconButtonStyles = FioriStandardIconButtonStyles(
        containerSize,
        iconSize,
        outerVerticalPadding,
        innerVerticalPadding,
        outerHorizontalPadding
    )

    /**
     * This function is composable only because the default style comes from the theme.
     */
    @Composable
    fun textStyles(
        style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2
    ): FioriStandardIconButtonTextStyles = FioriStandardIconButtonTextStyles(style)
}

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.graphics.Color

/**
 * Fiori Button's color.
 *
 * @param backgroundColor the background color, by default, it is white
 * @param focusedBorderColor the focusedBorder color when the button onFocus.
 * @param fontColor the main text color, include title, description, prefix text, suffix text.
 * @param coverColor the transparent overlay color when the button disable
 * @param rippleColor the color of ripple effect when the button onTap
 * @param disableCoverColor the transparent overlay color when the button disable
 */
class ButtonColor(
    val backgroundColor: Color = Color.White,
    val focusedBorderColor: Color = Color.Black,
    val fontColor: Color = Color.Black,
    val coverColor: Color = Color.Transparent,
    val rippleColor: Color = Color.Gray,
    val disableCoverColor: Color = coverColor,
    val tint: Color = Color.Unspecified
)

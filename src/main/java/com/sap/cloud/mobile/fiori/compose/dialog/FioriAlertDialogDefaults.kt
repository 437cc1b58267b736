/*
 * Builds the default color, text style and size sets for an alert dialog, each as a Default
 * instance behind its public interface. Every parameter has a default drawn from the Fiori Horizon
 * theme attributes, the Fiori button defaults or fixed sizes, so callers override only what they
 * need. The default expressions run inside the composable call, each time it executes.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButtonDefault
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonColor
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonDefault
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

object FioriAlertDialogDefaults {

    @Composable
    fun colors(
        titleColor: Color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorT1,
        descriptionColor: Color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorT1,
        confirmButtonColor: FioriTextButtonColor = FioriTextButtonDefault.color(),
        dismissButtonColor: FioriTextButtonColor = FioriTextButtonDefault.color()
    ): FioriAlertDialogColors = DefaultFioriAlertDialogColors(
        titleColor = titleColor,
        descriptionColor = descriptionColor,
        dismissButtonColor = dismissButtonColor,
        confirmButtonColor = confirmButtonColor
    )

    @Composable
    fun textStyles(
        titleTextStyle: TextStyle = getFioriHorizonAttributes(MaterialTheme).textAppearanceHeadline6,
        descriptionTextStyle: TextStyle = getFioriHorizonAttributes(MaterialTheme).textAppearanceBody1.copy(lineHeight = 24.sp),
        confirmButtonTextStyle: FioriButtonFont = FioriFilledButtonDefault.font(),
        dismissButtonTextStyle: FioriButtonFont = FioriFilledButtonDefault.font()
    ): FioriAlertDialogTextStyles =
        DefaultFioriAlertDialogTextStyles(
            titleTextStyle = titleTextStyle,
            descriptionTextStyle = descriptionTextStyle,
            dismissButtonTextStyle = dismissButtonTextStyle,
            confirmButtonTextStyle = confirmButtonTextStyle,
        )

    @Composable
    fun styles(
        titleHeight: Dp = 24.dp,
        buttonToBottomSpace: Dp = 12.dp,
    ): FioriAlertDialogStyles = DefaultFioriAlertDialogStyles(
        titleHeight = titleHeight,
        buttonToBottomSpace = buttonToBottomSpace
    )


}

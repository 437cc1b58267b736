/*
 * Supplies Fiori Horizon defaults for Compose menu items. Text and icon colours default to the
 * theme's T1 colour and text styles default to Body1, while any argument the caller passes
 * overrides its default.
 */
package com.sap.mdk.client.ui.fiorijc.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

object FioriMenuDefaults {
    @Composable
    fun itemColors(
        textColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        leadingIconColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        trailingIconColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        disabledTextColor: Color = Color.Unspecified,
        disabledLeadingIconColor: Color = Color.Unspecified,
        disabledTrailingIconColor: Color = Color.Unspecified,
    ): MenuItemColors {
        // The arguments are passed by position, so their order must match MenuDefaults.itemColors:
        // text, leading icon, trailing icon, then the three disabled colours.
        return MenuDefaults.itemColors(
            textColor,
            leadingIconColor,
            trailingIconColor,
            disabledTextColor,
            disabledLeadingIconColor,
            disabledTrailingIconColor
        )
    }

    /**
     * Both styles default to the same Body1 appearance, so primary and secondary text look
     * identical unless secondaryStyle is given.
     */
    @Composable
    fun textStyles(
        style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1,
        secondaryStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1
    ): FioriMenuItemTextStyles {
        return FioriMenuItemTextStyles(
            style,
            secondaryStyle
        )
    }
}

package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody1
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleH6

/**
 * Contains the default parameters used by [ObjectCard]
 */
object ObjectCardDefaults {
    /**
     * The color scheme used to display text by default.
     */
    @Composable
    fun textColors(
        color1: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        color2: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        color3: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
        color4: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
    ): ObjectCardTextColors = DefaultObjectCardColors(color1, color2, color3, color4)

    /**
     * The text styles used to display text by default.
     */
    @Composable
    fun textStyles(
        titleStyle: TextStyle = fioriTextStyleH6,
        subtitleStyle: TextStyle = fioriTextStyleBody1,
        detailStyle: TextStyle = fioriTextStyleBody1,
        statusStyle: TextStyle = fioriTextStyleBody1,
        descriptionStyle: TextStyle = fioriTextStyleBody2
    ): ObjectCardTextStyles =
        DefaultObjectCardTextStyles(titleStyle, subtitleStyle, detailStyle, descriptionStyle, statusStyle)

    /**
     * The colors of the border used by default.
     */
    @Composable
    fun borderColors(
        selectedColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected,
        color: Color = Color.Black
    ): CardBorderColors = DefaultCardBorderColors(selectedColor, color)
}

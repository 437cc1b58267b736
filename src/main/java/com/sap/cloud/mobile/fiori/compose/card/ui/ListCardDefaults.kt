package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleBody2
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleH6
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleSubtitle1
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleSubtitle2

/**
 * Collection of defaults for [ListCard] colors, text styles and border colors.
 */
object ListCardDefaults {
    /**
     * Creates the [ListCard] text colors to be used for [ListCardHeader], [ListCardContent]
     *
     * @param titleColor  the color to be used for the [ListCard] title.
     * @param subtitleColor  the color to be used for the [ListCard] subtitle.
     * @param footnoteColor the color to be used for [ListCard] footnote.
     * @param headerColor the color to be used for [ListCard] header.
     */
    @Composable
    fun textColors(
        titleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        subtitleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        footnoteColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        headerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3
    ): ListCardTextColors = DefaultListCardColors(
        titleColor = titleColor,
        subtitleColor = subtitleColor,
        footnoteColor = footnoteColor,
        headerColor = headerColor
    )

    /**
     * Creates the [ListCard] default text styles to be used for  [ListCardHeader], [ListCardContent]
     *
     * @param titleStyle the text style to be used for the [ListCard] title
     * @param subtitleStyle the text style to be used for the [ListCard] subtitle
     * @param headerStyle the text style to be used for the [ListCard] header
     * @param footnoteStyle the text style to be used for the [ListCard] footnote
     * @param statusStyle the text style to be used for [ListCard] status text
     */
    @Composable
    fun textStyles(
        titleStyle: TextStyle = getFioriTextStyleSubtitle2(),
        subtitleStyle: TextStyle = getFioriTextStyleBody2(),
        headerStyle: TextStyle = getFioriTextStyleH6(),
        footnoteStyle: TextStyle = getFioriTextStyleBody2(),
        statusStyle: TextStyle = getFioriTextStyleSubtitle1()
    ): ListCardTextStyles = DefaultListCardTextStyles(
        titleStyle = titleStyle,
        subtitleStyle = subtitleStyle,
        headerStyle = headerStyle,
        footnoteStyle = footnoteStyle,
        statusStyle = statusStyle
    )

    /**
     * Creates the selection colors to be used on [ListCard] border. Refer [ListCard]
     * @param selectedBorderColor  the selected color to be used on [ListCard] card border.
     * @param borderColor  the color to be used on [ListCard] border.
     */
    @Composable
    fun borderColors(
        selectedBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected,
        borderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1
    ): CardBorderColors = DefaultCardBorderColors(
        contentBorderColor = selectedBorderColor,
        buttonBorderColor = borderColor
    )
}

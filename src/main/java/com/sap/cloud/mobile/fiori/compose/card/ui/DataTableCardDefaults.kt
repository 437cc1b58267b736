package com.sap.cloud.mobile.fiori.compose.card.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleH6
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleSubtitle1

/**
 * This is a class for [DataTableCard] defaults.
 */
public object DataTableCardDefaults {

    /**
     * The text colors used in [DataTableCard]
     *
     * @param titleColor Text color of the header title
     * @param subtitleColor Text color of the header subtitle
     * @param timestampColor Text color of the header timestamp
     * @param moreEntriesColor Text color of the more entries text
     */
    @Composable
    public fun textColors(
        titleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        subtitleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        timestampColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        moreEntriesColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2
    ): DataTableCardTextColors =
        DefaultDataTableCardColors(
            titleColor = titleColor,
            subtitleColor = subtitleColor,
            timestampColor = timestampColor,
            moreEntriesColor = moreEntriesColor
        )

    /**
     * Builds the text styles used in [DataTableCard]. Each argument falls back to a Fiori style:
     * H6 for the title, Subtitle1 for the subtitle and trend, and Body2 for the timestamp and more
     * entries text. Unlike textColors, this has a trend entry with no matching color. The result
     * compares by value, so equal arguments give equal style objects.
     */
    @Composable
    public fun textStyles(
        titleStyle: TextStyle = fioriTextStyleH6,
        subtitleStyle: TextStyle = fioriTextStyleSubtitle1,
        timestampStyle: TextStyle = fioriTextStyleBody2,
        moreEntriesStyle: TextStyle = fioriTextStyleBody2,
        trendStyle: TextStyle = fioriTextStyleSubtitle1
    ): DatatableCardTextStyles =
        DefaultDataTableCardTextStyles(
            titleStyle = titleStyle,
            subtitleStyle = subtitleStyle,
            timestampStyle = timestampStyle,
            moreEntriesStyle = moreEntriesStyle,
            trendStyle = trendStyle
        )
}

package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Contains defaults for the Data Table Card component such as colors and typography.
 */
@Suppress("MemberVisibilityCanBePrivate")
object FioriDataTableDefaults {

    /**
     * Creates default text colors for the data table card component.
     *
     * @param text The color used for the table text.
     * @param neutral The color used for neutral statuses.
     * @param positive The color used for positive statuses.
     * @param critical The color used for critical statuses.
     * @param negative The color used for negative statuses.
     * @param informative The color used for informative statuses.
     * @param secondaryText The color used for secondary text like the header.
     * @param tertiaryText The color used for tertiary text like the counter.
     * @return The [FioriDataTableColors] created
     */
    @Composable
    fun colors(
        text: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        neutral: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNeutral,
        positive: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive,
        critical: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
        negative: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
        informative: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticInformative,
        secondaryText: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        tertiaryText: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
    ): FioriDataTableColors = DefaultFioriDataTableColors(
        defaultItemColor = text,
        neutralColor = neutral,
        positiveColor = positive,
        criticalColor = critical,
        negativeColor = negative,
        informativeColor = informative,
        headerColor = secondaryText,
        counterColor = tertiaryText
    )

    /**
     * Creates default typography for the data table card component.
     *
     * @param headerStyle The style used for the table header.
     * @param cellStyle The style used for the table cells.
     * @param counterStyle The style used for the counter text.
     * @return The [FioriDataTableTypography] created
     */
    @Composable
    fun typography(
        headerStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1,
        cellStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
        counterStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
    ): FioriDataTableTypography = DefaultFioriDataTableTypography(
        itemTextStyle = cellStyle,
        headerTextStyle = headerStyle,
        counterTextStyle = counterStyle
    )

    /**
     * Creates default styles for the data table card component.
     *
     * @param padding The padding at the edges of the component.
     * @param rowHeight The height of each row in the table.
     * @param cellPadding The padding inside each cell of the table content.
     * @param headerPadding The padding inside the header.
     * @param dividerThickness The thickness of the dividers between columns.
     * @param dividerPadding The padding around the dividers.
     * @param maxLines The maximum number of lines for each cell.
     * @return The [FioriDataTableStyles] created
     */
    @Composable
    fun styles(
        padding: Dp = 4.dp,
        rowHeight: Dp = 18.dp,
        cellPadding: Dp = 12.dp,
        headerPadding: Dp = 16.dp,
        dividerThickness: Dp = 6.dp,
        dividerPadding: Dp = 4.dp,
        maxLines: Int = 3
    ): FioriDataTableStyles = DefaultFioriDataTableStyles(
        iconLabelSpacing = padding,
        iconSize = rowHeight,
        rowSpacing = cellPadding,
        columnSpacing = headerPadding,
        dividerTopPadding = dividerThickness,
        dividerBottomPadding = dividerPadding,
        numOfRows = maxLines
    )
}

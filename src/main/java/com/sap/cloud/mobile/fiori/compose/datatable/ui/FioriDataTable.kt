/*
 * Renders a compact table from FioriDataTableData using only its first two columns. A remembered
 * UI state built from the data decides whether anything is drawn and whether the header row and
 * counter line appear. The table then lays out the headers, up to numOfRows item rows built by
 * DataTableCell, and the counter, reading colors, text styles and spacings as State values during
 * composition.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriDivider
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableColumnData
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableData
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableIconType
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableItemData

/**
 * A two-column data table: the column headers when there are any, at most
 * [FioriDataTableStyles.numOfRows] rows of the first two columns, and the counter line under a
 * divider. Nothing is drawn unless both columns have items.
 *
 * @param data the table's content
 * @param modifier modifier of the table
 * @param colors item, header and counter colors
 * @param typography text styles
 * @param styles spacings, icon size and number of rows
 */
@Composable
fun FioriDataTable(
    data: FioriDataTableData,
    modifier: Modifier = Modifier,
    colors: FioriDataTableColors = FioriDataTableDefaults.colors(),
    typography: FioriDataTableTypography = FioriDataTableDefaults.typography(),
    styles: FioriDataTableStyles = FioriDataTableDefaults.styles(),
) {
    val uiState = rememberFioriDataTableCardUiState(data)
    // Returning before the Column means nothing is emitted, so the table takes no space.
    if (!uiState.hasEnoughRows) return
    // Columns past the second are ignored by both the header row and the item rows.
    val columns = data.columns.take(2)
    val columnSpacing = styles.columnSpacing().value
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(styles.rowSpacing().value)
    ) {
        // A null header is drawn as an empty string, so each header cell still takes its weight-1
        // share and lines up with its column.
        if (uiState.hasHeader) {
            Row(horizontalArrangement = Arrangement.spacedBy(columnSpacing)) {
                columns.forEach { column ->
                    Text(
                        text = column.header ?: "",
                        modifier = Modifier.weight(1f),
                        color = colors.headerColor().value,
                        style = typography.headerTextStyle().value,
                        textAlign = column.textAlign(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // The row count stops at the shorter column and at numOfRows. With 5 and 3 items and
        // numOfRows 4, the table shows 3 rows. Both columns[0] and columns[1] are read, so at
        // least two columns are needed here.
        val rows = minOf(columns[0].items.size, columns[1].items.size, styles.numOfRows().value)
        for (row in 0 until rows) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(columnSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // row is below both item counts, so both lookups stay in range, and each cell gets
                // weight 1 in this Row.
                columns.forEach { column -> DataTableCell(column.items[row], column, colors, typography, styles) }
            }
        }
        if (uiState.hasCounter) {
            // The divider sits in its own Column so its top and bottom padding add to the outer
            // row spacing.
            Column(
                modifier = Modifier.padding(
                    top = styles.dividerTopPadding().value,
                    bottom = styles.dividerBottomPadding().value
                )
            ) { FioriDivider() }
            // The !! throws on a null counter, so hasCounter must only be true when data.counter
            // is set.
            Text(
                text = data.counter!!,
                color = colors.counterColor().value,
                style = typography.counterTextStyle().value
            )
        }
    }
}

/**
 * Only Alignment.End gives end-aligned header text. Any other alignment, including a centered one,
 * falls back to Start.
 */
private fun FioriDataTableColumnData.textAlign() =
    if (alignment == Alignment.End) androidx.compose.ui.text.style.TextAlign.End
    else androidx.compose.ui.text.style.TextAlign.Start

/**
 * Draws one cell: an optional icon or image, then the label, both in the item's semantic color.
 * Being a RowScope extension lets the cell take a weight of the row.
 */
@Composable
private fun RowScope.DataTableCell(
    item: FioriDataTableItemData,
    column: FioriDataTableColumnData,
    colors: FioriDataTableColors,
    typography: FioriDataTableTypography,
    styles: FioriDataTableStyles,
) {
    val color: Color = when (item.semanticColor) {
        FioriSemanticColors.NEUTRAL -> colors.neutralColor().value
        FioriSemanticColors.POSITIVE -> colors.positiveColor().value
        FioriSemanticColors.CRITICAL -> colors.criticalColor().value
        FioriSemanticColors.NEGATIVE -> colors.negativeColor().value
        FioriSemanticColors.INFORMATIVE -> colors.informativeColor().value
        null -> colors.defaultItemColor().value
    }
    val iconSize = styles.iconSize().value
    // Each cell takes an equal share of the row, and column.alignment packs the icon and label to
    // the start or end of that share. isClickable only makes the cell focusable.
    Row(
        modifier = Modifier
            .weight(1f)
            .then(if (item.isClickable) Modifier.focusable() else Modifier),
        horizontalArrangement = Arrangement.spacedBy(styles.iconLabelSpacing().value, column.alignment),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is no else branch, so a mismatched type or a missing icon or image draws nothing
        // before the label.
        when {
            // The icon's own tint takes precedence over the semantic color.
            item.iconType == FioriDataTableIconType.ICON && item.icon != null -> Icon(
                painter = PainterBuilder.build(item.icon),
                contentDescription = item.icon.contentDescription,
                modifier = Modifier.size(iconSize),
                tint = item.icon.tint ?: color
            )
            // Images are not tinted. Any shape other than CIRCLE is clipped to 4dp rounded
            // corners.
            item.iconType == FioriDataTableIconType.IMAGE && item.image != null -> Image(
                painter = PainterBuilder.build(item.image.image),
                contentDescription = item.image.image.contentDescription,
                modifier = Modifier
                    .size(iconSize)
                    .clip(if (item.image.imageShape == ImageShape.CIRCLE) CircleShape else RoundedCornerShape(4.dp))
            )
        }
        Text(
            text = item.label,
            color = color,
            style = typography.itemTextStyle().value,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

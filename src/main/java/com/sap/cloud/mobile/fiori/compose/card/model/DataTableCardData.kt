package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.card.ui.DataTableCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.DatatableCardTextStyles

/**
 * One cell of a data table card's row.
 *
 * @param text the cell's text
 * @param semanticColor whether [semanticColorCode] colors the text
 * @param semanticColorCode semantic color of the text
 * @param textStyle own text style; null takes the card's
 * @param icon optional icon before the text
 */
data class TableColumn(
    val text: String,
    val semanticColor: Boolean = false,
    val semanticColorCode: SemanticColorCode? = null,
    val textStyle: TextStyle? = null,
    val icon: CardIcon? = null,
)

/**
 * One row of a data table card: its cells from start to end.
 */
data class TableRow(
    val rows: List<TableColumn>,
)

/**
 * Trend text of a data table card's header, colored by its semantic code.
 */
data class TrendLabel(
    val text: String,
    val semanticColorCode: SemanticColorCode,
)

/**
 * Content of a data table card: a header (thumbnail, title, subtitle, timestamp or trend) over
 * the table rows, or an empty state instead of the rows (or of the whole card).
 *
 * @param headerList the table's rows
 * @param title title
 * @param subtitle subtitle
 * @param timestamp text at the end of the header
 * @param imagethumbnail thumbnail of the header
 * @param isAspectRatio true shows the image above the header at 16:9 instead of as a thumbnail
 * @param trendLabel trend shown under the title
 * @param emptyState shown instead of the rows when set
 * @param onClickItem click action of the card
 */
data class DataTableCardData(
    val headerList: List<TableRow> = emptyList(),
    val title: String? = null,
    val subtitle: String? = null,
    val timestamp: String? = null,
    val imagethumbnail: ImageThumbnail? = null,
    val isAspectRatio: Boolean = false,
    val trendLabel: TrendLabel? = null,
    val emptyState: EmptyState? = null,
    val onClickItem: (() -> Unit)? = null,
)

/**
 * A data table card of a collection with its own text colors and styles; null keeps the defaults.
 */
data class DataTableCardDataCustomStyleForCollection(
    val data: DataTableCardData,
    val textColors: DataTableCardTextColors? = null,
    val textStyles: DatatableCardTextStyles? = null,
)

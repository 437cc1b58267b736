/*
 * Builds sample DataTableCardData values for previews and demos: fixed card variations,
 * empty-state cases, and lists of generated cards. Row builders assemble TableRow lists from small
 * TableColumn builders, and card builders combine one of those lists with the shared TITLE,
 * SUBTITLE and IMAGETHUMBNAIL values and a click handler. Every function is @Composable because
 * some read MaterialTheme attributes or LocalContext, so they can only run during composition.
 * Each call creates new lists, columns and click lambdas, so no state is shared between returned
 * cards.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.card.model.TableColumn
import com.sap.cloud.mobile.fiori.compose.card.model.TableRow
import com.sap.cloud.mobile.fiori.compose.card.model.TrendLabel
import com.sap.cloud.mobile.fiori.compose.card.ui.DataTableCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard.DataTableCardUiState
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody1
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleH6
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleSubtitle2
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleSubtitle3

/**
 * Returns the regular sample card, the same data that generateDataTableCardUiState wraps.
 */
@Composable
fun generateDataTableCardData(): DataTableCardData {
    return getDataTableCardRegular()
}
/**
 * Wraps the regular sample card in a DataTableCardUiState so it can be passed where a UI state is
 * expected rather than raw data.
 */
@Composable
fun generateDataTableCardUiState(): DataTableCardUiState {
    return DataTableCardUiState(data = getDataTableCardRegular())
}

/**
 * Returns eight cards in a fixed order, one per layout variation, so a preview can render them
 * side by side. Only the first three carry table rows; the rest pass an empty headerList and
 * differ only in header fields.
 */
@Composable
fun generateDataTableCardVariationsList(): List<DataTableCardData> = listOf(
    getDataTableCardRegular(),
    getDataTableCardDataS(),
    getDataTableCardDataAspectRatio(),
    getDataTableCardDataTrend(),
    getDataTableCardDataLongTitle(),
    getDataTableCardDataLongTitleNoTimestamp(),
    getDataTableCardDataNoImage(),
    getDataTableCardDataTitleOnly(),
)

/**
 * Returns six empty-state cards: three inline ones that keep the card title and subtitle, then
 * three full-screen ones that set no card title.
 */
@Composable
fun generateDateTableCardEmptyStates(): List<DataTableCardData> = listOf(
    getDataCardEmptyStateOnlyTitle(),
    getDataCardEmptyStateTitleAndSubtitle(),
    getDataCardEmptyState(),
    getDataCardEmptyStateFullScreenNoButton(),
    getDataCardEmptyStateFullScreenOnlyTitle(),
    getDataCardEmptyStateFullScreen(),
)

/**
 * Builds seven two-column rows that mix wrapping text, a longer B column, an icon and a semantic
 * color. The last three rows are identical, so a renderer that limits visible rows has plain
 * entries left to hide or count.
 */
@Composable
fun getDataTableCardRowList() : List<TableRow> {
    val list: ArrayList<TableRow> = arrayListOf(
        TableRow(rows = arrayListOf(
            getTableColumnA1(),
            getTableColumnB1())),
        TableRow(rows = arrayListOf(
            getTableColumnA4(),
            getTableColumnB1())),
        TableRow(rows = arrayListOf(
            getTableColumnA4(),
            getTableColumnB1L())),
        TableRow(rows = arrayListOf(
            getTableColumnA3(),
            getTableColumnB1())),
        TableRow(rows = arrayListOf(
            getTableColumnA2(),
            getTableColumnB1())),
        TableRow(rows = arrayListOf(
            getTableColumnA2(),
            getTableColumnB1())),
        TableRow(rows = arrayListOf(
            getTableColumnA2(),
            getTableColumnB1())),
        )
    return list
}

/**
 * Builds a three-row list that exercises the semantic-color column, a plain column and the
 * wrapping long-text column.
 */
@Composable
fun getTableCardRowListS() : List<TableRow> {
    val list: ArrayList<TableRow> = arrayListOf(
        TableRow(rows = arrayListOf(
            getTableColumnA1(),
            getTableColumnB1())),
        TableRow(rows = arrayListOf(
            getTableColumnA2(),
            getTableColumnB1())),
        TableRow(rows = arrayListOf(
            getTableColumnA4(),
            getTableColumnB1())),
        )
    return list
}

/**
 * The baseline card with the seven-row table, title, subtitle, timestamp, thumbnail and a Toast
 * click handler; the other variants change one or two of these fields.
 */
@Composable
fun getDataTableCardRegular() : DataTableCardData {
    return DataTableCardData(
        headerList = getDataTableCardRowList(),
        title = TITLE,
        subtitle = SUBTITLE,
        timestamp = "5h ago",
        imagethumbnail = IMAGETHUMBNAIL,
        onClickItem = getCardClick())
}

/**
 * Reads the Fiori subtitle2 text appearance from the current theme, which is why this builder must
 * be composable; the text is also flagged for semantic coloring with the POSITIVE code.
 */
@Composable
fun getTableColumnA1() : TableColumn {
    return TableColumn(text = "Column A",
        semanticColor = true,
        semanticColorCode = SemanticColorCode.POSITIVE,
        textStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle2)
}

@Composable
fun getTableColumnB1() : TableColumn {
    return TableColumn(text = "Column B")
}

/**
 * Longer B text than getTableColumnB1, so the row it is used in shows how a wider second column
 * behaves next to wrapping first-column text.
 */
@Composable
fun getTableColumnB1L() : TableColumn {
    return TableColumn(text = "Column B Column B")
}

@Composable
fun getTableColumnA2() : TableColumn {
    return TableColumn(text = "Column A")
}

/**
 * Adds a drawable resource icon with a content description, so this column is the one that checks
 * icon rendering and accessibility text.
 */
@Composable
fun getTableColumnA3() : TableColumn {
    return TableColumn(
        text = "Column A",
        icon = CardIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.ic_sap_icon_notes,
            contentDescription = "Note"
        ))
}

/**
 * Long enough to wrap across lines in a narrow column, so row heights vary in the sample tables.
 */
@Composable
fun getTableColumnA4() : TableColumn {
    return TableColumn(text = "This is super lengthy text here that can wrap")
}

/**
 * Same fields as the regular card but with the three-row list.
 */
@Composable
fun getDataTableCardDataS() : DataTableCardData {
    return DataTableCardData(
        headerList = getTableCardRowListS(),
        title = TITLE,
        subtitle = SUBTITLE,
        timestamp = "5h ago",
        imagethumbnail = IMAGETHUMBNAIL,
        onClickItem = getCardClick())
}

/**
 * Same as the regular card except isAspectRatio is true, so the two can be compared for
 * aspect-ratio handling with identical content.
 */
@Composable
fun getDataTableCardDataAspectRatio() : DataTableCardData {
    return DataTableCardData(
        headerList = getDataTableCardRowList(),
        title = TITLE,
        subtitle = SUBTITLE,
        timestamp = "5h ago",
        imagethumbnail = IMAGETHUMBNAIL,
        isAspectRatio = true,
        onClickItem = getCardClick())
}

@Composable
fun getDataTableCardDataAspectRatioS() : DataTableCardData {
    return DataTableCardData(
        headerList = getTableCardRowListS(),
        title = TITLE,
        subtitle = SUBTITLE,
        timestamp = "5h ago",
        imagethumbnail = IMAGETHUMBNAIL,
        isAspectRatio = true,
        onClickItem = getCardClick())
}

/**
 * Adds a CRITICAL trend label and passes an empty headerList, so the card shows the header without
 * any table rows.
 */
@Composable
fun getDataTableCardDataTrend() : DataTableCardData {
    return DataTableCardData(
        headerList =  arrayListOf(),
        title = TITLE,
        subtitle = SUBTITLE,
        trendLabel = TrendLabel("Critical", SemanticColorCode.CRITICAL),
        timestamp = "5h ago",
        imagethumbnail = IMAGETHUMBNAIL,
        onClickItem = getCardClick())
}

/**
 * Omits the timestamp argument, so the constructor's default for it is used.
 */
@Composable
fun getDataTableCardDataNoTimestamp() : DataTableCardData {
    return DataTableCardData(
        headerList =  arrayListOf(),
        title = TITLE,
        subtitle = SUBTITLE,
        imagethumbnail = IMAGETHUMBNAIL,
        onClickItem = getCardClick())
}

/**
 * Uses a title long enough to test truncation or wrapping while a timestamp still shares the
 * header.
 */
@Composable
fun getDataTableCardDataLongTitle() : DataTableCardData {
    return DataTableCardData(
        headerList =  arrayListOf(),
        title = "This is a very, very, very, very, very long title",
        subtitle = SUBTITLE,
        timestamp = "5h ago",
        imagethumbnail = IMAGETHUMBNAIL,
        onClickItem = getCardClick())
}

@Composable
fun getDataTableCardDataLongTitleNoTimestamp() : DataTableCardData {
    return DataTableCardData(
        headerList =  arrayListOf(),
        title = "This is a very, very, very, very, very long title",
        subtitle = SUBTITLE,
        imagethumbnail = IMAGETHUMBNAIL,
        onClickItem = getCardClick())
}

@Composable
fun getDataTableCardDataNoImage() : DataTableCardData {
    return DataTableCardData(
        headerList =  arrayListOf(),
        title = TITLE,
        subtitle = SUBTITLE,
        timestamp = "5h ago",
        onClickItem = getCardClick())
}

/**
 * Passes only a title, timestamp and click handler; subtitle and thumbnail fall back to the
 * constructor defaults.
 */
@Composable
fun getDataTableCardDataTitleOnly() : DataTableCardData {
    return DataTableCardData(
        headerList =  arrayListOf(),
        title = TITLE,
        timestamp = "5h ago",
        onClickItem = getCardClick())
}

/**
 * The EmptyState gets a single message string as its only argument, while the card keeps its own
 * title and subtitle.
 */
@Composable
fun getDataCardEmptyStateOnlyTitle() : DataTableCardData {
    return DataTableCardData(
        headerList = arrayListOf(),
        title = TITLE,
        subtitle = SUBTITLE,
        emptyState = EmptyState(
            "Unable to load data"
        )
    )
}
/**
 * Passes the empty-state title and description positionally, in that order.
 */
@Composable
fun getDataCardEmptyStateTitleAndSubtitle() : DataTableCardData {
    return DataTableCardData(
        headerList = arrayListOf(),
        title = TITLE,
        subtitle = SUBTITLE,
        emptyState = EmptyState(
            "There’s nothing to display yet",
            "When there is, it’ll show up here."
        )
    )
}

/**
 * The context must be read here, during composition, because the button lambda runs later outside
 * it.
 */
@Composable
fun getDataCardEmptyState() : DataTableCardData {
    // Captured by the button lambda below; it is read once for each call of this builder.
    val context = LocalContext.current
    return DataTableCardData(
        headerList = arrayListOf(),
        title = TITLE,
        subtitle = SUBTITLE,
        emptyState = EmptyState(
            title = "Unable to load data",
            description = "Check your internet connection or try reloading.",
            buttonText = "Button",
            buttonOnClick = { Toast.makeText(context, "Button clicked", Toast.LENGTH_SHORT).show() }
        )
    )
}
/**
 * Full-screen empty state with an image given by resource id, so the image is loaded by whatever
 * consumes ImageType.RESOURCE; no button text or handler is set.
 */
@Composable
fun getDataCardEmptyStateFullScreenNoButton() : DataTableCardData {
    return DataTableCardData(
        headerList = arrayListOf(),
        emptyState = EmptyState(
            title = "Unable to load data",
            description = "Check your internet connection or try reloading. If that doesn't help, contact your administrator.",
            image = CardImage(
                resId = R.drawable.empty_state_error_message,
                imageType = ImageType.RESOURCE
            ),
            isFullScreen = true
        )
    )
}
/**
 * Minimal full-screen empty state: only the title is given, with no description, image or button.
 */
@Composable
fun getDataCardEmptyStateFullScreenOnlyTitle() : DataTableCardData {
    return DataTableCardData(
        headerList = arrayListOf(),
        emptyState = EmptyState(
            title = "Unable to load data",
            isFullScreen = true
        )
    )
}
/**
 * Unlike the no-button variant, the image is resolved here into a Drawable with the current
 * context and tagged ImageType.DRAWABLE, so both image paths of CardImage are covered between
 * them.
 */
@Composable
fun getDataCardEmptyStateFullScreen() : DataTableCardData {
    // Used both to load the drawable now and to show the Toast later from the button.
    val context = LocalContext.current
    return DataTableCardData(
        headerList = arrayListOf(),
        emptyState = EmptyState(
            title = "There’s nothing to display yet",
            description = "When there is, it’ll show up here.",
            image = CardImage(
                drawable = AppCompatResources.getDrawable(context, R.drawable.empty_state_tent),
                imageType = ImageType.DRAWABLE
            ),
            buttonText = "Button",
            buttonOnClick = { Toast.makeText(context, "Button clicked", Toast.LENGTH_SHORT).show() },
            isFullScreen = true
        )
    )
}

/**
 * Returns a fresh lambda on each call; callers pass it as onClickItem, so every card gets its own
 * handler bound to the context read during composition.
 */
@Composable
fun getCardClick(): () -> Unit {
    // Read while composing, because LocalContext is not available inside the lambda when it runs
    // later on a click.
    val context = LocalContext.current
    return {
        Toast.makeText(context, "Card clicked", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Creates count cards, each with its own seven-row list and click handler. A count of zero or less
 * yields an empty list, since repeat runs no iterations.
 */
@Composable
fun generateDataTableCardList(count: Int): MutableList<DataTableCardData> {
    val list = mutableListOf<DataTableCardData>()

    // The index is appended to TITLE, so with count 3 the titles end in 0, 1 and 2, which keeps
    // them apart in a list.
    repeat(count) { i ->
        list.add(
            DataTableCardData(
                headerList = getDataTableCardRowList(),
                title = TITLE + i,
                subtitle = SUBTITLE,
                timestamp = "5h ago",
                imagethumbnail = IMAGETHUMBNAIL,
                onClickItem = getCardClick())
        )
    }

    return list
}

/**
 * Same cards as generateDataTableCardList, each paired with one text color set and one text style
 * set that every item in the collection shares.
 */
@Composable
fun generateDataTableCardCustomStyleList(count: Int): MutableList<DataTableCardDataCustomStyleForCollection> {
    val list = mutableListOf<DataTableCardDataCustomStyleForCollection>()

    // Colors and styles are resolved once and shared by every item
    val colors = DataTableCardDefaults.textColors(
        titleColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
        subtitleColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent4,
        timestampColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
        moreEntriesColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent12
    )
    // Uses fixed Fiori text styles rather than theme lookups, so unlike the colors these do not
    // depend on the current theme.
    val styles = DataTableCardDefaults.textStyles(
        titleStyle = fioriTextStyleH6,
        subtitleStyle = fioriTextStyleSubtitle2,
        timestampStyle = fioriTextStyleSubtitle3,
        moreEntriesStyle = fioriTextStyleBody1,
    )

    // For each index a new DataTableCardData and row list are built, while colors and styles are
    // the same instances for every item, e.g. count 2 gives two wrappers that reference the same
    // color and style objects.
    repeat(count) { i ->
        list.add(
            DataTableCardDataCustomStyleForCollection(
                data = DataTableCardData(
                    headerList = getDataTableCardRowList(),
                    title = TITLE + i,
                    subtitle = SUBTITLE,
                    timestamp = "5h ago",
                    imagethumbnail = IMAGETHUMBNAIL,
                    onClickItem = getCardClick()),
                textColors = colors,
                textStyles = styles
            )
        )
    }

    return list
}

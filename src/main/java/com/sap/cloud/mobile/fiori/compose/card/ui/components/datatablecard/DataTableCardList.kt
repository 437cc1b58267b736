/*
 * Lays out lists of data table cards as a horizontal row, a vertical column or a grid, sizing each
 * card from the device screen width and a screen type. Each plain-data entry point wraps every
 * card in a style-collection object and hands it to its custom-style counterpart. The counterpart
 * falls back to DataTableCardDefaults text colors and styles wherever a card's own are null. The
 * grid uses a fixed-column lazy grid or a staggered grid, chosen by whether the first card uses an
 * aspect ratio. Previews at the end render sample lists through these layouts.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import com.sap.cloud.mobile.fiori.compose.card.util.getDataTableCardDataAspectRatioS
import com.sap.cloud.mobile.fiori.compose.card.util.getDataTableCardDataAspectRatio
import com.sap.cloud.mobile.fiori.compose.card.util.generateDataTableCardList
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.card.ui.DataTableCardDefaults
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Used as the content padding and card spacing of every layout, and subtracted again in each width
 * formula so that the computed widths match the padded space.
 */
val marginWidth = 16.dp
/**
 * Horizontal padding of the grid on MEDIUM and LARGE screens, in place of marginWidth.
 */
val marginWidthTablet = 24.dp
/**
 * Subtracted from the row's available width, so row cards come out narrower than the viewport by
 * this amount plus their margins.
 */
val partialCardWidth = 32.dp

/**
 * The card row for Data Table Card.
 *
 * @param [cardList] The list of Data Table Card data.
 * @param [screenType] The type of screen that determines card widths.
 */
@Composable
fun DataTableCardRow(
    cardList: List<DataTableCardData>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) {
    // Wraps each card without custom styles, so every card in the delegate gets the
    // DataTableCardDefaults colors and styles.
    DataTableCardCustomStyleRow(getDataTableCardDataCustomStyles(cardList), screenType, modifier)
}

/**
 * The card row for Data Table Card.
 *
 * @param [cardList] The List of Data Table Card data combined with style properties.
 * @param [screenType] The type of screen that determines card widths.
 */
@Composable
fun DataTableCardCustomStyleRow(
    cardList: List<DataTableCardDataCustomStyleForCollection>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) {
    // widthPixels is in pixels. Wrapping it as dp and then dividing by density gives the screen
    // width in dp. For example, 1080 px at density 2.625 gives about 411.4 dp.
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels.dp
    val availableWidth = screenWidth / LocalDensity.current.density
    val firstColumnWidth =
        when (screenType) {
            // For a 411 dp screen, the result is 411 - 32 - 16 = 363 dp. The else branch repeats
            // SMALL because screenType is typed as Enum<ScreenType> and the when needs a fallback.
            ScreenType.SMALL -> availableWidth - (2 * marginWidth) - partialCardWidth
            // Two-up and three-up widths. For an 800 dp screen, MEDIUM gives (800 - 16 - 16) / 2 -
            // 16 = 368 dp, and LARGE gives (800 - 16 - 16) / 3 - 16 ≈ 240 dp.
            ScreenType.MEDIUM -> ((availableWidth - partialCardWidth) - marginWidth) / 2 - marginWidth
            ScreenType.LARGE -> ((availableWidth - partialCardWidth) - marginWidth) / 3 - marginWidth
            else -> availableWidth - (2 * marginWidth) - partialCardWidth
        }

    // The padding and spacing here are the same marginWidth values that the width formulas
    // subtract.
    LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(all = marginWidth),
            horizontalArrangement = Arrangement.spacedBy(marginWidth),
    ) {
        // The index goes into the test tag, so tests can address each card by its position.
        itemsIndexed(cardList) { idx, cardData ->
            DataTableCard(
                    data = cardData.data,
                    modifier = Modifier.width(firstColumnWidth).testTag("DataTableCardRow$idx"),
                    textColors = cardData.textColors ?: DataTableCardDefaults.textColors(),
                    textStyles = cardData.textStyles ?: DataTableCardDefaults.textStyles(),
            )
        }
    }
}

/**
 * The card column for Data Table Card.
 *
 * @param [cardList] The list of Data Table Card data.
 * @param [screenType] The type of screen that determines card widths.
 */
@Composable
fun DataTableCardColumn(
        cardList: List<DataTableCardData>,
        screenType: Enum<ScreenType>,
        modifier: Modifier = Modifier,
) {
    // Same wrapping as the row, so these cards also get the default colors and styles.
    DataTableCardCustomStyleColumn(getDataTableCardDataCustomStyles(cardList), screenType, modifier)
}

/**
 * The card column for Data Table Card.
 *
 * @param [cardList] The List of Data Table Card data combined with style properties.
 * @param [screenType] The type of screen that determines card widths.
 */
@Composable
fun DataTableCardCustomStyleColumn(
        cardList: List<DataTableCardDataCustomStyleForCollection>,
        screenType: Enum<ScreenType>,
        modifier: Modifier = Modifier,
) {
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels.dp
    val availableWidth = screenWidth / LocalDensity.current.density
    val firstColumnWidth =
            when (screenType) {
                // SMALL leaves the two outer margins. MEDIUM also removes one gap: (800 - 48) / 2
                // = 376 dp for an 800 dp screen. LARGE removes two gaps: (800 - 64) / 3 ≈ 245 dp.
                // A LazyColumn still stacks one card per line, so these only narrow each card.
                ScreenType.SMALL -> availableWidth - (2 * marginWidth)
                ScreenType.MEDIUM -> (availableWidth - 3 * marginWidth) / 2
                ScreenType.LARGE -> (availableWidth - 4 * marginWidth) / 3
                else -> availableWidth - (2 * marginWidth)
            }

    // Vertical spacing and padding use the same marginWidth as the width math.
    LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(all = marginWidth),
            verticalArrangement = Arrangement.spacedBy(marginWidth),
    ) {
        itemsIndexed(cardList) { idx, cardData ->
            DataTableCard(
                    data = cardData.data,
                    modifier = Modifier.width(firstColumnWidth).testTag("DataTableCardColumn$idx"),
                    textColors = cardData.textColors ?: DataTableCardDefaults.textColors(),
                    textStyles = cardData.textStyles ?: DataTableCardDefaults.textStyles(),
            )
        }
    }
}

/**
 * The card grid for Data Table Card.
 *
 * @param [cardList] The list of Data Table Card data.
 * @param [screenType] The type of screen that determines maximum card column counts.
 */
@Composable
fun DataTableCardGrid(
    cardList: List<DataTableCardData>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) = DataTableCardCustomStyleGrid(getDataTableCardDataCustomStyles(cardList), screenType, modifier)

/**
 * The card grid for Data Table Card.
 *
 * @param [cardList] The List of Data Table Card data combined with style properties.
 * @param [screenType] The type of screen that determines maximum card column counts.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DataTableCardCustomStyleGrid(
        cardList: List<DataTableCardDataCustomStyleForCollection>,
        screenType: Enum<ScreenType>,
        modifier: Modifier = Modifier,
) {
    // Same pixel-to-dp conversion as the row and column.
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels.dp
    val availableWidth = screenWidth / LocalDensity.current.density
    val maxColumnWidth =
            when (screenType) {
                ScreenType.SMALL -> availableWidth - (2 * marginWidth)
                // MEDIUM removes the two tablet margins and one gap: (800 - 48 - 16) / 2 = 368 dp
                // for 800 dp. LARGE removes two gaps and two tablet margins: (1200 - 32 - 48) / 3
                // ≈ 373 dp for 1200 dp.
                ScreenType.MEDIUM -> (availableWidth - (2 * marginWidthTablet) - marginWidth) / 2
                ScreenType.LARGE -> (availableWidth - (2 * marginWidth) - (2 * marginWidthTablet)) / 3
                else -> availableWidth - (2 * marginWidth)
            }
    // This one width modifier is shared by every card in both grid branches.
    val columnWidth = Modifier.width(maxColumnWidth)

    // The column count of the fixed grid. Any unlisted screen type falls back to a single column,
    // like SMALL.
    val maxColumns =
            when (screenType) {
                ScreenType.SMALL -> 1
                ScreenType.MEDIUM -> 2
                ScreenType.LARGE -> 3
                else -> 1
            }

    val cardGridRowCount = cardList.size / maxColumns
    val cardGridRemainder = cardList.size % maxColumns

    // contentPaddingDefault is 16 dp on every side. contentPaddingTablet is 24 dp left and right
    // with 16 dp top and bottom.
    val contentPaddingDefault = PaddingValues(all = marginWidth)
    val contentPaddingTablet = PaddingValues(marginWidthTablet, marginWidth)
    // The positional arguments are start, top, end and bottom, giving 24, 16, 16 and 8 dp.
    val contentPaddingTabletAsym =
            PaddingValues(
                    marginWidthTablet,
                    marginWidth,
                    marginWidthTablet - 8.dp,
                    marginWidth - 8.dp,
            )

    // Padding for the fixed-column grid. MEDIUM and LARGE share the tablet values.
    val contentPadding =
            when (screenType) {
                ScreenType.SMALL -> contentPaddingDefault
                ScreenType.MEDIUM -> contentPaddingTablet
                ScreenType.LARGE -> contentPaddingTablet
                else -> contentPaddingDefault
            }
    // Padding for the staggered branch. LARGE keeps the 16 dp end inset like MEDIUM, but uses a
    // full 16 dp bottom instead of 8.
    val contentPaddingAsym =
            when (screenType) {
                ScreenType.SMALL -> contentPaddingDefault
                ScreenType.MEDIUM -> contentPaddingTabletAsym
                ScreenType.LARGE -> PaddingValues(marginWidthTablet, marginWidth, marginWidthTablet - 8.dp, marginWidth)
                else -> contentPaddingDefault
            }

    // Only the first card decides the layout for the whole list. An empty list makes firstOrNull
    // null, so the comparison is false and the staggered branch is taken.
    if (cardList.firstOrNull()?.data?.isAspectRatio == true) {
        // Fixed-column grid for aspect ratio cards
        LazyVerticalGrid(
                columns = GridCells.Fixed(maxColumns),
                modifier = modifier,
                contentPadding = contentPadding,
                verticalArrangement = Arrangement.spacedBy(marginWidth),
                horizontalArrangement = Arrangement.spacedBy(marginWidth),
        ) {
            // Cards are looked up by index, so the test tag index matches the card's position in
            // cardList.
            items(count = cardList.size) { idx ->
                DataTableCard(
                        data = cardList[idx].data,
                        modifier = columnWidth.testTag("DataTableCardGrid$idx"),
                        textColors = cardList[idx].textColors ?: DataTableCardDefaults.textColors(),
                        textStyles = cardList[idx].textStyles ?: DataTableCardDefaults.textStyles(),
                )
            }
        }
    } else {
        // Otherwise the cards are laid out in a staggered grid
        LazyColumn(
                modifier = modifier,
                contentPadding = contentPaddingAsym,
        ) {
            // The whole staggered grid sits in one lazy item. The column provides scrolling, but
            // all cards are composed together rather than one by one.
            item {
                // maxColumnWidth is the same per-card width that columnWidth applies to each card.
                StaggeredVerticalGrid(maxColumnWidth = maxColumnWidth) {
                    cardList.forEachIndexed { idx, dataTableCardData ->
                        DataTableCard(
                                data = dataTableCardData.data,
                                modifier = columnWidth.testTag("DataTableCardGrid$idx"),
                                textColors = dataTableCardData.textColors ?: DataTableCardDefaults.textColors(),
                                textStyles = dataTableCardData.textStyles ?: DataTableCardDefaults.textStyles(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Utility function to get [DataTableCardDataCustomStyleForCollection] list from the original list of [DataTableCardData].
 *
 * @param cardList The original list of [DataTableCardData].
 *
 * @return The converted list of [DataTableCardDataCustomStyleForCollection].
 */
private fun getDataTableCardDataCustomStyles(cardList: List<DataTableCardData>):
        List<DataTableCardDataCustomStyleForCollection>{
    // The result keeps input order and size, and an empty input gives an empty list. Only the data
    // argument is passed, so any styles come from the constructor's defaults.
    val cardListStyled = mutableListOf<DataTableCardDataCustomStyleForCollection>()
    cardList.forEach { cardData ->
        cardListStyled.add(DataTableCardDataCustomStyleForCollection(cardData))
    }
    return cardListStyled
}

/** Cards of the previews. */
private val listOfCards: List<DataTableCardData>
    /**
     * The getter is a composable, so it runs again on every read, including each read inside a
     * preview.
     */
    @Composable get() = generateDataTableCardList(3)

/** 16:9 cards of the aspect-ratio preview. */
private val cardDataCollectionAspectRatio: List<DataTableCardData>
    /**
     * Two cards, so in the LARGE preview the third grid column stays empty.
     */
    @Composable get() = listOf(getDataTableCardDataAspectRatio(), getDataTableCardDataAspectRatioS())

@Preview
@Composable
fun CardRowPreview() = FioriHorizonTheme(darkTheme = false) {
    // MEDIUM row: about two cards share the visible width.
    DataTableCardRow(listOfCards, ScreenType.MEDIUM)
}

@Preview
@Composable
fun CardRowPreviewDark() = FioriHorizonTheme(darkTheme = true) {
    // The same MEDIUM row as above, in the dark theme.
    DataTableCardRow(listOfCards, ScreenType.MEDIUM)
}

@Preview
@Composable
fun CardColumnPreview() = FioriHorizonTheme(darkTheme = false) {
    // MEDIUM column: cards still stack vertically, each narrowed to the two-up width.
    DataTableCardColumn(listOfCards, ScreenType.MEDIUM)
}

@Preview
@Composable
fun CardColumnDarkPreview() = FioriHorizonTheme(darkTheme = true) {
    // The same MEDIUM column as above, in the dark theme.
    DataTableCardColumn(listOfCards, ScreenType.MEDIUM)
}

@Preview
@Composable
fun CardGridPreview() = FioriHorizonTheme(darkTheme = false) {
    // The layout branch depends on the first generated card's isAspectRatio, with one column for
    // SMALL.
    DataTableCardGrid(listOfCards, ScreenType.SMALL)
}

@Preview
@Composable
fun CardGridAspectRatioPreview() = FioriHorizonTheme(darkTheme = false) {
    // With LARGE, the grid sizes for three columns and three-up widths.
    DataTableCardGrid(cardDataCollectionAspectRatio, ScreenType.LARGE)
}

@Preview
@Composable
fun CardColumnCustomColors() = FioriHorizonTheme {
    // Only textColors is overridden here. The row resolves textStyles through its null fallback
    // when the constructor leaves it null.
    val cardSet1 = DataTableCardDataCustomStyleForCollection(
        listOfCards.first(),
        textColors = DataTableCardDefaults.textColors(Color.Magenta),
    )

    // One card in a SMALL row, so its width is the single-card formula.
    DataTableCardCustomStyleRow(listOf(cardSet1), ScreenType.SMALL)
}

@Preview
@Composable
fun CardColumnCustomTextStyles() = FioriHorizonTheme {
    // Passing the defaults explicitly means the row's fallbacks are not used for this card.
    val cardSet1 = DataTableCardDataCustomStyleForCollection(
        listOfCards.first(),
        textColors = DataTableCardDefaults.textColors(),
        textStyles = DataTableCardDefaults.textStyles(),
    )

    // Renders the same single SMALL row as the custom-colors preview, for comparison.
    DataTableCardCustomStyleRow(listOf(cardSet1), ScreenType.SMALL)
}

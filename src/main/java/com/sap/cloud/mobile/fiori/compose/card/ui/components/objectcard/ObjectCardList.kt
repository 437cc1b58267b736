package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/** Margin Width between cards on the same row */
val marginWidth = 16.dp
/** Partial card width shown in the view on the screen for representing like an horizontal scroll. */
val partialCardWidth = 32.dp

/**
 * Displays Object Cards in a scrollable row.
 * Supports Large, Medium and Small screens.
 *
 * @param cardList List of cards to be displayed
 * @param screenType ScreenType
 */
@Composable
fun ObjectCardRow(
    cardList: List<ObjectCardData>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) {
    // Every plain card gets the default collection style, so one layout serves both entry points.
    ObjectCardCustomStyleRow(getObjectCardDataCustomStyles(cardList), screenType, modifier)
}

/**
 * Displays Object Cards in a scrollable row.
 * Supports Large, Medium and Small screens.
 *
 * @param cardList List of cards to be displayed
 * @param screenType ScreenType
 */
@Composable
fun ObjectCardCustomStyleRow(
    cardList: List<ObjectCardDataCustomStyleForCollection>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) {
    // Calculating the screenWidth
    val configuration = LocalContext.current
    // The raw pixel count is wrapped as dp and then divided by the density, so the result is the
    // width in dp, e.g. 1080 px at density 2.625 gives about 411 dp.
    val rowWidth = configuration.resources.displayMetrics.widthPixels.dp
    // Converting pixel to density-independent pixels to display the width consistent
    val density = LocalDensity.current
    val screenWidth = rowWidth / density.density

    // Setting modifier for the card for the different screentype
    val cardModifier =
        when (screenType) {
            // Each card width leaves 32 dp of the next card visible so the row reads as
            // scrollable, e.g. 411 dp SMALL gives 411 - 32 - 32 = 347 dp: 16 dp padding, the card,
            // a 16 dp gap and 32 dp of the next card.
            ScreenType.SMALL -> Modifier.width(screenWidth - marginWidth * 2 - partialCardWidth)
            // Two cards with their gaps plus the leading padding leave exactly partialCardWidth,
            // e.g. 411 dp gives (411 - 32 - 16) / 2 - 16 = 165.5 dp and 16 + 2 * (165.5 + 16) =
            // 379, leaving 32 dp.
            ScreenType.MEDIUM -> Modifier.width((screenWidth - partialCardWidth - marginWidth) / 2 - marginWidth)
            // Same as MEDIUM with three cards, e.g. 411 dp gives (411 - 48) / 3 - 16 = 105 dp and
            // 16 + 3 * (105 + 16) = 379.
            ScreenType.LARGE -> Modifier.width((screenWidth - partialCardWidth - marginWidth) / 3 - marginWidth)
            else -> Modifier.width(screenWidth - marginWidth * 2 - partialCardWidth)
        }

    // The widths above assume the 16 dp content padding at each end and 16 dp between cards set
    // here.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(marginWidth),
        horizontalArrangement = Arrangement.spacedBy(marginWidth)
    ) {
        items(cardList) { card ->
            ObjectCard(card, modifier = cardModifier)
        }
    }
}

/**
 * Displays Object Cards in a vertically scrolled list view.
 * Supports Large, Medium and Small screens.
 *
 * @param cardList List of cards to be displayed
 * @param screenType ScreenType
 */
@Composable
fun ObjectCardColumn(
    cardList: List<ObjectCardData>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) {
    ObjectCardCustomStyleColumn(getObjectCardDataCustomStyles(cardList), screenType, modifier)
}

/**
 * Displays Object Cards in a vertically scrolled list view.
 * Supports Large, Medium and Small screens.
 *
 * @param cardList List of cards to be displayed
 * @param screenType ScreenType
 */
@Composable
fun ObjectCardCustomStyleColumn(
    cardList: List<ObjectCardDataCustomStyleForCollection>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalContext.current
    val columnWidth = configuration.resources.displayMetrics.widthPixels.dp
    // Converting pixel to density-independent pixels to display the width consistent
    val density = LocalDensity.current
    val screenWidth = columnWidth / density.density

    val cardModifier =
        when (screenType) {
            ScreenType.SMALL -> Modifier.width(screenWidth - marginWidth * 2)
            // Sized so two cards, one 16 dp gap and 16 dp padding on each side fill the width,
            // e.g. (411 - 48) / 2 = 181.5 dp, matching the MEDIUM grid cell.
            ScreenType.MEDIUM -> Modifier.width((screenWidth - marginWidth * 3) / 2)
            // Three cards, two gaps and both paddings fill the width, e.g. (411 - 64) / 3 = 115.7
            // dp.
            ScreenType.LARGE -> Modifier.width((screenWidth - marginWidth * 4) / 3)
            else -> Modifier.width(screenWidth - marginWidth * 2)
        }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(marginWidth),
        verticalArrangement = Arrangement.spacedBy(marginWidth)
    ) {
        items(cardList) { card ->
            ObjectCard(card, modifier = cardModifier)
        }
    }
}

/**
 * Displays Object Cards in vertically scrolled view of 3-columns, 2-columns and 1-column for large, medium and small screens respectively.
 * Supports Large, Medium and Small screens.
 *
 * @param cardList List of cards to be displayed
 * @param screenType ScreenType
 */
@Composable
fun ObjectCardGrid(
    cardList: List<ObjectCardData>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) {
    ObjectCardCustomStyleGrid(getObjectCardDataCustomStyles(cardList), screenType, modifier)
}

/**
 * Displays Object Cards in vertically scrolled view of 3-columns, 2-columns and 1-column for large, medium and small screens respectively.
 * Supports Large, Medium and Small screens.
 *
 * @param cardList List of cards to be displayed
 * @param screenType ScreenType
 */
@Composable
fun ObjectCardCustomStyleGrid(
    cardList: List<ObjectCardDataCustomStyleForCollection>,
    screenType: Enum<ScreenType>,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalContext.current
    val gridWidth = configuration.resources.displayMetrics.widthPixels.dp
    // Converting pixel to density-independent pixels to display the width consistent
    val density = LocalDensity.current
    val screenWidth = gridWidth / density.density

    val cardModifier =
        when (screenType) {
            // These widths must match the column counts below, or a grid row would be wider or
            // narrower than the screen.
            ScreenType.SMALL -> Modifier.width(screenWidth - marginWidth * 2)
            ScreenType.MEDIUM -> Modifier.width((screenWidth - marginWidth * 3) / 2)
            ScreenType.LARGE -> Modifier.width((screenWidth - marginWidth * 4) / 3)
            else -> Modifier.width(screenWidth - marginWidth * 2)
        }

    // The column count is never zero, so chunked below always gets a valid size.
    val noOfColumns =
        when (screenType) {
            ScreenType.SMALL -> 1
            ScreenType.MEDIUM -> 2
            ScreenType.LARGE -> 3
            else -> 1
        }
    val wholeRows = cardList.size / noOfColumns
    val extraColumns = cardList.size % noOfColumns

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(marginWidth),
        verticalArrangement = Arrangement.spacedBy(marginWidth)
    ) {
        // The last chunk holds the remainder and may have fewer cards than noOfColumns, which
        // leaves that row short. An empty cardList gives no rows.
        val chunkedCardList = cardList.chunked(noOfColumns)
        items(chunkedCardList) { rowCards ->
            Row(horizontalArrangement = Arrangement.spacedBy(marginWidth)) {
                rowCards.forEach { card ->
                    ObjectCard(card, modifier = cardModifier)
                }
            }
        }
    }
}

/** Cards of the previews. */
private val testObjectCardList = generateObjectCardList(3)

/** Convert [ObjectCardData] list into a list of [ObjectCardDataCustomStyleForCollection] */
private fun getObjectCardDataCustomStyles(cardList: List<ObjectCardData>) =
    cardList.map { ObjectCardDataCustomStyleForCollection(it) }

@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE)
@Composable
fun CardListPreview() = FioriHorizonTheme(darkTheme = false) {
    ObjectCardRow(testObjectCardList, ScreenType.LARGE)
    ObjectCardColumn(testObjectCardList, ScreenType.MEDIUM)
    ObjectCardGrid(testObjectCardList, ScreenType.SMALL)
}

@Preview(showBackground = true, backgroundColor = 0xFF232324)
@Composable
fun CardListPreviewDark() = FioriHorizonTheme(darkTheme = true) {
    ObjectCardRow(testObjectCardList, ScreenType.LARGE)
    ObjectCardColumn(testObjectCardList, ScreenType.MEDIUM)
    ObjectCardGrid(testObjectCardList, ScreenType.SMALL)
}

@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE)
@Composable
fun CardColumnCustomColors() = FioriHorizonTheme {
    ObjectCardColumn(testObjectCardList, ScreenType.SMALL)
}

@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE)
@Composable
fun CardColumnCustomTextStyles() = FioriHorizonTheme {
    ObjectCardColumn(testObjectCardList, ScreenType.MEDIUM)
}

/*
 * Lays out list cards in a vertically scrolling grid whose column count and card width follow a
 * ScreenType. ListCardGrid wraps each plain ListCardData in a ListCardDataCustomStyleForCollection
 * and hands the list to ListCardCustomStyleGrid. That function computes one shared card width from
 * the display width, splits the cards into rows and renders each card through ListCardCustomStyle.
 * The previews at the end feed the grid sample cards, some with overridden text colors or text
 * styles.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.marginWidth
import com.sap.cloud.mobile.fiori.compose.card.util.LISTCARDEXAMPLE1
import com.sap.cloud.mobile.fiori.compose.card.util.generateListCardList
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleBody2

/**
 * Entry point for unstyled data; the conversion keeps the list's order and length, so rows group
 * exactly as they would in the styled variant.
 */
@Composable
fun ListCardGrid(cardList: List<ListCardData>, screenType: Enum<ScreenType>, modifier: Modifier = Modifier) {
    ListCardCustomStyleGrid(getListCardDataCustomStyles(cardList), screenType, modifier)
}

/**
 * Every card in the grid gets the same fixed width, so cards line up in columns even when the last
 * row is short.
 */
@Composable
fun ListCardCustomStyleGrid(cardList: List<ListCardDataCustomStyleForCollection>, screenType: Enum<ScreenType>, modifier: Modifier = Modifier) {
    val density = LocalDensity.current.density
    val configuration = LocalContext.current.resources.displayMetrics
    // widthPixels is wrapped as dp and then divided by density, which yields the display width in
    // dp; for example 1080 px at density 2.75 gives about 392.7 dp. The width comes from the whole
    // display, not from the space the modifier leaves to the grid.
    val screenWidth = configuration.widthPixels.dp
    // Convert the pixel width into dp
    val availableWidth = screenWidth / LocalDensity.current.density

    // Subtracts the margins from the width: a single column loses two margins (left and right),
    // while two columns lose three (left, middle, right) and split the rest evenly.
    val dynamicWidth =
        when (screenType) {
            ScreenType.SMALL -> {
                availableWidth - (marginWidth * 2)
            }
            // If marginWidth were 16.dp, an 800 dp display would give (800 - 48) / 2 = 376 dp per
            // card.
            ScreenType.MEDIUM -> {
                (availableWidth - (marginWidth * 3)) / 2
            }
            // LARGE uses the same two-column width as MEDIUM.
            ScreenType.LARGE -> {
                (availableWidth - (marginWidth * 3)) / 2
            }
            else -> {
                // Handle unexpected screen types
                availableWidth - (marginWidth * 2)
            }
        }

    // Clamps the computed width into the range from minWidth to maxWidth before it is applied to
    // every card.
    val containerWidth = if (dynamicWidth < minWidth) minWidth else dynamicWidth
    val listCardWidth: Dp = if (containerWidth > maxWidth) maxWidth else containerWidth
    val listCardModifier = Modifier.width(width = listCardWidth)

    // One column for SMALL and for any type other than MEDIUM or LARGE, and two for MEDIUM and
    // LARGE; this must stay in step with the width branches above, which assume these column
    // counts.
    val numCol = if (screenType == ScreenType.SMALL || (screenType != ScreenType.MEDIUM && screenType != ScreenType.LARGE)) {
            1
        } else {
            2
    }

    val numRow = cardList.size / numCol
    val remainder = cardList.size % numCol

    // contentPadding supplies the outer margins and spacedBy the gaps between rows, matching the
    // margins subtracted when the card width was computed.
    LazyColumn(
        modifier = modifier,
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(marginWidth),
        contentPadding = PaddingValues(marginWidth)
    ) {
        // chunked(numCol) turns the list into rows; with 5 cards and 2 columns the rows hold 2, 2
        // and 1 cards, and an empty list produces no rows.
        items(cardList.chunked(numCol)) {
                cardData ->
            Row(horizontalArrangement = Arrangement.spacedBy(marginWidth)) {
                // Each card gets the shared width modifier rather than a weight, so a lone card in
                // the last row keeps the same width as the others.
                cardData.forEach { cardItem ->
                    ListCardCustomStyle(cardItem, modifier = listCardModifier)
                }
            }
        }
    }
}

/**
 * Wraps each card with only listCardData set, so the text colors and styles take the constructor's
 * defaults; the result keeps the input order.
 */
private fun getListCardDataCustomStyles(cardList: List<ListCardData>): List<ListCardDataCustomStyleForCollection> {
    val customCardList = mutableListOf<ListCardDataCustomStyleForCollection>()
    cardList.forEach { customCardList.add(ListCardDataCustomStyleForCollection(it)) }
    return customCardList
}

/**
 * Shows generated sample cards on a small screen, one card per row.
 */
@Preview
@Composable
fun ListCardGrid() {
    ListCardGrid(generateListCardList(), ScreenType.SMALL)
}

/**
 * Repeats one card with title, subtitle, footnote and header colors taken from the Fiori Horizon
 * theme attributes.
 */
@Preview
@Composable
fun ListCardGridCustomTextColors() {
    val collection = ListCardDataCustomStyleForCollection(
        listCardData = LISTCARDEXAMPLE1,
        textColors = ListCardDefaults.textColors(
            titleColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
            subtitleColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent4,
            footnoteColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent12,
            headerColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative
        )
    )
    // With ScreenType.SMALL the three copies stack in a single column.
    ListCardCustomStyleGrid(
        listOf(collection, collection, collection),
        ScreenType.SMALL
    )
}

/**
 * Repeats one card whose title and footnote use gradient brushes and whose other text adds italic,
 * underline, line-through or a background, so each text element's style override is visible.
 */
@Preview
@Composable
fun ListCardGridCustomTextStyles() {
    val collection = ListCardDataCustomStyleForCollection(
        listCardData = LISTCARDEXAMPLE1,
        textStyles = ListCardDefaults.textStyles(titleStyle = TextStyle(
           brush = Brush.linearGradient(listOf(Color.Red, Color.Blue, Color.Green)),
            alpha = 0.8f,
            fontSize = 16.sp,
            fontWeight = FontWeight.W800,
            fontStyle = FontStyle.Italic,
            fontFamily = FontFamily.Monospace,
            letterSpacing = 0.5.em,
            textDecoration = TextDecoration.Underline
        ),
            subtitleStyle = getFioriTextStyleBody2().copy(
                fontStyle = FontStyle.Italic,
                textDecoration = TextDecoration.Underline
            ),
           headerStyle = TextStyle(
               fontSize = 16.sp,
               fontWeight = FontWeight.W800,
               fontStyle = FontStyle.Italic,
               fontFamily = FontFamily.Monospace,
               letterSpacing = 0.5.em,
               background = Color.LightGray,
               textDecoration = TextDecoration.Underline
           ),
            statusStyle = MaterialTheme.typography.bodyLarge.copy(
                fontStyle = FontStyle.Italic,
                textDecoration = TextDecoration.LineThrough
            ),
            footnoteStyle = MaterialTheme.typography.bodyLarge.copy(
                    brush = Brush.linearGradient(listOf(Color.Green, Color.Red, Color.Blue)),
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Italic
                )
            )
    )
    // With ScreenType.SMALL the three copies stack in a single column.
    ListCardCustomStyleGrid(
        listOf(collection, collection, collection),
        ScreenType.SMALL
    )
}

/*
 * Lays out object cards with the Fiori ObjectCard composable in one of three forms: a horizontal
 * lazy row, a vertical lazy column or a non-lazy column. The two lazy lists report each composed
 * index to the shared view model and ask it for the next page once an item reaches the end of the
 * loaded pages, unless a load is already in progress. Every form asks the view model for a
 * per-index JSONObject and passes it to getObjectCardTextColor, which lays any color overrides it
 * holds over the library defaults.
 */
package com.sap.mdk.client.ui.fiorijc.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.ObjectCard
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.marginWidth
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.partialCardWidth
import com.sap.mdk.client.ui.fiorijc.sections.viewModels.ObjectCardCollectionViewModel
import org.json.JSONObject

/**
 *
 * Composable for Object Card HORIZONTAL
 *
 */
@Composable
fun ObjectCardRow(
    objectCardList: List<ObjectCardData>,
    screenType: ScreenType,
    viewModel: ObjectCardCollectionViewModel
) {

    // The screen's pixel width is turned into dp by dividing by density; for example, 1080 px at
    // density 2.625 gives about 411 dp.
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels.toFloat()
    val widthDp = Dp(screenWidth) / LocalDensity.current.density

    // Each width leaves partialCardWidth free so the next card peeks in. For illustration, with
    // widthDp 800, marginWidth 16 and partialCardWidth 40, MEDIUM gives (800 - 40 - 16) / 2 - 16 =
    // 356 dp per card, so two cards and their gaps fit.
    val cardWidthModifier = when (screenType) {
        ScreenType.SMALL -> Modifier.width(widthDp - marginWidth * 2 - partialCardWidth)
        ScreenType.MEDIUM -> Modifier.width((widthDp - partialCardWidth - marginWidth) / 2 - marginWidth)
        ScreenType.LARGE -> Modifier.width((widthDp - partialCardWidth - marginWidth) / 3 - marginWidth)
        else -> Modifier.width(widthDp - marginWidth * 2 - partialCardWidth)
    }

    // The defaults are read once here and serve as the fallback for every card's colors.
    val defaultObjectCardTextColors = ObjectCardDefaults.textColors()

    LazyRow(
        contentPadding = PaddingValues(marginWidth),
        horizontalArrangement = Arrangement.spacedBy(marginWidth)
    ) {
        // This block runs as each item composes, so the view model hears the index of every card
        // as it enters composition.
        itemsIndexed(objectCardList) { index, cardViewModel ->
            viewModel.onChangeScrollPosition(index)
            // Paging applies here only to full-page lists, and only while nothing is loading. With
            // page 1 and a max item count of 20, composing index 19 gives 20 >= 20 and requests
            // the next page.
            if (viewModel.isFullPageList() && !viewModel.loading.value && (index + 1) >= (viewModel.page.value) * viewModel.getMaxItemCount()) {
                viewModel.nextPage()
            }
            val objectCardTextColors =
                getObjectCardTextColor(
                    viewModel.getObjectCardTextColor(
                        index
                    ), defaultObjectCardTextColors
                )
            // Every card shares the same width modifier, so all cards in the row have equal width.
            ObjectCard(
                objectCardData = cardViewModel, modifier = cardWidthModifier, textColors = objectCardTextColors
            )
        }
    }
}

/**
 * Vertical lazy list of full-width cards. Unlike the row, it pages without checking
 * isFullPageList.
 */
@Composable
fun ObjectCardColumn(
    objectCardList: List<ObjectCardData>, viewModel: ObjectCardCollectionViewModel
) {

    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels.toFloat()
    val widthDp = Dp(screenWidth) / LocalDensity.current.density
    // The card width subtracts the margin on both sides, matching the contentPadding the list
    // applies.
    val cardWidthModifier = Modifier.width(widthDp - marginWidth * 2)
    val defaultObjectCardTextColors = ObjectCardDefaults.textColors()

    LazyColumn(
        contentPadding = PaddingValues(marginWidth),
        verticalArrangement = Arrangement.spacedBy(marginWidth)
    ) {
        itemsIndexed(objectCardList) { index, cardViewModel ->

            viewModel.onChangeScrollPosition(index)
            // This uses the same (index + 1) >= page * max threshold as the row, gated only by the
            // loading flag.
            if (!viewModel.loading.value && ((index + 1) >= (viewModel.page.value) * viewModel.getMaxItemCount())) {
                viewModel.nextPage()
            }
            val objectCardTextColors =
                getObjectCardTextColor(
                    viewModel.getObjectCardTextColor(index), defaultObjectCardTextColors
                )
            ObjectCard(
                objectCardData = cardViewModel, modifier = cardWidthModifier, textColors = objectCardTextColors
            )
        }
    }
}

/**
 * Composes all cards at once in a plain Column. It makes no scroll or paging calls to the view
 * model and uses it only for colors.
 */
@Composable
fun StaticObjectCardColumn(
    objectCardList: List<ObjectCardData>, viewModel: ObjectCardCollectionViewModel
) {
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels.toFloat()
    val widthDp = Dp(screenWidth) / LocalDensity.current.density
    val cardWidthModifier = Modifier.width(widthDp - marginWidth * 2)
    val defaultObjectCardTextColors = ObjectCardDefaults.textColors()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = marginWidth,
                vertical = marginWidth
            ),
        verticalArrangement = Arrangement.spacedBy(marginWidth),
        horizontalAlignment = Alignment.Start
    ) {
        // withIndex keeps each card's position so its colors can be looked up by index.
        for ((index, cardViewModel) in objectCardList.withIndex()) {
            val objectCardTextColors =
                getObjectCardTextColor(
                    viewModel.getObjectCardTextColor(index), defaultObjectCardTextColors
                )
            ObjectCard(
                objectCardData = cardViewModel, modifier = cardWidthModifier, textColors = objectCardTextColors
            )
        }
    }
}


/**
 * A null object returns the given defaults unchanged. Otherwise each of the four keys, if present,
 * replaces that one color. The values must be Color instances, because the cast throws otherwise.
 */
@Composable
fun getObjectCardTextColor(
    `object`: JSONObject?,
    defaultObjectCardTextColors: ObjectCardTextColors
): ObjectCardTextColors {
    var titleColor: Color
    var subtitleColor: Color
    var footnoteColor: Color
    var contentDescriptionColor: Color
    // Starting from the defaults lets the null branch return them as they are.
    var objectCardTextColors = defaultObjectCardTextColors
    if (`object` != null) {
        // .value reads the current color from the default's State, so keys that are absent keep
        // the default color.
        titleColor = defaultObjectCardTextColors.titleColor().value
        if (`object`.has("titleColor")) {
            titleColor = `object`.opt("titleColor") as Color
        }
        subtitleColor = defaultObjectCardTextColors.subtitleColor().value
        if (`object`.has("subtitleColor")) {
            subtitleColor = `object`.opt("subtitleColor") as Color
        }
        footnoteColor = defaultObjectCardTextColors.footnoteColor().value
        if (`object`.has("footnoteColor")) {
            footnoteColor = `object`.opt("footnoteColor") as Color
        }
        contentDescriptionColor = defaultObjectCardTextColors.contentDescriptionColor().value
        if (`object`.has("contentDescriptionColor")) {
            contentDescriptionColor = `object`.opt("contentDescriptionColor") as Color
        }
        // The colors are rebuilt even when no key is present, and in that case they hold the same
        // values as the defaults.
        objectCardTextColors = ObjectCardDefaults.textColors(
            titleColor, subtitleColor, footnoteColor, contentDescriptionColor
        )

    }
    return objectCardTextColors
}

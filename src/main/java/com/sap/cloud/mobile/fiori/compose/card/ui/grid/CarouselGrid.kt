package com.sap.cloud.mobile.fiori.compose.card.ui.grid

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.FioriMobileCard
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.SubcomposeRow
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.card.util.generateContactCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateContactListCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateHotelCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateJobPostingCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateKpiCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateLeaveRequestCardData
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * [MobileCardCarouselGrid] function creates a Box container with a dynamic height,
 * and a provided modifier and displays a horizontal scrolling row of cards,
 * and returns a BoxWithConstraints composable function.Based on the value of [useSameHeight] parameter,
 * It can return [CarouselGridSameHeight] or [CarouselGridVariousHeight] functions.
 *
 * Use the [width] parameter to decide what is the card width type - default is [MobileCardWidth.LARGE].
 *
 * The [useSameHeight] decide the card height type. The carousel grid designed in a way that every card must be in the same size, so default is set to true.
 *
 */
@Composable
fun MobileCardCarouselGrid(
    windowSizeClass: WindowSizeClass,
    cardList: List<MobileCardData>,
    modifier: Modifier = Modifier,
    width: MobileCardWidth = MobileCardWidth.LARGE,
    useSameHeight: Boolean = true
) {
    if (useSameHeight) {
        CarouselGridSameHeight(windowSizeClass, cardList, width, modifier)
    } else {
        CarouselGridVariousHeight(windowSizeClass, cardList, width, modifier)
    }
}

/**
 * [CarouselGridSameHeight] displays [MobileCardCarouselGrid] with a Subcompose Row,
 * by calculating the min height and the maximum height for all the mobile cards and uses these values to set the height of all cards.
 *
 */
@Composable
fun CarouselGridSameHeight(
    windowSizeClass: WindowSizeClass,
    cardList: List<MobileCardData>,
    width: MobileCardWidth = MobileCardWidth.LARGE,
    modifier: Modifier
) {
    // Margin and gutter follow the window size class, so they change between compact and larger
    // windows.
    val basicDimensions = calculateBasicGridDimensions(windowSizeClass)
    // wrapContentHeight makes the box as tall as the row, while fillMaxWidth gives
    // BoxWithConstraints the full width to measure card widths from.
    BoxWithConstraints(
        modifier = modifier.then(Modifier.wrapContentHeight(Alignment.Top).fillMaxWidth())
    ) {
        // Card widths come from the box's own width constraint, not the screen width, so a narrow
        // parent yields narrower cards.
        val maxWidth = this.maxWidth
        val mobileCardDimensions =
            calculateMobileCardDimensions(maxWidth, basicDimensions, GridLayoutType.CAROUSEL)

        // Every card is composed at once here rather than lazily, so the row can measure all cards
        // and give them one shared height. Large lists are therefore fully composed.
        SubcomposeRow(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(
                    start = basicDimensions.margin,
                    top = basicDimensions.margin,
                    end = 2 * basicDimensions.margin,
                    bottom = basicDimensions.margin
                )
        ) {
            for ((index, card) in cardList.withIndex()) {
                when (width) {
                    MobileCardWidth.BASIC -> {
                        // inSameHeightCarousel true lets each card stretch to the shared row height inside
                        // the min and max bounds.
                        FioriMobileCard(
                            card,
                            Modifier.width(mobileCardDimensions.basicCardWidth),
                            minHeight = mobileCardDimensions.minHeight,
                            maxHeight = mobileCardDimensions.maxHeight,
                            inSameHeightCarousel = true,
                        )
                    }

                    MobileCardWidth.LARGE -> {
                        FioriMobileCard(
                            card,
                            Modifier.width(mobileCardDimensions.largeCardWidth),
                            minHeight = mobileCardDimensions.minHeight,
                            maxHeight = mobileCardDimensions.maxHeight,
                            inSameHeightCarousel = true,
                        )
                    }
                }
                // The spacer goes only between cards, never after the last one. An empty list
                // never enters the loop, so the row stays empty.
                if (index != cardList.lastIndex) {
                    Spacer(Modifier.width(basicDimensions.gutter))
                }
            }
        }
    }
}

/**
 * [CarouselGridVariousHeight] displays the [MobileCardCarouselGrid] with various height parameter to the cards,
 * using a snapping lazy row and disabling the inSameHeightCarousel parameter
 *
 */
@Composable
fun CarouselGridVariousHeight(
    windowSizeClass: WindowSizeClass,
    cardList: List<MobileCardData>,
    width: MobileCardWidth = MobileCardWidth.LARGE,
    modifier: Modifier
) {
    val basicDimensions = calculateBasicGridDimensions(windowSizeClass)
    // The same state instance must drive both the LazyRow and the snap fling behavior, or snapping
    // would track a different list.
    val state = rememberLazyListState()
    BoxWithConstraints(
        modifier = modifier.then(Modifier.fillMaxSize())
    ) {
        val maxWidth = this.maxWidth
        val mobileCardDimensions =
            calculateMobileCardDimensions(maxWidth, basicDimensions, GridLayoutType.CAROUSEL)
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = basicDimensions.margin,
                    top = 8.dp,
                    end = 2 * basicDimensions.margin,
                    bottom = 8.dp
                )
            ,
            state = state,
            horizontalArrangement = Arrangement.spacedBy(basicDimensions.gutter),
            verticalAlignment = Alignment.Top,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
        ) {
            items(cardList.size) {
                val card = cardList[it]
                when (width) {
                    MobileCardWidth.BASIC -> {
                        FioriMobileCard(
                            card,
                            Modifier.width(
                                mobileCardDimensions.basicCardWidth
                            ),
                            minHeight = mobileCardDimensions.minHeight,
                            maxHeight = mobileCardDimensions.maxHeight,
                            inSameHeightCarousel = false,
                        )
                    }

                    MobileCardWidth.LARGE -> {
                        FioriMobileCard(
                            card,
                            Modifier.width(
                                mobileCardDimensions.largeCardWidth
                            ),
                            minHeight = mobileCardDimensions.minHeight,
                            maxHeight = mobileCardDimensions.maxHeight,
                            inSameHeightCarousel = false,
                        )
                    }
                }
            }
        }
    }
}


// Previews
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun CarouselGridPreview() {
    val cardList = listOf(
        generateContactListCardData(),
        generateContactCardData(),
        generateLeaveRequestCardData(),
        generateJobPostingCardData(),
        generateKpiCardData(),
        generateHotelCardData(),
    )
    // The window size class is derived from the configured screen size in dp, so each preview
    // device gets its own margin and gutter.
    val windowSizeClass = WindowSizeClass.calculateFromSize(
        DpSize(
            width = LocalConfiguration.current.screenWidthDp.dp,
            height = LocalConfiguration.current.screenHeightDp.dp
        )
    )
    FioriHorizonTheme {
        MobileCardCarouselGrid(windowSizeClass, cardList)
    }
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun CarouselGridSameHeightPreview() {
    val cardList = listOf(
        generateContactListCardData(),
        generateContactCardData(),
        generateLeaveRequestCardData(),
        generateJobPostingCardData(),
        generateKpiCardData(),
        generateHotelCardData(),
    )
    val windowSizeClass = WindowSizeClass.calculateFromSize(
        DpSize(
            width = LocalConfiguration.current.screenWidthDp.dp,
            height = LocalConfiguration.current.screenHeightDp.dp
        )
    )
    FioriHorizonTheme {
        MobileCardCarouselGrid(windowSizeClass, cardList, useSameHeight = true)
    }
}

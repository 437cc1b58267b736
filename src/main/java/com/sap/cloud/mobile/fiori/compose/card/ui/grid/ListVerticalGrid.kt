/*
 * Renders a list of mobile card data either as a single scrolling column or as a staggered
 * multi-column grid, choosing by the window's width size class. Spacing comes from
 * calculateBasicGridDimensions, and a card width plus height bounds come from
 * calculateMobileCardDimensions, which needs the available width and so runs inside
 * BoxWithConstraints. Both branches give every card the same width and height bounds and render
 * each one through FioriMobileCard in list order. A preview derives a size class from the current
 * configuration and feeds sample cards through the same entry point.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.FioriMobileCard
import com.sap.cloud.mobile.fiori.compose.card.util.generateContactCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateContactListCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateHotelCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateJobPostingCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateKpiCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateLeaveRequestCardData
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Maps a list of Mobile Cards into a [LazyVerticalStaggeredGrid] or [LazyColumn] depending on the
 * current [WindowSizeClass] configuration.
 *
 * In the vertical grid layout, card heights will vary depending on the content they
 * represent, however, each card will always span a single column in a list layout.
 *
 * @param windowSizeClass current [WindowWidthSizeClass] of the current device's screen
 * @param cardList ordered list of card data objects
 * @param modifier modifier to apply to this composable
 */
@Composable
fun MobileCardListStaggeredGrid(
        windowSizeClass: WindowSizeClass,
        cardList: List<MobileCardData>,
        modifier: Modifier = Modifier
) {
    // Computed outside BoxWithConstraints because it depends only on the size class; its margin
    // and gutter drive the padding and spacing below.
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass = windowSizeClass)

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // maxWidth is the constraint width of the box, so card sizes follow the space actually
        // given to this composable rather than the whole screen. The LIST layout type is passed
        // here for both the column branch and the grid branch.
        val cardDimensions = calculateMobileCardDimensions(maxWidth, basicGridDimensions, GridLayoutType.LIST)
        val cardWidth = cardDimensions.largeCardWidth
        val cardMinHeight = cardDimensions.minHeight
        val cardMaxHeight = cardDimensions.maxHeight

        // Compact width gets one column, and every other width class falls to the grid.
        when (windowSizeClass.widthSizeClass) {
            WindowWidthSizeClass.Compact -> {
                // Side padding uses the grid margin, while the top gets a fixed 8.dp and the
                // bottom none, so the last card sits flush with the bottom edge. Cards are
                // separated vertically by the margin, not the gutter.
                LazyColumn(
                    modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                    start = basicGridDimensions.margin,
                                    top = 8.dp,
                                    end = basicGridDimensions.margin,
                                    bottom = 0.dp
                            ),
                    verticalArrangement = Arrangement.spacedBy(basicGridDimensions.margin),
                ) {
                    items(cardList) { cardData ->
                        FioriMobileCard(
                                mobileCardData = cardData,
                                modifier = Modifier.width(cardWidth),
                                minHeight = cardMinHeight,
                                maxHeight = cardMaxHeight
                        )
                    }
                }
            }
            else -> {
                // Only Medium maps to 2 columns; any other non-Compact class, such as Expanded,
                // gets 3.
                val numColumns = when (windowSizeClass.widthSizeClass) {
                    WindowWidthSizeClass.Medium -> 2
                    else -> 3
                }
                // The grid pads all sides by the margin and uses the gutter both between rows and
                // between columns. Each item's height follows its card's content within the min
                // and max bounds, so rows do not line up.
                LazyVerticalStaggeredGrid(
                        columns = StaggeredGridCells.Fixed(count = numColumns),
                        contentPadding = PaddingValues(all = basicGridDimensions.margin),
                        verticalItemSpacing = basicGridDimensions.gutter,
                        horizontalArrangement = Arrangement.spacedBy(basicGridDimensions.gutter)
                ) {
                    // Each card still receives cardWidth as an explicit width, while the column
                    // width itself comes from the fixed column count.
                    items(cardList) { cardData ->
                        FioriMobileCard(
                                mobileCardData = cardData,
                                modifier = Modifier.width(cardWidth),
                                minHeight = cardMinHeight,
                                maxHeight = cardMaxHeight
                        )
                    }
                }
            }
        }
    }
}

/**
 * The opt-in covers WindowSizeClass.calculateFromSize, which is marked experimental.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun ListVerticalGridPreview() {
    val samples = listOf(
        generateContactListCardData(),
        generateContactCardData(),
        generateLeaveRequestCardData(),
        generateJobPostingCardData(),
        generateKpiCardData(),
        generateHotelCardData()
    )
    // screenWidthDp and screenHeightDp are Int dp values from the Android Configuration.
    // Converting them to Dp lets calculateFromSize pick the class; for example, a 400 dp wide
    // screen is below the 600 dp boundary and yields Compact.
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp.dp
    val screenHeight = config.screenHeightDp.dp
    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(screenWidth, screenHeight))

    // The theme wraps the grid so the sample cards render with the theme's colors and typography.
    FioriHorizonTheme {
        MobileCardListStaggeredGrid(windowSizeClass = windowSizeClass, cardList = samples)
    }
}

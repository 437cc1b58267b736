package com.sap.cloud.mobile.fiori.compose.card.ui.grid

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.isTablet

/**
 * Calculates the dimensions of MobileCard based on the given basic grid layout parameters.
 *
 * @param maxWidth The maximum available portal area width.
 * @param basicGridDimensions The basic grid dimensions.
 * @param gridLayoutType Defines the type of layout calculation algorithm (LIST or CAROUSEL) to be used.
 *
 * @return The MobileCardDimensions containing detailed width and height info.
 */
@Composable
fun calculateMobileCardDimensions(
    maxWidth: Dp,
    basicGridDimensions: BasicGridDimensions,
    gridLayoutType: GridLayoutType
): MobileCardDimensions {
    // Worked example, Compact LIST at 360dp width: (360 - 32 - 48) / 4 = 70dp per column, so the
    // basic card is 70 * 2 + 16 = 156dp.
    val margin = basicGridDimensions.margin
    val gutter = basicGridDimensions.gutter
    val numColumns = basicGridDimensions.numColumns

    // A basic card spans two columns and the gutter between them
    val basicCardWidth = when(gridLayoutType) {
        // For list layout, the margin is provided on both sides
        GridLayoutType.LIST -> (maxWidth - margin * 2 - gutter * (numColumns - 1)) / numColumns * 2 + gutter
        // For carousel layout, the margin is counted three times
        GridLayoutType.CAROUSEL -> (maxWidth - margin * 3 - gutter * (numColumns - 1)) / numColumns * 2 + gutter
    }

    // Two basic cards plus one gutter: 156 * 2 + 16 = 328dp, which is the whole 360dp width minus
    // both 16dp margins.
    val standardCardWidth = basicCardWidth * 2 + basicGridDimensions.gutter

    // Equals one column width: (156 - 16) / 2 = 70dp.
    val minHeaderHeightWithoutTitleNSubtitle = (basicCardWidth - gutter) / 2
    // Two basic cards, two gutters and one column: 312 + 32 + 70 = 414dp.
    val maxHeaderHeightWithoutTitleNSubtitle =
        basicCardWidth * 2 + gutter * 2 + (basicCardWidth - gutter) / 2

    return MobileCardDimensions(
        basicCardWidth = basicCardWidth,
        largeCardWidth = standardCardWidth,
        minHeight = minHeaderHeightWithoutTitleNSubtitle,
        maxHeight = maxHeaderHeightWithoutTitleNSubtitle
    )
}

/**
 * Provides the base grid dimensions based upon the window width size class.
 * Tablets get wider margins and gutters.
 *
 * @param windowSizeClass The window size class dependent upon the available
 * window width.
 */
@Composable
fun calculateBasicGridDimensions(windowSizeClass: WindowSizeClass): BasicGridDimensions {

    // Width classes not matched below fall back to the Compact grid.
    return when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> BasicGridDimensions(4, 16.dp, 16.dp)
        WindowWidthSizeClass.Medium -> {
            // Tablets use 24dp margins and gutters. Other devices use 16dp and keep the same
            // column count.
            if (isTablet()) {
                BasicGridDimensions(8, 24.dp, 24.dp)
            } else {
                BasicGridDimensions(8, 16.dp, 16.dp)
            }
        }
        WindowWidthSizeClass.Expanded -> {
            if (isTablet()) {
                BasicGridDimensions(12, 24.dp, 24.dp)
            } else {
                BasicGridDimensions(12, 16.dp, 16.dp)
            }
        }
        else -> BasicGridDimensions(4, 16.dp, 16.dp)
    }
}

/*
 * Composable helpers that turn device and theme state into card values. getScreenType buckets the
 * display width in dp into SMALL, MEDIUM or LARGE, and getSemanticColor maps a SemanticColorCode
 * to the matching semantic colour from the Fiori Horizon theme attributes. Both are @Composable,
 * so they can only be called from composition.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

@Composable
fun getScreenType(): ScreenType {
    val configuration = LocalContext.current.resources.displayMetrics
    // widthPixels is a pixel count that is only wrapped in Dp here; it becomes real dp after the
    // density division below.
    val screenWidthDp =
        Dp(configuration.widthPixels.toFloat())
    val density = LocalDensity.current
    // Pixel width divided by density gives the width in dp
    val screenWidthDpDensityAdjusted = Dp(screenWidthDp.value / density.density)

    return when {
        // Breakpoints are 600 and 840 dp, with the lower bound inclusive. For example, 1080 px at
        // density 2.625 gives about 411 dp (SMALL), 1600 px at 2.0 gives 800 dp (MEDIUM), and
        // exactly 840 dp is LARGE.
        screenWidthDpDensityAdjusted < Dp(600f) -> ScreenType.SMALL
        screenWidthDpDensityAdjusted >= Dp(600f) && screenWidthDpDensityAdjusted < Dp(840f) -> {
            ScreenType.MEDIUM
        }
        screenWidthDpDensityAdjusted >= Dp(840f) -> ScreenType.LARGE
        else -> ScreenType.SMALL
    }
}

@Composable
fun getSemanticColor(colorCode: SemanticColorCode): Color = when (colorCode) {
    SemanticColorCode.POSITIVE -> MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticPositive
    SemanticColorCode.NEGATIVE -> MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNegative
    SemanticColorCode.NEUTRAL -> MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNeutral
    SemanticColorCode.CRITICAL -> MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticCritical
}

package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderDescrNoKpi
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderKpiOnly
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderRating
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@ReferenceDevicePreviews
@Composable
fun MobileCardHeaderDescriptionNoKpiPreview() {
    val mobileCardData = mobileCardDataExtHeaderDescrNoKpi
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp

    // The size class comes from the whole screen in LocalConfiguration, not from the box's
    // constraints. For example, 411 x 891 dp gives a compact width (under 600 dp) and a medium
    // height (480 to 900 dp).
    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(screenWidthDp, screenHeightDp))
    // Grid dimensions depend only on the size class, so reference devices in the same class render
    // identical card dimensions.
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    FioriHorizonTheme {
        // The constraints scope goes unread here; the box only fills the preview area around the
        // content.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            MobileCardHeaderDescriptionNoKpiContent(dims = basicGridDimensions, data = mobileCardData)
        }
    }
}

/**
 * Same setup as the description preview; only the header fixture differs.
 */
@ReferenceDevicePreviews
@Composable
fun MobileCardHeaderRatingPreview() {
    val mobileCardData = mobileCardDataExtHeaderRating
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp

    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(screenWidthDp, screenHeightDp))
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    FioriHorizonTheme {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            MobileCardHeaderRatingContent(dims = basicGridDimensions, data = mobileCardData)
        }
    }
}

@ReferenceDevicePreviews
@Composable
fun MobileCardHeaderKpiOnlyPreview() {
    val mobileCardData = mobileCardDataExtHeaderKpiOnly
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp

    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(screenWidthDp, screenHeightDp))
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    FioriHorizonTheme {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            MobileCardHeaderKpiOnlyContent(dims = basicGridDimensions, data = mobileCardData)
        }
    }
}

/**
 * Writing intValue stores the primitive without boxing, and composables that read this state
 * recompose.
 */
private fun updateIntState(state: MutableIntState, newValue: Int): Unit {
    state.intValue = newValue
}

package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderDescr
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderLongLabels
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderNoKpi
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderNoKpiFlow
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

// Preview functions for the card header layouts.
// Each preview reads the screen size from the current configuration, derives the
// basic grid dimensions from it, and shows the header content under the Fiori theme.
@ReferenceDevicePreviews
@Composable
internal fun MobileCardHeaderNoKpiPreview() {
  val mobileCardData = mobileCardDataExtHeaderNoKpi
  // screenWidthDp is already in dp, so the integer is only widened to Float (411 becomes 411.dp).
  // Reading LocalConfiguration means a rotation recomposes with the new dimensions.
  val width = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
  val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
  val mobileCardSize: DpSize = DpSize(width = width, height = height)
  // The size class, not the raw dp values, picks the grid. With the standard breakpoints, a 411 x
  // 891 dp screen is Compact in width (under 600) and Medium in height (480 to under 900).
  val basicGridDimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(mobileCardSize))
  FioriHorizonTheme {
    // The grid comes from the whole screen, not from this box's constraints, so a box smaller than
    // the screen still gets the screen's grid.
    BoxWithConstraints(modifier = Modifier.fillMaxSize(1.0f)) {
      with(receiver = this) {
        MobileCardHeaderNoKpiPreviewContent(basicGridDim = basicGridDimensions,
                                            mobileCard = mobileCardData)
      }
    }
  }
}
 
@ReferenceDevicePreviews
@Composable
internal fun MobileCardHeaderNoKpiFlowPreview() {
  val mobileCardData = mobileCardDataExtHeaderNoKpiFlow
  val width = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
  val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
  val mobileCardSize: DpSize = DpSize(width = width, height = height)
  // The derivation matches the no-KPI preview, and only the sample card data differs.
  val basicGridDimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(mobileCardSize))
  FioriHorizonTheme {
    BoxWithConstraints(modifier = Modifier.fillMaxSize(1.0f)) {
      with(receiver = this) {
        MobileCardHeaderNoKpiFlowPreviewContent(basicGridDim = basicGridDimensions,
                                                mobileCard = mobileCardData)
      }
    }
  }
}
 
@ReferenceDevicePreviews
@Composable
internal fun MobileCardHeaderLongLabelsPreview() {
  val mobileCardData = mobileCardDataExtHeaderLongLabels
  val width = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
  val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
  val mobileCardSize: DpSize = DpSize(width = width, height = height)
  // The derivation matches the other previews, so long labels are shown on the same screen-based
  // grid.
  val basicGridDimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(mobileCardSize))
  FioriHorizonTheme {
    BoxWithConstraints(modifier = Modifier.fillMaxSize(1.0f)) {
      with(receiver = this) {
        MobileCardHeaderLongLabelsPreviewContent(basicGridDim = basicGridDimensions,
                                            mobileCard = mobileCardData)
      }
    }
  }
}
 
@ReferenceDevicePreviews
@Composable
internal fun MobileCardHeaderDescriptionPreview() {
  val mobileCardData = mobileCardDataExtHeaderDescr
  val width = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
  val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
  val mobileCardSize: DpSize = DpSize(width = width, height = height)
  // The derivation matches the other previews, and only the header description data changes.
  val basicGridDimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(mobileCardSize))
  FioriHorizonTheme {
    BoxWithConstraints(modifier = Modifier.fillMaxSize(1.0f)) {
      with(receiver = this) {
        MobileCardHeaderDescriptionPreviewContent(basicGridDim = basicGridDimensions,
                                            mobileCard = mobileCardData)
      }
    }
  }
}

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default elevations for Fiori button.
 *
 * Fiori button has no elevation by default.
 */
class FioriButtonElevation(
  val defaultElevation: Dp = 0.dp,
  val hoverElevation: Dp = 2.dp
)

/*
 * Layout callback that stores the headline's position in root coordinates in shared state.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import com.sap.cloud.mobile.fiori.compose.objectcell.model.sharedData

private class HeadlinePositionUpdater : (LayoutCoordinates) -> Unit {
  override fun invoke(it: LayoutCoordinates) {
    // Overwrites the value on every call, so the latest layout pass wins.
    sharedData.headlinePosition.value = it.positionInRoot()
  }
}

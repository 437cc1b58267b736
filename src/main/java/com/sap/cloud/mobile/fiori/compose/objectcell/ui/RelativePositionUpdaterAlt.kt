/*
 * Takes layout coordinates and stores their position in root space in the MutableState given at
 * construction.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

private class RelativePositionUpdaterAlt(private val relativePosition: MutableState<Offset>) :
    (LayoutCoordinates) -> Unit {
  override fun invoke(it: LayoutCoordinates) {
    // The caller owns the state, and this call only overwrites it.
    relativePosition.value = it.positionInRoot()
  }
}

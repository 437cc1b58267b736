/*
 * Layout callback that writes the node's position relative to the root into a MutableState
 * supplied by the caller.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

private class RelativePositionUpdater(
    private val relativePosition: MutableState<Offset>,
) : (LayoutCoordinates) -> Unit {
  override fun invoke(it: LayoutCoordinates) {
    // Replaces the previous offset on every call, and readers of the state see the update.
    relativePosition.value = it.positionInRoot()
  }
}

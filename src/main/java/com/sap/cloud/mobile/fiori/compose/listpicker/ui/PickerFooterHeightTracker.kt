/*
 * Writes a laid-out element's height into shared Dp state, converting pixels to Dp with the
 * supplied density.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class PickerFooterHeightTracker(
    private val localDensity: Density,
    private val footerHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Runs on every layout callback it is attached to, so the stored height follows resizes.
        footerHeight.value = with(localDensity) { coordinates.size.height.toDp() }
    }
}

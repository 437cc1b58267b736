/*
 * Turns each transform gesture event into a pan and zoom of the rasterized window. It marks the
 * scroller state as scrolling, with the current time, and damps the zoom step. It clamps the new
 * zoom between 1 and the rasterization factor, then passes everything to movingRasterizedWindow.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.util.Log
import androidx.compose.ui.geometry.Offset

private class GestureBlockTransform(
    val scrollState: FioriPDFScrollerState,
    val rasterizationFactor: Float,
    val width: Int,
    val height: Int
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float
    ) {
        Log.d(TAG, "centroid is " + centroid)
        scrollState.isScrolling = true
        scrollState.lastScrollTime.value = System.currentTimeMillis()
        Log.d(TAG, "last scroll time is " + scrollState.lastScrollTime.value)
        // Pulls the gesture zoom toward 1. For example, a pinch factor of 1.2 becomes 1 + 0.2 ×
        // ZOOM_EFFECTIVE_FACTOR.
        val updatedZoom = 1.0f + (zoom - 1.0f) * ZOOM_EFFECTIVE_FACTOR
        val newZoom = (scrollState.zoomRatio.value * updatedZoom)
            .coerceIn(1.0f, rasterizationFactor)

        scrollState.movingRasterizedWindow(width, height, centroid, pan, newZoom)
    }
}

/** The transform gesture handler of the page view: pans and zooms the rasterization window. */
internal fun transformGesture(
    scrollState: FioriPDFScrollerState,
    rasterizationFactor: Float,
    width: Int,
    height: Int
): (Offset, Offset, Float, Float) -> Unit = GestureBlockTransform(scrollState, rasterizationFactor, width, height)

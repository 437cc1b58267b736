package com.sap.cloud.mobile.fiori.compose.vision

/**
 * Region of interest of a camera frame: left, top, width and height as fractions (0..1) of the frame size.
 */
data class ROI(val x: Float, val y: Float, val width: Float, val height: Float)

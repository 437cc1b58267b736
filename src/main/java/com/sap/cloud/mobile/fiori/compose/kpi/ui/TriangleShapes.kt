/*
 * Defines two Shapes whose outline is a triangle spanning the full bounds. Layout direction and
 * density are ignored, so the shapes are not mirrored in right-to-left layouts.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Triangle pointing up, filling its bounds (trend up).
 */
class TriangleUpShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Generic(Path().apply {
            // The apex is at the top middle. In a 10x8 box the points are (5,0), (10,8) and (0,8).
            moveTo(size.width / 2f, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            close()
        })
}

/**
 * Triangle pointing down, filling its bounds (trend down).
 */
class TriangleDownShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Generic(Path().apply {
            // The base runs along the top edge and the apex is at the bottom middle. In a 10x8 box
            // the points are (0,0), (10,0) and (5,8).
            moveTo(0f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width / 2f, size.height)
            close()
        })
}

package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import kotlin.math.ceil

/**
 * Lays its children out in as many columns of at most [maxColumnWidth] as fit its width, each
 * child going to the currently shortest column, so cards of different heights leave no gaps.
 */
@Composable
fun StaggeredVerticalGrid(
    modifier: Modifier = Modifier,
    maxColumnWidth: Dp,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        check(constraints.hasBoundedWidth) { "StaggeredVerticalGrid needs a bounded width" }
        val columns = ceil(constraints.maxWidth.toDouble() / maxColumnWidth.roundToPx()).toInt().coerceAtLeast(1)
        val columnWidth = constraints.maxWidth / columns
        val itemConstraints = constraints.copy(minWidth = 0, maxWidth = columnWidth, minHeight = 0)
        val heights = IntArray(columns)
        val placeables = measurables.map { measurable ->
            val column = heights.indices.minBy { heights[it] }
            val placeable = measurable.measure(itemConstraints)
            val y = heights[column]
            heights[column] += placeable.height
            Triple(placeable, column, y)
        }
        val height = (heights.maxOrNull() ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(constraints.maxWidth, height) {
            placeables.forEach { (placeable, column, y) -> placeable.place(column * columnWidth, y) }
        }
    }
}

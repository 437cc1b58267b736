package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

/**
 * A row whose children all get the height of the tallest one: the content is composed once to
 * measure each child's own height, then again with every child's height fixed to the largest.
 */
@Composable
fun SubcomposeRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    SubcomposeLayout(modifier) { constraints ->
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val rowHeight = subcompose("measure", content)
            .maxOfOrNull { it.measure(childConstraints).height } ?: 0
        val placeables = subcompose("content", content).map {
            it.measure(childConstraints.copy(minHeight = rowHeight, maxHeight = rowHeight))
        }
        val rowWidth = placeables.sumOf { it.width }
        layout(
            rowWidth.coerceIn(constraints.minWidth, constraints.maxWidth),
            rowHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        ) {
            var x = 0
            placeables.forEach {
                it.placeRelative(x, 0)
                x += it.width
            }
        }
    }
}

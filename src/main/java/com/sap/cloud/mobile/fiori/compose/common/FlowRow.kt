package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Where the items of one line of a [FlowRow] sit when they differ in height. */
enum class FlowCrossAxisAlignment {
    Start,
    Center,
    End,
}

/**
 * Lays its children out left to right (right to left in RTL) and starts a new line when the next
 * child does not fit. Lines beyond [maxLines] are not shown.
 *
 * @param mainAxisSpacing space between the items of a line
 * @param crossAxisSpacing space between the lines
 */
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    mainAxisSpacing: Dp = 0.dp,
    crossAxisAlignment: FlowCrossAxisAlignment = FlowCrossAxisAlignment.Start,
    crossAxisSpacing: Dp = 0.dp,
    maxLines: Int = Int.MAX_VALUE,
    content: @Composable () -> Unit,
) {
    Layout(content, modifier) { measurables, constraints ->
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val gap = mainAxisSpacing.roundToPx()
        val lines = mutableListOf(mutableListOf<Placeable>())
        var lineWidth = 0
        val separators = mutableSetOf<Placeable>()
        for (measurable in measurables) {
            val placeable = measurable.measure(childConstraints)
            if (measurable.parentData.isSeparator()) separators.add(placeable)
            val line = lines.last()
            if (line.isNotEmpty() && lineWidth + gap + placeable.width > constraints.maxWidth) {
                if (lines.size == maxLines) break
                // a separator neither ends nor starts a line
                if (line.last() in separators) line.removeAt(line.size - 1)
                if (placeable in separators) { lines.add(mutableListOf()); lineWidth = 0; continue }
                lines.add(mutableListOf(placeable))
                lineWidth = placeable.width
            } else {
                lineWidth += (if (line.isEmpty()) 0 else gap) + placeable.width
                line.add(placeable)
            }
        }
        val lineGap = crossAxisSpacing.roundToPx()
        val lineHeights = lines.map { line -> line.maxOfOrNull { it.height } ?: 0 }
        val width = lines.maxOf { line -> line.sumOf { it.width } + gap * (line.size - 1).coerceAtLeast(0) }
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (lineHeights.sum() + lineGap * (lines.size - 1))
            .coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            var y = 0
            lines.forEachIndexed { index, line ->
                var x = 0
                for (placeable in line) {
                    val offset = when (crossAxisAlignment) {
                        FlowCrossAxisAlignment.Start -> 0
                        FlowCrossAxisAlignment.Center -> (lineHeights[index] - placeable.height) / 2
                        FlowCrossAxisAlignment.End -> lineHeights[index] - placeable.height
                    }
                    placeable.placeRelative(x, y + offset)
                    x += placeable.width + gap
                }
                y += lineHeights[index] + lineGap
            }
        }
    }
}

/** A [FlowRow] with [verticalSpacing] between its lines. */
@Composable
fun FioriFlowRow(
    modifier: Modifier = Modifier,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) = FlowRow(modifier, crossAxisSpacing = verticalSpacing, content = content)

package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

/** Limits the width to [fraction] of the largest width the parent allows (unbounded widths stay unbounded). */
fun Modifier.maxWidth(fraction: Float): Modifier = layout { measurable, constraints ->
    val max = if (constraints.hasBoundedWidth) (constraints.maxWidth * fraction).roundToInt() else constraints.maxWidth
    val placeable = measurable.measure(
        constraints.copy(minWidth = minOf(constraints.minWidth, max), maxWidth = max)
    )
    layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
}

/**
 * Marks a child of a [FlowRow] as a separator between its neighbours: a separator is not shown at
 * the start or at the end of a line.
 */
fun Modifier.separator(isSeparator: Boolean): Modifier = this.then(SeparatorData(isSeparator))

private class SeparatorData(val isSeparator: Boolean) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@SeparatorData
}

internal fun Any?.isSeparator(): Boolean = (this as? SeparatorData)?.isSeparator == true

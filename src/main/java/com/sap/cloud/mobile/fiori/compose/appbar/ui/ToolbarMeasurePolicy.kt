/*
 * Measures the toolbar's children with unbounded height, records their heights in the shared
 * FioriToolbarState, then sizes and places them from that state's heights and offsets. Because
 * placement reads the values written during measuring, the state updates must happen before layout
 * is called.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * The [MeasurePolicy] used for the app bar & contentBar.
 */
internal class ToolbarMeasurePolicy(internal val toolbarState: FioriToolbarState) : MeasurePolicy {

  override fun MeasureScope.measure(
      measurables: List<Measurable>,
      constraints: Constraints
  ): MeasureResult {
    // Children get no minimum size and unbounded height, so each reports its natural height.
    val childConstraints =
        constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
    val placeables = measurables.map { measurable -> measurable.measure(childConstraints) }

    // measuring contentBar
    if (placeables.size > 2) {
      if (toolbarState.toolbarType == TopAppBarType.LARGE &&
          toolbarState.actionSource == ActionSource.FLOATING) {
        // The combined height of the first two children only ever raises maxPrimaryHeight, and the
        // primary offset then resets to 0; for example, 56 + 64 = 120 over a stored 100 stores
        // 120.
        placeables[0].height.toFloat().plus(placeables[1].height.toFloat()).run {
          if (this > toolbarState.maxPrimaryHeight) {
            toolbarState.maxPrimaryHeight = this
            toolbarState.primaryOffsetY = 0f
          }
        }
      } else {
        toolbarState.maxExtendedHeight = placeables[1].height.toFloat()
      }
    }
    // With no children, minOfOrNull yields null and the height becomes 0.
    val height = placeables.minOfOrNull { it.height }?.coerceIn(constraints.minHeight, constraints.maxHeight) ?: 0
    // extendedOffsetY is 0 or negative, so for example 56 + 64 - 30 gives 90 px.
    val actualHeight = (toolbarState.maxPrimaryHeight + toolbarState.maxExtendedHeight + toolbarState.extendedOffsetY).toInt()
    val width = placeables.maxOfOrNull { it.width }?.coerceIn(constraints.minWidth, constraints.maxWidth) ?: 0

    // the smallest child's height is kept as the toolbar's min height
    toolbarState.minHeight = height

    return layout(width, actualHeight) {
      // the primary bar follows its own offset, the others sit below it
      placeables.forEachIndexed { index, placeable ->
        val y =
            if (index == 0) {
              // Only the first child moves by the primary offset; the rest sit below the primary
              // height, shifted by the extended offset.
              this@ToolbarMeasurePolicy.toolbarState.primaryOffsetY.toInt()
            } else {
              (this@ToolbarMeasurePolicy.toolbarState.maxPrimaryHeight +
                  this@ToolbarMeasurePolicy.toolbarState.extendedOffsetY).toInt()
            }
        placeable.placeRelative(0, y)
      }
    }
  }
}

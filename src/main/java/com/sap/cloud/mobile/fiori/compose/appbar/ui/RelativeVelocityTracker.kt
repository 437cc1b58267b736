package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity

/**
 * A velocity tracker to measure the velocity relatively by the delta history
 */
internal class RelativeVelocityTracker(private val timeProvider: CurrentTimeProvider) {

  private var lastY: Float? = null
  private val tracker = VelocityTracker()

  /**
   * Append the current delta to the [tracker]
   */
  fun delta(delta: Float) {
    // Deltas are summed into a running position starting at 0, because VelocityTracker takes
    // positions, not deltas.
    val y = lastY ?: 0f
    val newY = y + delta
    tracker.addPosition(timeProvider.now(), Offset(0f, newY))
    lastY = newY
  }

  /**
   * Calculate & then reset the velocity
   *
   * @return velocity
   */
  fun reset(): Float {
    lastY = null
    // The velocity is read before resetTracking clears the history, which would otherwise give
    // zero.
    val velocity = tracker.calculateVelocity().y
    tracker.resetTracking()
    return velocity
  }
}

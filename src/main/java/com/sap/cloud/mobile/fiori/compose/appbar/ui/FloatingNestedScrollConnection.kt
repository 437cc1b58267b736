/*
 * Drives a collapsing top bar from nested scroll events: drag and fling deltas reach toolbarState
 * before the content, and each change the toolbar accepts is passed to ScrollDelegate, which
 * shares offsetY and toolbarState. onPreFling reads the drag velocity gathered in onPreScroll and
 * predicts a fling distance, which later onPreScroll calls count down before reporting
 * onScrolling(false).
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

internal class FloatingNestedScrollConnection(
    private val offsetY: MutableState<Int>,
    private val toolbarState: FioriToolbarState,
    private val flingBehavior: FlingBehavior,
    private val onScrolling: ((Boolean) -> Unit)? = null,
) : NestedScrollConnection {
    private val scrollDelegate = ScrollDelegate(offsetY, toolbarState)
    private val tracker = RelativeVelocityTracker(CurrentTimeProviderImpl())
    private val scrollingInspector = Inspector()

    private var pendingRecover = false

    private var leftFlingOffset = 0f

    // consumed is from children
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Only positive leftover deltas reach the toolbar here; negative leftovers stay
        // unconsumed.
        return Offset(0f, available.y.takeIf { it > 0f }?.let {
            toolbarState.dispatchRawDelta(it).also { scrollDelegate.doScroll(it) }
        } ?: 0f)
    }

    internal suspend fun recover(height: Int) {
        scrollDelegate.startRecovering()
        scrollDelegate.recover(height.toFloat())
    }

    // available is original scroll delta
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (source == NestedScrollSource.Drag) {
            tracker.delta(available.y)
            scrollDelegate.stopRecovering()
            onScrolling?.invoke(true)
        } else {
            if (pendingRecover) {
                pendingRecover = false
                // Counts this fling delta against the distance predicted in onPreFling; within 1
                // px the scroll counts as finished, since float deltas rarely sum to exactly zero.
                leftFlingOffset -= available.y
                if (abs(leftFlingOffset) <= 1f) {
                    onScrolling?.invoke(false)
                }
            } else {
                // With no predicted distance, onScrolling(false) fires once fling deltas stop
                // arriving for the inspector's quiet period.
                scrollingInspector.invokeAtLast {
                    onScrolling?.invoke(false)
                }
            }
        }
        val result = toolbarState.dispatchRawDelta(available.y)
        scrollDelegate.doScroll(result)
        if (offsetY.value != toolbarState.primaryOffsetY.toInt()) {
            offsetY.value = toolbarState.primaryOffsetY.toInt()
        }

        // At either end (collapsed at -maxPrimaryHeight, shown at 0) only the toolbar's share is
        // consumed, so content scrolls; in between the whole delta is consumed, e.g. with max 56
        // and offset -20 a delta of -10 never reaches the content.
        val finalResult = when (toolbarState.primaryOffsetY) {
            -toolbarState.maxPrimaryHeight, 0f -> {
                result
            }
            else -> {
                available.y
            }
        }
        return Offset(0f, finalResult)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Velocity comes from the tracked drag deltas, not from available; reset clears them for
        // the next gesture.
        var velocity = tracker.reset()

        if (velocity > 0) {
            velocity = toolbarState.fling(flingBehavior, velocity)
        }

        toolbarState.animationSpec?.let {
            val finalOffset = it.getTargetValue(0f, velocity)
            leftFlingOffset = finalOffset
            if (finalOffset == 0f) {
                onScrolling?.invoke(false)
            } else {
                pendingRecover = true
                // pendingRecover is cleared when the predicted travel exceeds what the toolbar can
                // still move, e.g. finalOffset 100 with primaryOffsetY -30 leaves 30, and 100 - 30
                // > 0.
                if (finalOffset > 0) {
                    // scroll up
                    val remainingOffset = finalOffset.coerceAtMost(-toolbarState.primaryOffsetY)
                    if (leftFlingOffset - remainingOffset > 0) {
                        // We reach the end of recovering process
                        pendingRecover = false
                    }
                } else {
                    val remainingOffset = finalOffset.coerceAtLeast(
                        -toolbarState.maxPrimaryHeight - toolbarState.primaryOffsetY
                    )
                    if (leftFlingOffset - remainingOffset < 0) {
                        pendingRecover = false
                    }
                }
            }
        }

        // Consumes available.y minus the velocity left after the toolbar fling.
        return Velocity(
            0f, available.y - velocity,
        )
    }
}

package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * Relays the scrolling gesture info to the [toolbarState].
 *
 * It pre-scrolls the toolbars before the nested scrolling child consumes and post-scrolls
 * whatever gets left over.
 *
 * The [offsetY] is kept in sync with the primary offset of the [toolbarState].
 */
internal open class CasacadingScrollConnection(
    private val offsetY: MutableState<Int>,
    @OptIn(ExperimentalMaterial3Api::class) internal val toolbarState: FioriToolbarState,
    @OptIn(ExperimentalMaterial3Api::class) internal val flingBehavior: FlingBehavior,
    protected val onScrolling: ((Boolean) -> Unit)? = null,
) : NestedScrollConnection {
    protected val scrollDelegate: ScrollDelegate = ScrollDelegate(offsetY, toolbarState)
    protected val tracker = RelativeVelocityTracker(CurrentTimeProviderImpl())
    protected var pendingRecover = false
    protected var leftFlingOffset = 1.0f
    protected val scrollingInspector = Inspector()

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        var preConsumed = 0.0f
        // Only downward leftovers reach the bars, so they expand after the child has scrolled to
        // its top.
        if (available.y > 0.0f) {
            preConsumed = toolbarState.dispatchRawDelta(available.y)
            scrollDelegate.doScroll(preConsumed)
        }
        return Offset(0.0f, preConsumed)
    }

    /**
     * Runs for every delta. Drag deltas feed the velocity tracker and stop any recovery. During a
     * pending fling, each delta is subtracted from the expected travel, and scrolling is reported
     * finished once within 1px of it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.Drag) {
            tracker.delta(available.y)
            scrollDelegate.stopRecovering()
            onScrolling?.invoke(true)
        } else if (pendingRecover) {
            leftFlingOffset -= available.y
            if (abs(leftFlingOffset) <= 1.0f) onScrolling?.invoke(false)
        } else {
            scrollingInspector.invokeAtLast { onScrolling?.invoke(false) }
        }
        val extendedDeltaY = toolbarState.extendedOffsetY
        val deltaY = toolbarState.dispatchRawDelta(available.y)
        val preConsumed =
            if (toolbarState.extendedOffsetY == -toolbarState.maxExtendedHeight)
                deltaY - (toolbarState.extendedOffsetY - extendedDeltaY)
            else -(offsetY.value.toFloat())
        scrollDelegate.doScroll(preConsumed)
        // Writes only on change, so unchanged frames don't trigger a state write.
        if (offsetY.value != toolbarState.primaryOffsetY.toInt())
            offsetY.value = toolbarState.primaryOffsetY.toInt()
        // The primaryBar is already positioned at the extreme OR
        // the extendedBar is already positioned at the extreme.
        return if (
            toolbarState.primaryOffsetY == -toolbarState.maxPrimaryHeight ||
                toolbarState.extendedOffsetY == 0.0f
        ) {
            Offset(0.0f, deltaY)
        } else {
            Offset(0.0f, available.y)
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Uses the tracked drag velocity, not the one passed in. Only positive velocity is flung
        // through the toolbar.
        var velocityLeft = tracker.reset()
        if (velocityLeft > 0.0f) {
            // At this point, the scrolling is done. Let the flingBehavior decide what to do.
            velocityLeft = toolbarState.fling(flingBehavior, velocityLeft)
        }
        // Calculates how far the flings will travel according to the velocity after onPreFling.
        toolbarState.animationSpec?.let { spec ->
            leftFlingOffset = spec.getTargetValue(0.0f, velocityLeft)
            if (leftFlingOffset == 0.0f) {
                // The fling won't travel; recover right away.
                scrollDelegate.startRecovering()
                onScrolling?.invoke(false)
            } else {
                pendingRecover = true
                if (leftFlingOffset > 0.0f) {
                    // Fling down.
                    val extendedUsed = leftFlingOffset.coerceAtMost(-toolbarState.primaryOffsetY)
                    // What's left after the primary bar.
                    val left = leftFlingOffset - extendedUsed
                    if (left > 0.0f) {
                        val rest = left - left.coerceAtMost(-toolbarState.extendedOffsetY)
                        // If the fling travels past the room left in both bars, no recovery waits
                        // on it.
                        if (rest > 0.0f) pendingRecover = false
                    }
                } else {
                    // Fling up.
                    val leftOverall =
                        leftFlingOffset.coerceAtLeast(
                            -toolbarState.maxExtendedHeight - toolbarState.extendedOffsetY
                        )
                    val left = leftFlingOffset - leftOverall
                    if (left < 0.0f) {
                        val rest =
                            left -
                                left.coerceAtLeast(
                                    -toolbarState.maxPrimaryHeight - toolbarState.primaryOffsetY
                                )
                        // Same rule as fling down: overshooting both bars clears the pending
                        // recovery.
                        if (rest < 0.0f) pendingRecover = false
                    }
                }
            }
        }
        // Reports the velocity consumed by the toolbar.
        return Velocity(0.0f, available.y - velocityLeft)
    }

    internal open suspend fun recover(@OptIn(ExperimentalMaterial3Api::class) toolbarState: FioriToolbarState) {
        scrollDelegate.startRecovering()
        @OptIn(ExperimentalMaterial3Api::class) scrollDelegate.recoverCasacade(toolbarState)
    }
}

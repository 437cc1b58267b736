/*
 * Pinned variant of the cascading nested scroll connection: it reuses the inherited tracker,
 * scroll delegate, fling state and inspector, but tests the extended toolbar offset rather than
 * the primary one, and recovery goes through recoverPinned.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs

internal class PinnedScrollConnection(
    private val offsetY: MutableState<Int>,
    toolbarState: FioriToolbarState,
    flingBehavior: FlingBehavior,
    onScrolling: ((Boolean) -> Unit)? = null,
) : CasacadingScrollConnection(
    offsetY,
    toolbarState,
    flingBehavior,
    onScrolling
) {
    // consumed is from children
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Positive leftovers expand the toolbar, and the accepted part is passed on to
        // scrollDelegate.
        return Offset(0f, available.y.takeIf { it > 0f }?.let {
            toolbarState.dispatchRawDelta(it).also {
                scrollDelegate.doScroll(it)
            }
        } ?: 0f)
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
        } else if (pendingRecover) {
            // pendingRecover stays set here, so every fling delta counts down the predicted
            // distance until it falls within 1 px.
            leftFlingOffset -= available.y
            if (abs(leftFlingOffset) <= 1f) {
                // we can't use leftFlingOffset == 0f here, when available.y is decimal(float),
                // leftFlingOffset won't be integer.
                onScrolling?.invoke(false)
            }
        } else {
            scrollingInspector.invokeAtLast {
                onScrolling?.invoke(false)
            }
        }
        val result = toolbarState.dispatchRawDelta(available.y)
        // At the extended offset's limits (-maxExtendedHeight or 0) the content receives the
        // remainder; between them the whole delta is consumed, so only the toolbar moves.
        val finalResult = when (toolbarState.extendedOffsetY) {
            -toolbarState.maxExtendedHeight, 0f -> {
                result
            }
            else -> {
                available.y
            }
        }
        return Offset(0f, finalResult)
    }

    override suspend fun recover(toolbarState: FioriToolbarState) {
        scrollDelegate.recoverPinned(toolbarState)
    }
}

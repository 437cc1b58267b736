/*
 * Scrolls a lazy list to a given index with animation, launching the suspending scroll in the
 * supplied coroutine scope.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToPositionAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Fire-and-forget: each call launches its own scroll job.
        scope.launch { listState.animateScrollToItem(index) }
    }
}

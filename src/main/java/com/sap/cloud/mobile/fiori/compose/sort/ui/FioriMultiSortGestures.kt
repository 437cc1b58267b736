package com.sap.cloud.mobile.fiori.compose.sort.ui

import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import com.sap.cloud.mobile.fiori.common.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Gives a haptic tick through the window of the activity behind [context] (no permission needed);
 * nothing happens when the context has no activity.
 */
private fun performDragHaptic(context: Context) {
    Utility.findActivity(context)?.window?.decorView
        ?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}

/**
 * Returns [modifier] with a haptic tick when a pointer stays down on the row for the long-press
 * time, telling the user that the criterion can now be dragged. It consumes no events, so the
 * row's click still works.
 */
internal fun vibrateWithLongPress(modifier: Modifier, context: Context): Modifier =
    modifier.pointerInput(context) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            val up = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
                waitForUpOrCancellation()
                true
            }
            if (up == null) {
                performDragHaptic(context)
            }
        }
    }

/**
 * Drag gesture of a criterion's drag handle: [isDragging] is true from the start of the drag to its
 * end or cancellation (the row shows its dragging shadow and background meanwhile), and the drag
 * start gives a haptic tick.
 */
internal suspend fun PointerInputScope.dragHandleGesture(
    context: Context,
    scope: CoroutineScope,
    isDragging: MutableState<Boolean>,
) {
    detectDragGestures(
        onDragStart = {
            isDragging.value = true
            scope.launch { performDragHaptic(context) }
        },
        onDragEnd = { isDragging.value = false },
        onDragCancel = { isDragging.value = false },
        onDrag = { change, _ -> change.consume() },
    )
}

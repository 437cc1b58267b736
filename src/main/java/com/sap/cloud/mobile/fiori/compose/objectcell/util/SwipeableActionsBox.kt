package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * A box whose [content] can be swiped sideways to reveal actions behind it: swiping towards the
 * end reveals [startActions], swiping towards the start reveals [endActions]. A side without
 * actions does not move.
 *
 * Until the swipe passes [swipeUntilThreshold] the revealed area shows [swipeUntilThreshold2Color];
 * past it, the action's own background and icon. Releasing past the threshold runs the action's
 * onSwipe; the content then stays slid out ([ReleaseTo.Extend]) or springs back ([ReleaseTo.Reset]).
 * With several actions on a side, the action is picked by how far the content was swiped, each
 * action taking its weight's share of the width.
 */
@Composable
fun SwipeableActionsBox(
    modifier: Modifier = Modifier,
    startActions: List<SwipeAction> = emptyList(),
    endActions: List<SwipeAction> = emptyList(),
    swipeUntilThreshold: Dp,
    swipeUntilThreshold2Color: Color,
    content: @Composable BoxScope.() -> Unit,
) {
    val thresholdPx = with(LocalDensity.current) { swipeUntilThreshold.toPx() }
    val offset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    var width by remember { mutableIntStateOf(0) }

    fun actionAt(offsetPx: Float): SwipeAction? {
        val actions = if (offsetPx > 0) startActions else endActions
        if (actions.isEmpty() || offsetPx == 0f) return null
        val fraction = if (width > 0) offsetPx.absoluteValue / width else 0f
        val totalWeight = actions.sumOf { it.weight }
        var reached = 0.0
        for (action in actions) {
            reached += action.weight / totalWeight
            if (fraction <= reached) return action
        }
        return actions.last()
    }

    val draggableState = rememberDraggableState { delta ->
        val next = offset.value + delta
        val allowed = when {
            next > 0 && startActions.isEmpty() -> 0f
            next < 0 && endActions.isEmpty() -> 0f
            else -> next.coerceIn(-width.toFloat(), width.toFloat())
        }
        scope.launch { offset.snapTo(allowed) }
    }

    Box(modifier = modifier.onSizeChanged { width = it.width }) {
        val current = offset.value
        val action = actionAt(current)
        if (action != null) {
            val pastThreshold = current.absoluteValue >= thresholdPx
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(if (pastThreshold) action.background else swipeUntilThreshold2Color),
                contentAlignment = if (current > 0) Alignment.CenterStart else Alignment.CenterEnd,
            ) {
                if (pastThreshold) action.icon()
            }
        }
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.value.roundToInt(), 0) }
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    onDragStopped = {
                        val released = offset.value
                        val releasedAction = actionAt(released)
                        if (releasedAction != null && released.absoluteValue >= thresholdPx) {
                            releasedAction.onSwipe()
                            if (releasedAction.releaseTo == ReleaseTo.Extend) {
                                offset.animateTo(if (released > 0) width.toFloat() else -width.toFloat())
                            } else {
                                offset.animateTo(0f)
                            }
                        } else {
                            offset.animateTo(0f)
                        }
                    },
                ),
            content = content,
        )
    }
}

/*
 * Lays out a collapsible toolbar above a body inside one Layout, routing the body's nested scroll
 * through a connection built by the chosen FioriScrollStrategy from the scaffold's offset and
 * toolbar state. The callback given to that strategy records whether the body is scrolling, and
 * once it reports false the strategy's recover runs to settle the toolbar. The measure policy
 * treats the first child as the toolbar and every later child as body. Unaligned body children sit
 * below the toolbar, shifted by the state's offset. The reported height comes from a stash on the
 * toolbar state that placement rewrites, so a new height takes effect on the following pass.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * FioriScaffold consists of two slots: topBar and body; the toolbar acts as a collapsible sticky header of the body
 */
@Composable
fun FioriScaffold(
    modifier: Modifier = Modifier,
    state: FioriScaffoldState,
    topBar: @Composable () -> Unit,
    scrollStrategy: FioriScrollStrategy = FioriScrollStrategy.Floating,
    body: @Composable () -> Unit
) {
    val flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior()
    val layoutDirection = LocalLayoutDirection.current
    // Stays null until the strategy's callback first fires, so the recover effect is never
    // composed before any scroll has happened.
    val isScrolling = remember {
        mutableStateOf<Boolean?>(null) // null informs an initial state when nothing is scrolling
    }
    // Keyed on strategy and state, so a fresh connection is built when either changes. The
    // callback writes the flag locally, which recomposes the content, and also into
    // toolbarState.bodyScrolling.
    val connection = remember(scrollStrategy, state) {
        scrollStrategy.create(state.offsetYState, state.toolbarState, flingBehavior) {
            isScrolling.value = it
            state.toolbarState.bodyScrolling = it
        }
    }

    // Putting the connection on the scaffold itself lets it see the scroll deltas of any nested
    // scrollable in the body.
    @Suppress("NAME_SHADOWING") val modifier = modifier.then(Modifier.nestedScroll(connection))

    // Built anew on each composition; it keeps no values of its own and reads the state's current
    // values at every measure.
    val measurePolicy = FioriScaffoldMeasurePolicy(
        state = state,
        scrollStrategy = scrollStrategy,
        layoutDirection = layoutDirection,
    )

    @Suppress("NAME_SHADOWING")
    Layout(
        content = {
            isScrolling.value?.let { scrolling ->
                // once scrolling has stopped, let the strategy settle the toolbar
                if (!scrolling) {
                    // Keyed on the toolbar state. When scrolling turns true again, this branch
                    // leaves composition and the running recover is cancelled.
                    LaunchedEffect(state.toolbarState) {
                        scrollStrategy.recover(state.toolbarState)
                    }
                }
            }
            FioriToolbar(Modifier, state.toolbarState) { topBar() }
            body.invoke()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

private class FioriScaffoldMeasurePolicy(
    val state: FioriScaffoldState,
    val scrollStrategy: FioriScrollStrategy,
    val layoutDirection: LayoutDirection
) : MeasurePolicy {
    private val toolbarState: FioriToolbarState
        get() = state.toolbarState

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Child order is fixed: index 0 is the toolbar and the rest are body. Fewer than two
        // children throws IllegalStateException.
        check(measurables.size >= 2) { "the number of children should be at least 2: toolbar, (at least one) body" }

        val toolbarHeight = toolbarState.height
        // The toolbar's height is bounded by minToolbarHeight below and the toolbar state's
        // current height above, while its width may shrink to zero.
        val toolbarPlaceable = measurables[0].measure(
            constraints.copy(
                minWidth = 0,
                minHeight = toolbarState.minToolbarHeight.toInt(),
                maxHeight = toolbarHeight
            )
        )

        val bodyPlaceable = measurables
            .subList(1, measurables.size)
            .let { bodyMeasurables ->
                val parentBodyAppearance = bodyMeasurables
                    .map { (it.parentData as? ScaffoldParentData)?.alignment }
                val bodyPlaceable =
                    bodyMeasurables
                        .map {
                            it.measure(
                                constraints.copy(
                                    minWidth = 0,
                                    minHeight = 0,
                                    maxHeight =
                                    if (scrollStrategy == FioriScrollStrategy.Pinned || scrollStrategy == FioriScrollStrategy.Fix) {
                                        (constraints.maxHeight - toolbarState.maxPrimaryHeight.toInt())
                                    } else {
                                        constraints.maxHeight
                                    }.coerceAtLeast(minimumValue = 0)
                                ),
                            )
                        }
                Pair(parentBodyAppearance, bodyPlaceable)
            }
        val bodyWidth: Int = bodyPlaceable.second.maxOfOrNull { it.width } ?: 0
        var requiredWidth = maxOf(toolbarPlaceable.width, bodyWidth)
        val bodyHeight: Int = bodyPlaceable.second.maxOfOrNull { it.height } ?: 0
        // Since bodyHeight is never negative, the sum always wins, e.g. toolbar 120 and body 600
        // give 720 before clamping to the constraints.
        var requiredHeight = maxOf(toolbarHeight, bodyHeight + toolbarHeight)
        requiredWidth = requiredWidth.coerceIn(minimumValue = constraints.minWidth, maximumValue = constraints.maxWidth)
        requiredHeight =
            requiredHeight.coerceIn(minimumValue = constraints.minHeight, maximumValue = constraints.maxHeight)

        // Pinned and Fix always fill the full maximum height, whatever the children measured.
        if (scrollStrategy == FioriScrollStrategy.Pinned || scrollStrategy == FioriScrollStrategy.Fix) {
            requiredHeight = constraints.maxHeight
        }

        // the layout takes the height stashed in the previous pass; the new height is stashed during placement
        return layout(requiredWidth, toolbarState.scaffolderHeightStash) {
            // On the first pass the reported height is whatever the stash held before any
            // placement.
            toolbarState.scaffolderHeightStash = requiredHeight

            // The vertical position comes from primaryOffsetY, truncated to Int, so the toolbar
            // moves with that value.
            toolbarPlaceable.placeRelative(0, toolbarState.primaryOffsetY.toInt())

            bodyPlaceable.let { (parentBodyAppearance, bodyPlaceables) ->
                bodyPlaceables.forEachIndexed { index, placeable ->
                    parentBodyAppearance[index].let { alignment ->
                        if (alignment == null) {
                            // E.g. toolbar height 120 and offsetY -40 put the child at y 80.
                            placeable.placeRelative(0, toolbarState.height + state.offsetY)
                        } else {
                            // Aligned children are placed in the box of the clamped required size.
                            // The layout direction is passed to align, so place is used rather
                            // than placeRelative.
                            placeable.place(
                                alignment.align(
                                    IntSize(placeable.width, placeable.height),
                                    IntSize(requiredWidth, requiredHeight),
                                    layoutDirection
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Keyed on the toolbar state and restored through FioriToolbarScaffoldStateSaver. A MutableState
 * is returned so callers can replace the whole scaffold state.
 */
@Composable
fun rememberFioriToolbarScaffoldState(
    state: FioriToolbarState = rememberFioriToolbarState()
): MutableState<FioriScaffoldState> = rememberSaveable(state, saver = FioriToolbarScaffoldStateSaver()) {
    mutableStateOf(FioriScaffoldState(toolbarState = state))
}

package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.os.Bundle
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset

/**
 * Create a toolbar state object that must be passed to the bar. Use Bundle as meaningless container to
 * hold temporary data across screen configuration
 *
 * @param keys inputs that reset the saved state when they change
 * @param initial the initial scroll height, default is max
 * @param animationType the animation type used by the top bar
 */
@Composable
fun createToolbarState(
    vararg keys: Any?,
    initial: Int = Int.MAX_VALUE,
    animationType: AnimationType = AnimationType.FADING
): MutableState<FioriToolbarState> {

    // A change in any of keys discards the saved Bundle and runs the initializer again with
    // initial and animationType. A restored state ignores both parameters.
    return rememberSaveable(
        *keys,
        saver = object : Saver<MutableState<FioriToolbarState>, Bundle> {
            override fun restore(value: Bundle): MutableState<FioriToolbarState> {
                return mutableStateOf(recoverToToolbarState(value))
            }

            override fun SaverScope.save(value: MutableState<FioriToolbarState>): Bundle {
                return preserveToolbarState(value.value)
            }
        }
    ) {
        mutableStateOf(FioriToolbarState(initial, animationType))
    }
}

/**
 * The keys written here must match the ones read in recoverToToolbarState, or the restored values
 * fall back to defaults.
 */
fun preserveToolbarState(toolbarState: FioriToolbarState): Bundle {
    val bundle = Bundle()
    bundle.putInt("minHeight", toolbarState.minHeight)
    bundle.putInt("maxHeight", toolbarState.maxHeight)
    bundle.putFloat("maxPrimaryHeight", toolbarState.maxPrimaryHeight)
    bundle.putFloat("maxExtendedHeight", toolbarState.maxExtendedHeight)
    bundle.putFloat("primaryOffsetY", toolbarState.primaryOffsetY)
    bundle.putFloat("extendedOffsetY", toolbarState.extendedOffsetY)
    bundle.putInt("actionSource", toolbarState.actionSource.value)
    bundle.putInt("animationType", toolbarState.animationType.value)
    bundle.putFloat("fadingProgress", toolbarState.fadingProgress)
    bundle.putFloat("maxPrimaryHeightInitial", toolbarState.maxPrimaryHeightInitial)
    return bundle
}

/**
 * Only minHeight, maxPrimaryHeightInitial, actionSource, animationType and fadingProgress are read
 * back. Every other size, offset and placement is reset below.
 */
fun recoverToToolbarState(bundle: Bundle): FioriToolbarState {

    // Bundle.getInt returns 0 for a missing key, so an absent or unknown code gives FADING.
    val animationType = when (bundle.getInt("animationType")) {
        0 -> AnimationType.FADING
        1 -> AnimationType.LINEAR_MOVING
        else -> AnimationType.FADING
    }
    val defaultHeight = 0
    val recoverMargins = defaultHeight
    val initial = Int.MAX_VALUE
    val offsetYInitial = 0
    val fioriohState = FioriToolbarState(animationType = animationType)
    fioriohState.minHeight = bundle.getInt("minHeight")
    fioriohState.maxPrimaryHeightInitial = bundle.getFloat("maxPrimaryHeightInitial", defaultHeight.toFloat())

    fioriohState.scaffolderHeightStash = recoverMargins
    fioriohState.maxExtendedHeightState = offsetYInitial.toFloat()
    // Int.MAX_VALUE is the same as the default initial height in createToolbarState.
    fioriohState.maxHeightState = initial
    fioriohState.minHeightState = bundle.getInt("minHeight", defaultHeight)

    fioriohState.maxExtendedHeight = defaultHeight.toFloat()
    // The primary height restarts from the restored initial value, not from the saved
    // maxPrimaryHeight.
    fioriohState.maxPrimaryHeightState = fioriohState.maxPrimaryHeightInitial

    fioriohState.primaryOffsetY = offsetYInitial.toFloat()
    fioriohState.extendedOffsetY = offsetYInitial.toFloat()

    fioriohState.actionSource = actionSource(bundle.getInt("actionSource"))
    fioriohState.smallTitlePlacement = Offset.Zero
    fioriohState.largeTitlePlacement = Offset.Zero
    fioriohState.fadingProgress = bundle.getFloat("fadingProgress")
    return fioriohState
}

/**
 * Codes 0 to 2 are mapped. Any other value, including the 0 from a missing key, gives FLOATING.
 */
fun actionSource(value: Int): ActionSource {
    return when (value) {
        0 -> ActionSource.FLOATING
        1 -> ActionSource.COLLAPSING
        2 -> ActionSource.PINNED
        else -> ActionSource.FLOATING
    }
}

fun animationType(value: Int): AnimationType {
    return when (value) {
        0 -> AnimationType.FADING
        1 -> AnimationType.LINEAR_MOVING
        else -> AnimationType.FADING
    }
}

@Composable
@Deprecated(
    replaceWith = ReplaceWith("createToolbarState(keys=WhateverYouWantToObserveOrNothing){}",
        imports = arrayOf("com.sap.cloud.mobile.fiori.compose.appbar.ui")),
    message = "this method will not preserve state on orientation chagned "
)
/**
 * remember keeps the state only while it stays in composition, and it is lost on configuration
 * change. A later change to initial is ignored because it is not a key.
 */
fun rememberFioriToolbarState(initial: Int = Int.MAX_VALUE): FioriToolbarState {
    return remember { FioriToolbarState(initial) }
}

/**
 * The scrolling state of a Fiori top app bar: the primary bar (height [maxPrimaryHeight]) moves
 * up by [primaryOffsetY] down to -[maxPrimaryHeight], and the extended bar below it (the large
 * title, height [maxExtendedHeight]) by [extendedOffsetY]. [dispatchRawDelta] moves them by a
 * scroll delta as the [actionSource] strategy wants; [fadingProgress] goes from 1 (extended bar
 * shown) to -1 (extended bar collapsed). Sizes are in pixels.
 *
 * @param initial the initial (maximum) height
 * @param animationType how the title changes between large and small
 */
class FioriToolbarState(initial: Int = Int.MAX_VALUE, animationType: AnimationType = AnimationType.FADING) {
    var animationType: AnimationType by mutableStateOf(animationType)
    var actionSource: ActionSource by mutableStateOf(ActionSource.FLOATING)
    var toolbarType: TopAppBarType by mutableStateOf(TopAppBarType.SMALL)
    var backgroundColor: Color by mutableStateOf(Color.Unspecified)

    var maxHeightState: Int by mutableIntStateOf(initial)
    val maxHeight: Int get() = maxHeightState
    var minHeightState: Int by mutableIntStateOf(0)
    var minHeight: Int
        get() = minHeightState
        set(value) { minHeightState = value }
    var minToolbarHeight: Float by mutableFloatStateOf(0f)
    var scaffolderHeightStash: Int by mutableIntStateOf(0)

    var maxPrimaryHeightState: Float by mutableFloatStateOf(0f)
    var maxPrimaryHeight: Float
        get() = maxPrimaryHeightState
        set(value) { maxPrimaryHeightState = value }
    var maxPrimaryHeightInitial: Float = 0f
    var maxExtendedHeightState: Float by mutableFloatStateOf(0f)
    var maxExtendedHeight: Float
        get() = maxExtendedHeightState
        set(value) { maxExtendedHeightState = value }

    var primaryOffsetY: Float by mutableFloatStateOf(0f)
    var extendedOffsetY: Float by mutableFloatStateOf(0f)
    var fadingProgress: Float by mutableFloatStateOf(1f)

    /** The height the bar takes below its primary offset: the primary bar and what shows of the extended one. */
    val height: Int
        get() = (maxPrimaryHeight + maxExtendedHeight + extendedOffsetY).toInt()

    var bodyScrolling: Boolean by mutableStateOf(false)
    val isBodyScrolling: Boolean get() = bodyScrolling

    // The title drawn by the toolbar while it moves between its small and large placements.
    var titleContent: String by mutableStateOf("")
    var titleColor: Color by mutableStateOf(Color.Unspecified)
    var titleStyle: TextStyle by mutableStateOf(TextStyle.Default)
    var titleMinFontSize: TextUnit by mutableStateOf(TextUnit.Unspecified)
    var titleMaxFontSize: TextUnit by mutableStateOf(TextUnit.Unspecified)
    var titleMinWidth: Dp by mutableStateOf(0.dp)
    var titleMaxWidth: Dp by mutableStateOf(0.dp)
    var titleMinHeight: Dp by mutableStateOf(0.dp)
    var titleMaxHeight: Dp by mutableStateOf(0.dp)
    var smallTitlePlacement: Offset by mutableStateOf(Offset.Unspecified)
    var largeTitlePlacement: Offset by mutableStateOf(Offset.Unspecified)

    /** The decay of a fling, which tells where a fling would end. */
    var animationSpec: FloatDecayAnimationSpec? = null
        private set

    fun setAnimationSpec(spec: FloatDecayAnimationSpec) {
        animationSpec = spec
    }

    private val scrollableState = ScrollableState { dispatchRawDelta(it) }

    /**
     * Moves the bar by [delta] (negative collapses, positive expands) and returns the part of it
     * consumed. Floating moves the primary bar; pinned moves the extended bar; collapsing moves the
     * extended bar first when collapsing and the primary bar first when expanding.
     */
    fun dispatchRawDelta(delta: Float): Float {
        val consumed = when (actionSource) {
            ActionSource.FLOATING -> movePrimary(delta)
            ActionSource.PINNED -> moveExtended(delta)
            ActionSource.COLLAPSING -> if (delta < 0f) {
                moveExtended(delta).let { it + movePrimary(delta - it) }
            } else {
                movePrimary(delta).let { it + moveExtended(delta - it) }
            }
        }
        if (maxExtendedHeight > 0f) {
            fadingProgress = 1f + 2f * extendedOffsetY / maxExtendedHeight
        }
        return consumed
    }

    private fun movePrimary(delta: Float): Float {
        val old = primaryOffsetY
        primaryOffsetY = (old + delta).coerceIn(-maxPrimaryHeight, 0f)
        return primaryOffsetY - old
    }

    private fun moveExtended(delta: Float): Float {
        val old = extendedOffsetY
        extendedOffsetY = (old + delta).coerceIn(-maxExtendedHeight, 0f)
        return extendedOffsetY - old
    }

    /** Flings the bar with [velocity] and returns the velocity left when the bar stops. */
    suspend fun fling(flingBehavior: FlingBehavior, velocity: Float): Float {
        var left = velocity
        scrollableState.scroll {
            left = with(flingBehavior) { performFling(velocity) }
        }
        return left
    }
}

package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.os.Bundle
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
    fioriohState.minHeightState = defaultHeight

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

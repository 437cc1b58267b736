/*
 * Manually driven LifecycleOwner: it starts CREATED, doOnResume moves it to RESUMED, doOnPause
 * returns it to CREATED, and doOnDispose sets it to DESTROYED.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class CameraHoisitingLifecycle : LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.CREATED
    }

    fun doOnResume() {
        // After doOnDispose the state is DESTROYED, which is below CREATED, so a later resume does
        // nothing.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    fun doOnPause() {
        // Only a resumed lifecycle is paused, so repeated pauses send no duplicate events.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    fun doOnDispose() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry
}

// Stand-in for the outside library class com.sap.cloud.mobile.foundation.authentication.AppLifecycleCallbackHandler:
// tracks the activity in the foreground (SDKInitializer.start registers it with the application).
package com.sap.cloud.mobile.foundation.authentication

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class AppLifecycleCallbackHandler private constructor() : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    /** The resumed activity, or the one created last while none is resumed. */
    val activity: Activity?
        get() = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) {
            current = null
        }
    }

    companion object {
        @get:JvmName("instanceOf")
        val instance: AppLifecycleCallbackHandler = AppLifecycleCallbackHandler()

        @JvmStatic
        fun getInstance(): AppLifecycleCallbackHandler = instance
    }
}

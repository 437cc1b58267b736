// Stand-in for the outside library-internal classes UserLogoutResultContract and
// UserLogoutLifecycleObserver of com.sap.cloud.mobile.foundation.user: the contract that starts
// UserLogoutActivity with the logout URL and hands its result to the callback, and the observer
// that registers it with the activity result registry while the activity lives.
package com.sap.cloud.mobile.foundation.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class UserLogoutResultContract(private val callback: (Boolean) -> Unit) : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, UserLogoutActivity::class.java).putExtra(UserLogoutActivity.KEY_START_URL, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && intent?.getBooleanExtra(UserLogoutActivity.KEY_RESULT, false) == true

    fun invokeCallback(result: Boolean) {
        callback(result)
    }
}

internal class UserLogoutLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val contract: UserLogoutResultContract
) : DefaultLifecycleObserver {
    private var launcher: ActivityResultLauncher<String>? = null

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register("key.user.logout", owner, contract) { contract.invokeCallback(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher?.unregister()
        launcher = null
    }
}

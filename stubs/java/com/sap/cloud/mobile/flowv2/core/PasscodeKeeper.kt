// Part of the stand-in flow framework (com.sap.cloud.mobile.flowv2): what the passcode steps keep
// between flows in the app's private preferences: whether a user is onboarded, the retrieved client
// policies and the failed passcode attempts. The passcode itself is kept only as the key of the user
// secure store (see UserSecureStoreDelegate).
package com.sap.cloud.mobile.flowv2.core

import android.content.Context
import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import org.json.JSONObject

internal class PasscodeKeeper(private val context: Context) {
    private val prefs = context.getSharedPreferences("flowv2_passcode", Context.MODE_PRIVATE)

    fun isOnboarded(): Boolean = prefs.getBoolean("onboarded", false)

    fun setOnboarded(onboarded: Boolean) {
        prefs.edit().putBoolean("onboarded", onboarded).putInt("failed", 0).commit()
    }

    fun isProtected(): Boolean {
        EncryptionUtil.initialize(context)
        return EncryptionUtil.getState(UserSecureStoreDelegate.STORE_NAME) == EncryptionState.PASSCODE_ONLY
    }

    fun savePolicy(policies: ClientPolicies) {
        prefs.edit().putString("policies", policies.toStringWithDefaultValues()).commit()
    }

    /** The passcode policy retrieved last; the default one when none was retrieved. */
    fun policy(): PasscodePolicy =
        prefs.getString("policies", null)?.let { ClientPolicies.fromJson(JSONObject(it)).passcodePolicy } ?: PasscodePolicy()

    /** Opens the user secure store with the passcode; a wrong one counts as a failed attempt. */
    fun tryPasscode(passcode: CharArray): Boolean {
        val delegate = UserSecureStoreDelegate.getInstance()
        return try {
            delegate.closeUserStore()
            delegate.openUserStore(context, passcode)
            prefs.edit().putInt("failed", 0).commit()
            true
        } catch (e: OpenFailureException) {
            prefs.edit().putInt("failed", prefs.getInt("failed", 0) + 1).commit()
            false
        }
    }

    fun remainingAttempts(): Int = policy().retryLimit - prefs.getInt("failed", 0)

    /** Deletes the user secure store and its passcode: the user has to onboard again. */
    fun erase(context: Context) {
        UserSecureStoreDelegate.getInstance().deleteUserStore(context)
        EncryptionUtil.initialize(context)
        EncryptionUtil.delete(UserSecureStoreDelegate.STORE_NAME)
        setOnboarded(false)
    }
}

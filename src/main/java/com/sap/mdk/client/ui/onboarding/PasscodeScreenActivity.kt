/*
 * Restores an existing session at app start by unlocking the mdkcredentials secure store and then
 * moving the user onto flows v2 onboarding. onCreate picks a path from the store's encryption
 * state. A passcode state opens passcode entry. The no-passcode state opens the store with the
 * default key, loads the OAuth token into the HTTP client, and goes straight to migration.
 * onActivityResult chains the steps by request code: 500 is passcode entry, 501 is migration after
 * a passcode, and 502 is migration without one. Most final outcomes go through
 * processActivityCompletion, which reports a RestoreStatus to the app callback.
 */
package com.sap.mdk.client.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException
import com.sap.cloud.mobile.onboarding.passcode.EnterPasscodeActivity
import com.sap.cloud.mobile.onboarding.passcode.EnterPasscodeSettings
import com.sap.mdk.client.foundation.SecureStoreHandler
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.LocaleManager
import org.json.JSONException
import org.json.JSONObject

class PasscodeScreenActivity : AppCompatActivity() {
    private var _params: JSONObject? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // EncryptionUtil must be initialized before getState and getEncryptionKey are called
        // below. The application context is also shared through AppConfig for later steps.
        EncryptionUtil.initialize(this.applicationContext)
        AppConfig.instance.applicationContext = applicationContext

        // Parameters are parsed before branching so that initiateMigrationToFlowsv2 can forward
        // them on either path.
        initParams()

        val encryptionState = EncryptionUtil.getState("mdkcredentials")
        when (encryptionState) {
            EncryptionState.PASSCODE_BIOMETRIC, EncryptionState.PASSCODE_ONLY -> unlockWithPasscode()
            EncryptionState.NO_PASSCODE -> {
                val secureKeyValueStore = SecureStoreHandler.getInstance(
                    applicationContext
                ).secureKeyValueStore
                try {
                    // The store is opened only if it is not already open. If the default key
                    // cannot open it, or the key lookup fails, the flow ends in Reset.
                    if (!secureKeyValueStore.isOpen) {
                        secureKeyValueStore.open(EncryptionUtil.getEncryptionKey("mdkcredentials"))
                    }
                    // The cast expects an OAuth2Token stored under OAuth_Token, and the refreshed
                    // HTTP client then carries that token.
                    val oauthToken = secureKeyValueStore.get("OAuth_Token") as OAuth2Token
                    AppConfig.instance.refreshOkHttpClient(oauthToken)
                    // "0" marks that no passcode was used, and ChangePasscodeActivity later
                    // reports this value as a skipped passcode.
                    AppConfig.instance.passcodeSource = "0"
                    initiateMigrationToFlowsv2(502)
                } catch (ose: OpenFailureException) {
                    SharedLoggerManager.mdcError("Default encryption key couldn't unlock secure store when passcode is disabled!", ose)
                    processActivityCompletion("Reset")
                } catch (opex: EncryptionError) {
                    SharedLoggerManager.mdcError("Default encryption key couldn't unlock secure store when passcode is disabled!", opex)
                    processActivityCompletion("Reset")
                }
            }

            else -> SharedLoggerManager.mdcError("Unexpected EncryptionUtil state: " + EncryptionUtil.getState("mdkcredentials"))
        }
    }

    private fun initParams() {
        try {
            val paramsString = intent.getStringExtra("OnboardingParams")
            if (paramsString != null) {
                _params = JSONObject(paramsString)
                // AppConfig receives the parsed parameters before any unlock or migration step
                // runs.
                AppConfig.instance.processOnboardingParams(_params!!)
            }
        } catch (jsonException: JSONException) {
            SharedLoggerManager.mdcError("Onboarding Restore: Invalid JSON Object received.", jsonException)
        }
    }

    private fun unlockWithPasscode() {
        val passcodeUnlockIntent = Intent(this, EnterPasscodeActivity::class.java)
        val enterPasscodeSettings = EnterPasscodeSettings()
        enterPasscodeSettings.setResetEnabled(true)
        enterPasscodeSettings.maxAttemptsReachedMessage = (getString(R.string.onboarding_passcode_reset_app))
        enterPasscodeSettings.enterCredentialsMessage = getString(R.string.onboarding_passcode_max_attempts_reached)
        enterPasscodeSettings.saveToIntent(passcodeUnlockIntent)
        // Request code 500 routes the outcome to the passcode-entry branch of onActivityResult.
        startActivityForResult(passcodeUnlockIntent, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For passcode entry, OK starts migration with request code 501, CANCELED retries or
            // resets, and result code -5 resets. Any other result code is ignored.
            500 -> when (resultCode) {
                Activity.RESULT_OK -> initiateMigrationToFlowsv2(501)
                Activity.RESULT_CANCELED -> {
                    // Cancelling shows the passcode screen again until AppConfig reports that
                    // attempts are maxed out, and then the app is reset.
                    if (AppConfig.instance.isUserAttemptsMaxedOut()) {
                        processActivityCompletion("Reset")
                    } else unlockWithPasscode()
                }
                -5 -> processActivityCompletion("Reset")
            }
            501 -> when (resultCode) {
                Activity.RESULT_OK -> processActivityCompletion("Restored")
                // Cancelling migration after a passcode unlock returns to passcode entry instead
                // of finishing.
                Activity.RESULT_CANCELED -> unlockWithPasscode()
            }
            502 -> when (resultCode) {
                Activity.RESULT_OK -> processActivityCompletion("Relaunched")
                // finishAffinity closes this activity together with the activities beneath it in
                // the task.
                Activity.RESULT_CANCELED -> finishAffinity()
            }
            else -> SharedLoggerManager.mdcError("Unknown request code: $requestCode")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is also cleared here to cover exits that skip processActivityCompletion, such
        // as finishAffinity.
        WelcomeScreenBridge.isEnterPasscodeScreenDisplaying = false
    }

    private fun processActivityCompletion(result: String) {
        // finish only schedules closing, so the callback and the flag update below still run.
        finish()
        val params: MutableMap<String, String> = mutableMapOf()
        params["RestoreStatus"] = result
        AppConfig.instance.callback!!.finishedRestoringWithParams(params)
        WelcomeScreenBridge.isEnterPasscodeScreenDisplaying = false
    }

    private fun initiateMigrationToFlowsv2(requestCode: Int) {
        Toast.makeText(applicationContext, R.string.migration_info_toast, Toast.LENGTH_LONG).show()
        val onboardingIntent = Intent(this, WelcomeScreenActivity::class.java)
        // The restore flow type (803) keeps the older store, which the move to flows v2 reads.
        onboardingIntent.putExtra("FlowType", 803.toShort())
        // The user id comes from AppConfig. _params is forwarded as text, which becomes the string
        // "null" when no OnboardingParams extra was given.
        onboardingIntent.putExtra("userId", AppConfig.instance.getUserId())
        onboardingIntent.putExtra("OnboardingParams", _params.toString())
        startActivityForResult(onboardingIntent, requestCode)
    }
}

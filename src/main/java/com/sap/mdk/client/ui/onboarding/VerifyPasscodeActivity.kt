package com.sap.mdk.client.ui.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.sap.cloud.mobile.flowv2.core.Flow
import com.sap.cloud.mobile.flowv2.core.FlowContextBuilder
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException
import com.sap.mdk.client.foundation.SecureStoreHandler
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.common.LocaleManager

/**
 * Verifies the passcode through the VERIFY_PASSCODE flow. When "mdkcredentials" is in the
 * NO_PASSCODE state, it instead opens the secure store with its default key and shows no flow.
 * Each outcome is reported through finishedRestoringWithParams as RestoreStatus.
 */
class VerifyPasscodeActivity : AppCompatActivity() {
    var allowCancel = false
    override fun attachBaseContext(base: Context) {
        // Set the context to the one with updated locale
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prevent the screenshot in recent screen
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Get access to the application context to use for shared encryption objects
        EncryptionUtil.initialize(this@VerifyPasscodeActivity.applicationContext)
        AppConfig.instance.applicationContext = this@VerifyPasscodeActivity.applicationContext

        // On this path AllowCancel is never read, because no flow is shown that could be
        // cancelled.
        if (EncryptionUtil.getState("mdkcredentials") === EncryptionState.NO_PASSCODE) {
            val secureKeyValueStore = SecureStoreHandler.getInstance(this@VerifyPasscodeActivity.applicationContext).secureKeyValueStore
            try {
                //Passcode disabled case, return back to secure store created
                if (!secureKeyValueStore.isOpen) {
                    // The store is opened only when closed, so a store already opened elsewhere is
                    // reused rather than reopened.
                    secureKeyValueStore.open(EncryptionUtil.getEncryptionKey("mdkcredentials"))
                }
                // "0" is the same PasscodeSource value for which restoreOnRelaunch opens the store
                // with the default key.
                AppConfig.instance.passcodeSource = "0"
                processActivityCompletion(VERIFIED)
            } catch (e: Exception) {
                // These two failure types are logged with a specific message; any other exception is logged too.
                if (e is OpenFailureException || e is EncryptionError) {
                    SharedLoggerManager.mdcError("Default encryption key couldn\'t unlock secure store when passcode is disabled!", e)
                } else {
                    SharedLoggerManager.mdcError("Verification failed when passcode is disabled!", e)
                }
                if (!isFinishing) {
                    processActivityCompletion(VERIFY_CANCELED)
                }
            }
        } else {
            val intent = getIntent()
            // Get the AllowCancel parameter
            allowCancel = intent.getBooleanExtra("AllowCancel", false)
            // Initiate verify passcode process
            startVerifyPasscode()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // set entering passcode screen to disaply as false
        WelcomeScreenBridge.isEnterPasscodeScreenDisplaying = false
    }

    /**
     * Finishes first and then notifies the callback. The flag is cleared both here and in
     * onDestroy, so it ends false whichever runs first. Throws if no callback is set.
     */
    fun processActivityCompletion(result: String) {
        // process activity completion
        finish()

        // Create parameter map for callout completion
        val restoreParams: MutableMap<String, String> = HashMap()

        // Add restore status to output parameter map
        restoreParams["RestoreStatus"] = result

        // Notify caller that the restore operation is complete
        AppConfig.instance.callback!!.finishedRestoringWithParams(restoreParams)

        // reset entering passcode screen diaply in flag to false
        WelcomeScreenBridge.isEnterPasscodeScreenDisplaying = false
    }

    // Start verify passcode activity's flow to validate the user passcode to unlock app and onboard the user
    fun startVerifyPasscode() { // Build the Flow context and start the flow
        val verifyFlowContext = FlowContextBuilder(FlowContextRegistry.getFlowContext())
                .setFlowType(FlowType.VERIFY_PASSCODE)
                .build()
        Flow.start(this, verifyFlowContext) { _, resultCode, _ -> this.onVerifyPasscodeFinish(resultCode) }
    }

    // On passcode verify finish event, validate the flow completion status and if it cancelled verify passcode message
    fun onVerifyPasscodeFinish(resultCode: Int) {
        // Result codes other than OK and CANCELED cause no action.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Verify operation was is successful
                processActivityCompletion(VERIFIED)
            }
            Activity.RESULT_CANCELED -> {
                if (allowCancel) {
                    // Cancel during verify operation
                    processActivityCompletion(VERIFY_CANCELED)
                } else { // Cancel not allowed, restart verify passcode
                    // When AllowCancel is false, a cancel never reaches the callback; the flow
                    // restarts until verification succeeds.
                    startVerifyPasscode()
                }
            }
        }
    }

    /**
     * These strings are sent as RestoreStatus values, so receivers must compare them exactly.
     */
    companion object {
        const val VERIFIED = "PasscodeVerified"
        const val VERIFY_CANCELED = "PasscodeVerifyCanceled"
    }
}

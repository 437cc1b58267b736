package com.sap.mdk.client.ui.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.sap.cloud.mobile.flowv2.core.Flow
import com.sap.cloud.mobile.flowv2.core.FlowContextBuilder
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.common.LocaleManager

/**
 * Hosts the RESET flow. It has no UI of its own and closes itself as soon as the flow reports
 * back.
 */
class ResetClientActivity : AppCompatActivity() {
    override fun attachBaseContext(base: Context) {
        // Set the context to the one with updated locale
        super.attachBaseContext(LocaleManager.setLocale(base))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception while building or starting the flow is still reported to the callback as a
        // failure, so the caller always gets an answer.
        try {
            // Build the FlowContext
            val flowContext = FlowContextBuilder(FlowContextRegistry.getFlowContext())
                    .setFlowType(FlowType.RESET)            // Set the FlowType to RESET
                    .build()                                // Build the context

            // Start the flow with the built context
            Flow.start(this, flowContext) { _, resultCode, _ ->
                // Determine if successful operation or cancellation by user
                val success = (resultCode == Activity.RESULT_OK)
                // Finish reset operation and notify the callback
                finishResetClient(success)
            }
        } catch (exp: Exception) {
            SharedLoggerManager.mdcError("Error in starting RESET flow")
            // Finish reset operation and notify the callback indicating failure
            finishResetClient(false)
        }
    }

    /**
     * Runs on success, on cancel and on start failure alike. Secure store setup is marked
     * incomplete even when the reset did not succeed. Throws if no callback is registered in
     * AppConfig.
     */
    fun finishResetClient(success: Boolean) {
        // Reset secure store initiated check value to false.
        AppConfig.instance.isSecureStoreSetupComplete = false

        // Notify caller that the ResetClient workflow is complete
        AppConfig.instance.callback!!.resetClientComplete(success)

        // Finish ResetClientActivity, and closed the activity.
        finish()
    }
}

/*
 * Shows the offline store network error screen during onboarding and lets the user either retry or
 * go back. Retry asks the app callback to re-upload pending transactions for the NewUserId entry
 * of AppConfig's user-switch data, then closes the screen. Back restarts the restore flow with the
 * parameters parsed from the intent, if any, then closes the screen.
 */
package com.sap.mdk.client.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.sap.cloud.mobile.fiori.onboarding.OfflineNetworkErrorScreen
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.CommonUtil
import org.json.JSONException
import org.json.JSONObject

class OfflineNetworkErrorScreenActivity : AppCompatActivity() {
    var onboardingParams: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_no_network)
        try {
            val theAppIntent = intent
            val paramsString = theAppIntent.getStringExtra("OnboardingParams")
            onboardingParams = JSONObject(paramsString!!)
        } catch (jsonException: JSONException) {
            SharedLoggerManager.mdcError("Onboarding Welcome Screen: Invalid JSON Object received.", jsonException)
        }
        val title: String = this.getString(com.sap.cloud.mobile.flowv2.R.string.initializing_offline_store_network_error)
        val theActivity = this
        val offlineNetworkErrorScreen: OfflineNetworkErrorScreen =
            findViewById<OfflineNetworkErrorScreen>(R.id.offlineNetworkErrorScreen)
        offlineNetworkErrorScreen.setButtonClickListener { v: View? ->
            val theBridge = AppConfig.instance
            // The callback must already be set when the button is pressed. The user id is null
            // when no user-switch data is stored.
            theBridge.callback!!.retryUploadPendingTxns(theBridge.userSwitchedData?.get("NewUserId"))
            theActivity.finish()
        }

        //setup Tool bar
        val myToolbar: Toolbar = findViewById(R.id.toolbar)
        myToolbar.setTitle(title)
    }

    override fun onBackPressed() {
        // If the OnboardingParams extra was not valid JSON, the screen closes without restarting
        // the restore flow.
        onboardingParams?.let { CommonUtil.triggerRestoreFlow(it) }
        finish()
    }
}

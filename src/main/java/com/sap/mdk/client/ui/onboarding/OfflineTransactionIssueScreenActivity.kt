/*
 * Shows the offline transaction issue screen for the user named by the failure parameters, and
 * returns to the restore flow through either the button or back. onCreate reads two JSON extras.
 * The failure parameters supply PendingUserId, which selects the user looked up in the flows v2
 * secure store. The onboarding parameters are later passed to the restore flow. Both exits trigger
 * that flow and then finish the screen.
 */
package com.sap.mdk.client.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.sap.cloud.mobile.fiori.onboarding.OfflineTransactionIssueScreen
import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.CommonUtil
import org.json.JSONException
import org.json.JSONObject

class OfflineTransactionIssueScreenActivity : AppCompatActivity() {
    /**
     * This is parsed from OfflineODataFailedParam and is read without a null check below, so that
     * extra must hold valid JSON.
     */
    var params: JSONObject? = null
    var onboardingParams: JSONObject? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_transaction_issue)
        try {
            val paramString = intent.getStringExtra("OfflineODataFailedParam")
            params = JSONObject(paramString!!)
        } catch (e: JSONException) {
            SharedLoggerManager.mdcError("Failed to retrieve user switched param: ", e)
        }
        try {
            val paramsString = intent.getStringExtra("OnboardingParams")
            onboardingParams = JSONObject(paramsString!!)
        } catch (jsonException: JSONException) {
            SharedLoggerManager.mdcError("Onboarding Welcome Screen: Invalid JSON Object received.", jsonException)
        }
        // Get the activity title
        val title: String = this.getString(com.sap.cloud.mobile.flowv2.R.string.initializing_offline_store_transaction_issue)
        val offlineTransactionIssueScreen: OfflineTransactionIssueScreen =
            findViewById<OfflineTransactionIssueScreen>(R.id.offlineTransactionIssueScreen)
        // The lookup must find a stored user for PendingUserId, because that user's name and email
        // fill the screen without a null check.
        val user: DeviceUser? = UserSecureStoreDelegate.Companion.getInstance()
            .getUserInfoByIdAsync(params!!.optString("PendingUserId"))
        offlineTransactionIssueScreen.setPrevUserName(user!!.name)
        offlineTransactionIssueScreen.setPrevUserMail(user!!.email)

        // The button and back behave the same way: they restart the restore flow when onboarding
        // parameters were parsed, then close the screen.
        offlineTransactionIssueScreen.setButtonClickListener { v: View? ->
            onboardingParams?.let { CommonUtil.triggerRestoreFlow(it) }
            finish()
        }
        //setup Tool bar
        val myToolbar: Toolbar = findViewById(R.id.toolbar)
        myToolbar.title = title
    }

    override fun onBackPressed() {
        onboardingParams?.let { CommonUtil.triggerRestoreFlow(it) }
        finish()
    }
}

/*
 * Runs the flows v2 change-passcode flow on a screen that blocks capture, reports the outcome to
 * the app callback, and closes. onCreate copies the registered flow context, switches its type to
 * change passcode, and starts the flow. The flow's completion goes to onFlowFinished. That method
 * builds a RestoreStatus map from the result code and the shared AppConfig passcode source, hands
 * the map to the callback, and clears the AppConfig change-in-progress flag.
 */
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
import com.sap.mdk.client.ui.common.LocaleManager

/** Activity in charge of displaying the flowv2 based changePasscode flow. */
class ChangePasscodeActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped here, before onCreate runs, so resource lookups on this
        // screen go through the context that LocaleManager returns.
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this screen out of screenshots and the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        val flowBuilder = FlowContextBuilder(FlowContextRegistry.getFlowContext())
        val flowContext = flowBuilder.setFlowType(FlowType.CHANGEPASSCODE).build()

        Flow.start(this, flowContext) { _, resultCode, _ ->
            onFlowFinished(resultCode)
        }
    }

    fun onFlowFinished(resultCode: Int) {
        val userInfo = mutableMapOf<String, String>();
        when (resultCode) {
            Activity.RESULT_OK -> {
                // "0" is the source that PasscodeScreenActivity records when the credentials store
                // has no passcode, so that case is reported as a skipped passcode.
                if (AppConfig.instance.passcodeSource.equals("0"))
                    userInfo["RestoreStatus"] = "UserSkippedPasscode"
                else userInfo["RestoreStatus"] = PASSCODE_SOURCE_CHANGED
                AppConfig.instance.passcodeSource?.let {
                    userInfo[PASSCODE_SRC] = it
                }
            }
            Activity.RESULT_CANCELED -> {
                AppConfig.instance.dismissSoftKeyboard(this)
                userInfo["RestoreStatus"] = PASSCODE_CHANGE_FAIL_CANCEL
            }
        }
        // A result code other than OK or CANCELED arrives here with an empty map. If no callback
        // is set, the report is dropped, but the flag is still cleared and the screen still
        // closes.
        AppConfig.instance.callback?.finishedRestoringWithParams(userInfo)
        AppConfig.instance.isUserChangingPasscode = false
        finish()
    }

    companion object {
        private const val PASSCODE_SOURCE_CHANGED = "PasscodeSourceChanged"
        private const val PASSCODE_CHANGE_FAIL_CANCEL = "PasscodeChangeFail: Cancel"
        private const val PASSCODE_SRC = "PasscodeSource"
    }
}

package com.sap.mdk.client.ui.onboarding

import android.content.Context
import android.content.Intent

import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException
import com.sap.mdk.client.foundation.SecureStoreHandler
import com.sap.mdk.client.foundation.SharedLoggerManager

import org.json.JSONException
import org.json.JSONObject

/**
 * Turns JSON requests into activity launches. Every launch adds FLAG_ACTIVITY_NEW_TASK because the
 * context may be a non-Activity context, such as the application context.
 */
class WelcomeScreenBridge(private val _context: Context) {
    /**
     * Starts empty, so onLoaded launches nothing until create or checkDemoModeForceEula stores
     * params.
     */
    private var _onboardingParams = JSONObject()
    fun create(params: JSONObject, callback: IWelcomeScreenCallback?) {
        // Set callback to AppConfig for changing the EULA details
        AppConfig.instance.callback = callback
        _onboardingParams = params

        // Set a text message to the toast message on network connection Network
        // info change event
        val connectionInfoToastMessage = params.optString("connectionInfoToastMessage", "")
        // An empty or missing message leaves any earlier setting in place.
        if (connectionInfoToastMessage != "") {
            AppConfig.instance.connectionInfoToastMessage = connectionInfoToastMessage
        }

        //Process the CacheSettings from AppDef here before onboarding
        val mdsCacheSettings = params.optJSONObject("CacheSettings")
        if (mdsCacheSettings != null)
            AppConfig.instance.cacheSettings = mdsCacheSettings

        // set a value to the flag obfuscate email or not
        AppConfig.instance.obfuscateEmail = params.optBoolean("ObfuscateEmail")
    }

    fun lockScreen() {}

    fun onLoaded(context: Context) {
        // A missing IsOnboarding key counts as false, so no screen is opened.
        val isOnboarding = _onboardingParams.optBoolean("IsOnboarding", false)

        // Validate the value of isOnBoarding to determine the onboarding process is initiated
        if (isOnboarding) {
            val welcomeScreenActivityIntent = Intent(context, WelcomeScreenActivity::class.java)

            // Pass onboardingParam data to WelcomeScreenActivity
            welcomeScreenActivityIntent.putExtra("OnboardingParams", _onboardingParams.toString())
            welcomeScreenActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(welcomeScreenActivityIntent)
        }
    }

    @Throws(JSONException::class)
    fun checkDemoModeForceEula(context: Context, params: JSONObject) {
        // Overwrites the params stored by create, so a later onLoaded forwards these instead.
        _onboardingParams = params
        // Check the forceEula parameter
        val forceEula = params.optBoolean("ForceEula", false)
        if (forceEula) {
            // FlowType is passed as a Short, so the receiving side must read it back as a Short.
            val welcomeScreenActivityIntent = Intent(context, WelcomeScreenActivity::class.java)

            // Pass onboardingParam data to WelcomeScreenActivity
            welcomeScreenActivityIntent.putExtra("OnboardingParams", _onboardingParams.toString())

            // Pass the demo mode flow type to indicate the welcome screen is opened for force EULA
            // in Demo mode
            welcomeScreenActivityIntent.putExtra("FlowType", 811.toShort())
            welcomeScreenActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(welcomeScreenActivityIntent)
        }
    }

    /**
     * This variant never verifies. It only reports NO_OP when the passcode screen is already
     * showing; otherwise nothing is reported.
     */
    fun unlockScreen() {
        unlockScreen(false, false)
    }

    /**
     * The restore flow type is set on every call, before either branch runs.
     */
    private fun unlockScreen(verify: Boolean, allowCancel: Boolean) {
        // Restore flow type used for passcode verification
        AppConfig.instance.restoreFlowType = 802.toShort()
        if (verify) {
            // The static flag prevents a second VerifyPasscodeActivity. A duplicate request is
            // answered at once with NO_OP_VERIFY.
            if (!isEnterPasscodeScreenDisplaying) {
                // Start VerifyPasscodeActivity
                val verifyPasscodeActivityIntent = Intent(_context, VerifyPasscodeActivity::class.java)

                // Pass Allow Cancel parameter to the activity
                verifyPasscodeActivityIntent.putExtra("AllowCancel", allowCancel)
                verifyPasscodeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Set entering passcode screen diaply in flag to true
                isEnterPasscodeScreenDisplaying = true
                // The flag is set before the launch, so a request that arrives before the activity
                // runs already sees it. VerifyPasscodeActivity clears it again.
                _context.startActivity(verifyPasscodeActivityIntent)
            } else {
                val restoreParams: MutableMap<String, String> = HashMap()
                restoreParams["RestoreStatus"] = NO_OP_VERIFY
                // No status is sent when no callback is registered.
                AppConfig.instance.callback?.finishedRestoringWithParams(restoreParams)
            }
        } else {
            if (isEnterPasscodeScreenDisplaying) {
                val restoreParams: MutableMap<String, String> = HashMap()
                restoreParams["RestoreStatus"] = NO_OP
                AppConfig.instance.callback?.finishedRestoringWithParams(restoreParams)
            }
        }
    }

    /**
     * AllowCancel defaults to true here, while VerifyPasscodeActivity defaults to false. This path
     * always passes the extra explicitly.
     */
    fun verifyPasscode(params: JSONObject) {
        // Get the value of the AllowCancel parameter
        val allowCancel = params.optBoolean("AllowCancel", true)

        lockScreen()

        // Start VerifyPasscodeActivity
        unlockScreen(true, allowCancel)
    }

    /**
     * Both branches record PasscodeSource (default "0") and clear onboarding before launching.
     * Only the v2 branch also marks the secure store as set up and, when there is no passcode,
     * opens it.
     */
    fun restoreOnRelaunch(params: JSONObject) {
        if (!AppConfig.instance.isAppInFlowsV2()) {
            // Currently in flows v1.

            // Extract the PasscodeSource value from params with the default value 0
            var passcodeSource = params.optString("PasscodeSource", "0")

            // Set the extracted PasscodeSource value to passcodeSource in AppConfig
            AppConfig.instance.passcodeSource = passcodeSource

            // onboarding is completed successfully and this is not the first run
            AppConfig.instance.isOnboarding = false

            // For passcode screen launch
            val passcodeScreenActivityIntent = Intent(_context, PasscodeScreenActivity::class.java)
            passcodeScreenActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            passcodeScreenActivityIntent.putExtra("OnboardingParams", params.toString())
            _context.startActivity(passcodeScreenActivityIntent)
        } else {
            // Currently in flows v2.

            // Extract the PasscodeSource value from params with the default value 0
            var passcodeSource = params.optString("PasscodeSource", "0")

            // Set the extracted PasscodeSource value to passcodeSource in AppConfig
            AppConfig.instance.passcodeSource = passcodeSource

            // onboarding is completed successfully and this is not the first run
            AppConfig.instance.isOnboarding = false

            // Set the onboarding params in AppConfig so that certain things can be accessed as needed in callbacks
            AppConfig.instance.processOnboardingParams(params)

            // secure store is already setup.
            AppConfig.instance.isSecureStoreSetupComplete = true

            // When no passcode is used, open the secure store with the default encryption key
            // so that it is available before it is referenced elsewhere.
            if (passcodeSource == "0") {
                // This shadows the constructor context only inside this block. The store is opened
                // with AppConfig's application context and skipped when that context is null. The
                // launch below uses the constructor context again.
                val _context = AppConfig.instance.applicationContext
                if (_context != null) {
                    val secureKeyValueStore = SecureStoreHandler.getInstance(_context).secureKeyValueStore
                    if (!secureKeyValueStore.isOpen) {
                        // These failures are only logged, and WelcomeScreenActivity is started
                        // regardless. Other exception types are not caught here.
                        try {
                            secureKeyValueStore.open(EncryptionUtil.getEncryptionKey("mdkcredentials"))
                            SharedLoggerManager.mdcDebug("Secure store opened successfuly.")
                        } catch (e: OpenFailureException) {
                            SharedLoggerManager.mdcError("Secure KeyValue Store opening failed", e)
                        } catch (e: EncryptionError) {
                            SharedLoggerManager.mdcError("Failed to get encryption key", e)
                        } catch (e: IllegalStateException) {
                            SharedLoggerManager.mdcError("Illegal state exception occured.", e)
                        }
                    }
                }
            }

            // Launch WelcomeScreenActivity
            val welcomeScreenActivityIntent = Intent(_context, WelcomeScreenActivity::class.java)

            // Pass the restore on relaunch flow type to WelcomeScreenActivity
            welcomeScreenActivityIntent.putExtra("FlowType", 803.toShort())

            // Pass onboardingParam data to WelcomeScreenActivity
            welcomeScreenActivityIntent.putExtra("OnboardingParams", params.toString())
            welcomeScreenActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            _context.startActivity(welcomeScreenActivityIntent)
        }
    }

    fun changeUserPasscode() {
        // Start ChangePasscodeActivity
        val changePasscodeActivityIntent = Intent(_context, ChangePasscodeActivity::class.java)
        changePasscodeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Set UserChangingPasscode to true indicating that the change user passcode workflow is triggered
        AppConfig.instance.isUserChangingPasscode = true
        _context.startActivity(changePasscodeActivityIntent)
    }

    /**
     * Replaces any callback set by create; ResetClientActivity reports its result through this
     * one.
     */
    fun resetClient(callback: IWelcomeScreenCallback?) {
        // Set callback to AppConfig for Resetting the Client
        AppConfig.instance.callback = callback

        // Start ResetClientActivity
        val resetClientActivityIntent = Intent(_context, ResetClientActivity::class.java)
        resetClientActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Calls the ResetClientActivity to start the RESET flow provided by the Flows SDK
        _context.startActivity(resetClientActivityIntent)
    }

    fun showErrorScreen(params: JSONObject, onboardingParams: JSONObject) {
        // Starts OfflineTransactionIssueScreenActivity to show offline odata error screen
        val errorScreenActivityIntent = Intent(_context, OfflineTransactionIssueScreenActivity::class.java)
        errorScreenActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        errorScreenActivityIntent.putExtra("OfflineODataFailedParam", params.toString())
        errorScreenActivityIntent.putExtra("OnboardingParams", onboardingParams.toString())
        _context.startActivity(errorScreenActivityIntent)
    }

    fun showSyncInProgressScreen(onboardingParams: JSONObject) {
        // Starts OfflineInitSyncScreenActivity to show init sync is going on screen
        val syncInProgressIntent = Intent(_context, OfflineInitSyncScreenActivity::class.java)
        syncInProgressIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        syncInProgressIntent.putExtra("OnboardingParams", onboardingParams.toString())
        _context.startActivity(syncInProgressIntent)
    }

    fun finishUserSwitchSyncInProgress() {
        // No target component is set, so any receiver registered for this action reacts.
        _context.sendBroadcast(Intent("sap_mdk_finish_activity"))
    }

    fun showNoNetworkScreen(onboardingParams: JSONObject) {
        // Starts OfflineNetworkErrorScreenActivity to show the no internet screen
        val noNetworkScreenIntent = Intent(_context, OfflineNetworkErrorScreenActivity::class.java)
        noNetworkScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        noNetworkScreenIntent.putExtra("OnboardingParams", onboardingParams.toString())
        _context.startActivity(noNetworkScreenIntent)
    }

    /**
     * Maps the nullable flag to "true", "false", or "" when it is unset.
     */
    val isAppInMultiUserMode: String
        get() = when (AppConfig.instance.isAppInMultiUserMode()) {
            true -> "true"
            false -> "false"
            else -> ""
        }

    /**
     * Expects "jws=" followed by header.payload.signature. For "jws=aaa.bbb.ccc", the signature
     * check runs on "aaa.bbb.ccc" and "bbb" is decoded. Returns "" if any step throws, including
     * when no public key is available.
     */
    fun jwsDecode(queryStr: String): String {
        var base64DecodeData = ""
        try {
            // Verify signature for the JWS string
            AppConfig.instance.verifySignedString(queryStr.removePrefix("jws="), SDKInitializer.getPubKey()!!)

            // Tokenize the signed string based on '.'
            val splitStrings = queryStr.split(".")
            // The split runs on the unstripped string, but the prefix contains no '.', so index 1
            // is still the payload.
            base64DecodeData = String(AppConfig.instance.getBase64DecodeBytes(splitStrings[1], true))
        } catch (e: Exception) {
            SharedLoggerManager.mdcError("Parsing of the QRCode result failed - Invalid onboarding params")
        }
        return base64DecodeData
    }

    /**
     * isEnterPasscodeScreenDisplaying is shared across all bridges and activities. unlockScreen
     * sets it, and VerifyPasscodeActivity clears it.
     */
    companion object {
        private const val NO_OP = "RestoreNotNeeded"
        private const val NO_OP_VERIFY = "VerifyPasscodeRestoreNotNeeded"

        // Maintain the flag to identify when entering passcode screen is displayed
        var isEnterPasscodeScreenDisplaying = false
    }

    /**
     * Only the first bridge stores its context; later instances leave the existing one in place.
     */
    init {
        // Keep a handle on the application context for secure store
        // and passcodeManager
        if (AppConfig.instance.applicationContext == null) {
            AppConfig.instance.applicationContext = _context
        }
    }
}

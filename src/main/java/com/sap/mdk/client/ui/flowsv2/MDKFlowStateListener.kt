/*
 * Handles callbacks from the flows framework and turns them into MDK state on the AppConfig
 * singleton and its callback. The HTTP client callback adds a version-header interceptor and
 * publishes the client, and the policy callback stores passcode settings before secure-store setup
 * and policy processing. The passcode and user callbacks record restore parameters and user change
 * data, or move the OData encryption key into the user secure store. A finished flow's name
 * selects the follow-up. Fields written by earlier callbacks, such as userSwitchedData,
 * isMigratingToFlowsV2 and restoreFlowType, are read by later ones, so callback order affects the
 * outcome.
 */
package com.sap.mdk.client.ui.flowsv2

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.sap.cloud.mobile.flowv2.ext.FlowStateListener
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate
import com.sap.cloud.mobile.foundation.common.ClientProvider
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.common.addUniqueInterceptor
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException
import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.mdk.client.foundation.OkHttpClientConfigurator
import com.sap.mdk.client.foundation.OkHttpClientHandler
import com.sap.mdk.client.foundation.SecureStoreHandler
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.CommonUtil
import com.sap.mdk.client.ui.onboarding.AppConfig
import com.sap.mdk.client.ui.onboarding.WelcomeScreenActivity
import com.sap.mdk.client.ui.versioninfo.VersionInfoActivity
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject

class MDKFlowStateListener(
    context: Context?
) : FlowStateListener() {

    var context: Context? = context

    /**
     * Built once from the constructor argument, so assigning the public context property later
     * does not change what this reference returns; the startup paths that use it skip their work
     * when it has been cleared.
     */
    private val _context = WeakReference<Context?>(this.context)

    override fun onOkHttpClientReady(httpClient: OkHttpClient) {
        var client: OkHttpClient = httpClient
        // The interceptor is built from the application context kept in AppConfig, not from the
        // listener's own context.
        val interceptor: Interceptor = OkHttpClientConfigurator(AppConfig.getInstance().applicationContext).addMDKVersionHeaderInterceptor()
        client = client.addUniqueInterceptor(interceptor)

        // OkHttp treats a timeout of zero as no timeout, so connect, read and write calls on the
        // published client never time out.
        ClientProvider.set(client.newBuilder().connectTimeout(0, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS).writeTimeout(0, TimeUnit.SECONDS).build())
        _context.get()?.let {
            CommonUtil.configurePainterBuilder(it)
        }
    }

    override fun onPasscodeUpdated(newCode: CharArray, oldCode: CharArray?) {
        SharedLoggerManager.mdcDebug("[MDKFlowStateListener] onPasscodeUpdated")
        super.onPasscodeUpdated(newCode, oldCode)

        // A non-null old passcode means the passcode was changed rather than created, so only the
        // change is reported, with PasscodeSource falling back to an empty string, and no key
        // migration runs.
        if (oldCode != null) {
            val params = HashMap<String, String?>()
            params["RestoreStatus"] = "PasscodeChanged"
            params["PasscodeSource"] = AppConfig.getInstance().passcodeSource ?: ""

            AppConfig.getInstance().callback?.finishedRestoringWithParams(params)

            return
        }

        if (AppConfig.getInstance().isAppInFlowsV2()) {
            return
        }

        // Migration runs only when a cached passcode exists; the store key is derived from that
        // passcode, so a wrong passcode surfaces as EncryptionError or OpenFailureException and is
        // only logged.
        AppConfig.getInstance().getPasscode()?.let {
            try {
                // Migrate the OData encryption key from the secure key-value store to the user secure store
                val keyV1 = EncryptionUtil.getEncryptionKey("mdkcredentials", it)
                val secureKeyValueStore: SecureKeyValueStore = SecureStoreHandler.getInstance(AppConfig.getInstance().applicationContext)
                    .secureKeyValueStore
                // Opening an already open store is skipped, so an earlier open with another key is
                // reused as is.
                if (!secureKeyValueStore.isOpen()) {
                    secureKeyValueStore.open(keyV1)
                }

                val encyptionKey = secureKeyValueStore.getString(ODATA_ENCRYPTION_KEY)

                UserSecureStoreDelegate.getInstance().let {
                    if (it.isUserStoreOpen()) {
                        it.saveData(key = ODATA_ENCRYPTION_KEY, data = encyptionKey)
                    } else {
                        SharedLoggerManager.mdcError("Secure store is closed unexpectedly.")
                    }
                }
                // The flag is set even when the user store was closed and nothing was saved;
                // onForgotPassCodeDuringResumeSuccess reads it to avoid replacing the key.
                AppConfig.getInstance().isMigratingToFlowsV2 = true
            } catch (e: EncryptionError) {
                SharedLoggerManager.mdcError("Secure KeyValue Store: Change store key failed", e)
            } catch (e: OpenFailureException) {
                SharedLoggerManager.mdcError("Secure KeyValue Store opening failed", e)
            }
        }
    }

    override fun onUserSwitched(newUser: DeviceUser, oldUser: DeviceUser?) {
        super.onUserSwitched(newUser, oldUser)

        val newUserId = newUser.id
        val newUserEmail = newUser.email
        val newUserName = newUser.name

        // Missing old values become empty strings, so a first user with a non-empty id differs
        // from the old id and is classed as UserAdded.
        val oldUserId = oldUser?.id ?: ""
        val oldUserEmail = oldUser?.email ?: ""
        val oldUserName = oldUser?.name ?: ""

        SharedLoggerManager.mdcDebug("[MDKFlowStateListener] onUserSwitched(newUser=$newUserId, oldUser=$oldUserId)")
        val userSwitchedData = HashMap<String, String>()
        userSwitchedData["NewUserId"] = newUserId
        userSwitchedData["UserChangeType"] = UserChangeType.NoChange.value

        // Any change in id, email or name, or a failed status for syncing pending OData
        // transactions on user change, marks a change, even when the same user signs in again.
        if (oldUserId != newUserId || oldUserEmail != newUserEmail || oldUserName != newUserName || AppConfig.getInstance().getSyncPendingODataTxnsOnUserChangeStatus() == "failed") {
            userSwitchedData["UserChangeType"] = when (oldUser == null) {
                true -> UserChangeType.UserAdded.value
                else -> UserChangeType.UserSwitched.value
            }
        }

        AppConfig.getInstance().userSwitchedData = userSwitchedData
    }

    /**
     * Returns true only when the user store is open and the stored key is missing or empty; a
     * closed store logs an error and returns false.
     */
    private fun isForgotPasscodeDuringResume(): Boolean {
        var forgotPasscodeDuringResume = false
        UserSecureStoreDelegate.getInstance().let {
            if (it.isUserStoreOpen()) {
                val storedSecureKey = it.getData(key = ODATA_ENCRYPTION_KEY) as String?

                storedSecureKey?.let { key ->
                    if (key.isEmpty()) {
                        // forgot passcode during resume
                        forgotPasscodeDuringResume = true
                    }
                    // else normal resume
                } ?: kotlin.run {
                    // forgot passcode during resume
                    forgotPasscodeDuringResume = true
                }
            } else {
                SharedLoggerManager.mdcError("Secure store is closed unexpectedly.")
            }
        }

        return forgotPasscodeDuringResume
    }

    override fun onFlowFinished(flowName: String?) {
        SharedLoggerManager.mdcDebug("[MDKFlowStateListener] onFlowFinished $flowName")

        when (flowName) {
            // An unlock after timeout first checks whether the key was lost through a forgotten
            // passcode, and replaces it before the restore is reported.
            FlowType.TIMEOUT_UNLOCK.name -> {
                // detect forgot pass code during resume
                if (isForgotPasscodeDuringResume()) {
                    onForgotPassCodeDuringResumeSuccess()
                }
                restoreCompletion()
            }
            FlowType.CREATE_ACCOUNT.name -> restoreCompletion()

            // After a reset the welcome screen is launched only if the weak context still
            // resolves; otherwise nothing is started.
            FlowType.RESET.name -> {

                _context.get()?.let {
                    AppConfig.getInstance().callback?.resetInitializedOData()

                    val intent = Intent(
                        it, WelcomeScreenActivity::class.java
                    )
                    intent.putExtra(
                        "FlowType",
                        801.toShort()
                    )
                    intent.putExtra(
                        "OnboardingParams",
                        AppConfig.getInstance().onboardingParams
                    )
                    // The context may not be an Activity, and Android requires this flag to start
                    // an activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    it.startActivity(intent)
                }
            }
        }
        // Runs for every flow name, including names not matched above.
        VersionInfoActivity.versionInfoActivityInstance?.finish()
    }

    private fun onForgotPassCodeDuringResumeSuccess() {
        SharedLoggerManager.mdcDebug("onForgotPassCodeDuringResumeSuccess")
        // Multi-user apps and apps in the middle of a key migration keep their existing key; only
        // the passcode cache is cleared for them.
        if (!AppConfig.getInstance().isMultiUserEnabled && !AppConfig.getInstance().isMigratingToFlowsV2) {
            AppConfig.getInstance().callback?.resetInitializedOData()

            // replace the old key with a new random one
            val random = SecureRandom()
            // 32 random bytes encode to a 44-character Base64 string, and NO_WRAP keeps it on one
            // line so the stored key holds no line breaks.
            val bytes = ByteArray(32)
            random.nextBytes(bytes)
            val newKey = Base64.encodeToString(bytes, Base64.NO_WRAP)

            UserSecureStoreDelegate.getInstance().let {
                if (it.isUserStoreOpen()) {
                    it.saveData(key = ODATA_ENCRYPTION_KEY, data = newKey)
                } else {
                    SharedLoggerManager.mdcError("Secure store is closed unexpectedly.")
                }
            }
        }

        AppConfig.getInstance().clearPasscodeCache()

        SharedLoggerManager.mdcDebug("ForgotPasscode flow completed")
    }

    override fun onClientPolicyRetrieved(policies: ClientPolicies) {
        SharedLoggerManager.mdcDebug("[MDKFlowStateListener] onClientPolicyRetrieved")
        super.onClientPolicyRetrieved(policies)
        // Without an application context, neither the settings nor the secure-store setup is
        // applied.
        val context = AppConfig.getInstance().applicationContext ?: return

        try {
            val settings = JSONObject(policies.toStringWithDefaultValues())
            OkHttpClientHandler.getInstance(context).setSettings(settings)

            val passcodePolicy = settings.optJSONObject("passwordPolicy")
            // A missing passwordPolicy object yields null, which falls to the else branch just
            // like a disabled policy, so passcodeSource becomes "0"; an enabled policy gives "3"
            // with fingerprint enabled and "1" without.
            when (passcodePolicy?.optBoolean("passwordPolicyEnabled", false)) {
                true -> {
                    AppConfig.getInstance().passcodeSource =
                        when (passcodePolicy.optBoolean("passwordPolicyFingerprintEnabled")) {
                            true -> "3"
                            else -> "1"
                        }
                    // optInt returns 0 when passwordPolicyLockTimeout is absent.
                    AppConfig.getInstance().passcodeTimeout = passcodePolicy.optInt("passwordPolicyLockTimeout")
                }
                else -> AppConfig.getInstance().passcodeSource = "0"
            }

        } catch (e: JSONException) {
            SharedLoggerManager.mdcError(context.getString(R.string.onboarding_retrieve_cpms_settings_failed), e)
        } catch (e: java.lang.Exception) {
            SharedLoggerManager.mdcError("Failure in retrieving passcode policy", e)
        }

        // These steps run even when parsing failed above, using whatever passcodeSource was set
        // before.
        if (!AppConfig.getInstance().isSecureStoreSetupComplete) {
            setupSecureStore()
        }
        AppConfig.getInstance().processPasscodePolicy()
    }

    /**
     * Persists a default passcode policy with the secure store when no passcode is used, then marks the setup as complete
     */
    private fun setupSecureStore() {
        if ("0" == AppConfig.getInstance().passcodeSource) {
            AppConfig.getInstance().persistWithSecureStore(PasscodePolicy())
        }
        // Set whatever the passcode source, so later policy callbacks skip setupSecureStore.
        AppConfig.getInstance().isSecureStoreSetupComplete = true
    }

    /**
     * Invoked when Flow-Restoration is completed.
     */
    private fun restoreCompletion() {
        SharedLoggerManager.mdcDebug("restoreCompletion")
        val params = HashMap<String, String>()
        // Only a restore flow type equal to 802 is reported to the callback, with OnboardedUserId
        // copied from the user data recorded in onUserSwitched when present.
        if (AppConfig.getInstance().restoreFlowType == 802.toShort()) {
            params["RestoreStatus"] = "Restored"
            AppConfig.getInstance().userSwitchedData?.get("NewUserId")?.let {
                params["OnboardedUserId"] = it
            }
            AppConfig.getInstance().callback?.finishedRestoringWithParams(params)
        }
        // Reset after every call, so a second completion without a new restore flow type reports
        // nothing.
        AppConfig.getInstance().restoreFlowType = 0
    }

    companion object {
        /**
         * The same key name is used in both the secure key-value store and the user secure store,
         * so migration and forgot-passcode handling refer to one entry.
         */
        private val ODATA_ENCRYPTION_KEY = "OdataEncryptionKey"
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    fun destroy() {
    }
}

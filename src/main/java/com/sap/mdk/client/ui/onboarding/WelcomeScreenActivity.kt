/*
 * Runs the onboarding, restore and demo-mode EULA flows. onCreate reads a flow-type short and JSON
 * onboarding params from the intent, builds a FlowContext with screen customizations, starts the
 * SDK services and launches the matching flow. Each flow's completion lambda writes into the
 * shared AppConfig singleton and reports results to AppConfig's callback as string maps, then
 * finishAndClean releases the state listener and closes the activity. initFlowContext must run
 * before any start method, because the start methods launch no flow while flowContext is null.
 */
package com.sap.mdk.client.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.webkit.CookieManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.sap.cloud.mobile.fiori.onboarding.ext.ConfirmBiometricScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.ConfirmPasscodeScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.ConfirmationScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.EnableBiometricScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.EulaScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.LaunchScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.QRCodeReaderSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.ScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.SetPasscodeScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.SignInWithActionBarScreenSettings
import com.sap.cloud.mobile.flowv2.core.BusinessDataMap
import com.sap.cloud.mobile.flowv2.core.Flow
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.flowv2.core.FlowContextBuilder
import com.sap.cloud.mobile.flowv2.core.OnboardingFlow
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.logging.LoggingService
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.settings.SharedDeviceService
import com.sap.cloud.mobile.foundation.telemetry.TelemetryService
import com.sap.mdk.client.foundation.OkHttpClientConfigurator
import com.sap.mdk.client.foundation.SecureStoreHandler
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.CommonUtil
import com.sap.mdk.client.ui.common.LocaleManager
import com.sap.mdk.client.ui.flowsv2.MDKCustomEulaFlow
import com.sap.mdk.client.ui.flowsv2.MDKFlowActionHandler
import com.sap.mdk.client.ui.flowsv2.MDKFlowOptions
import com.sap.mdk.client.ui.flowsv2.MDKFlowStateListener

import java.io.IOException
import java.security.SecureRandom
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Passes the given business data to the flow's onFinish; since it is suspend, it can only be
 * called from a coroutine or another suspend function.
 */
internal suspend fun OnboardingFlow.setData(data: BusinessDataMap) {
	onFinish(data)
}

class WelcomeScreenActivity : AppCompatActivity() {
    /**
     * Base context built by initFlowContext. Each start method copies it through
     * FlowContextBuilder and adds app data, flow type and options. finishAndClean destroys its
     * state listener and sets it back to null. Other classes can read it, but only this class can
     * write it.
     */
    var flowContext: FlowContext? = null
        private set

    /**
     * Parsed from the OnboardingParams extra. It stays null when the extra is absent or is not
     * valid JSON; then setupAppConfig skips param processing, the launch screen is left out and
     * shouldExcludeEula is true.
     */
    protected var params: JSONObject? = null

    /**
     * Set as a side effect of reading eulaLanguages: each read resets it to false and sets it to
     * true once an asset named EULAText.html is listed. On the all-empty locale path of
     * getBestEULAFileName, no scan runs first, so that path uses whatever value an earlier scan
     * left.
     */
    private var defaultEulaExists = false
    /**
     * Key name for the offline OData encryption key in the user secure store; after a restore, a
     * missing or empty value here is treated as the forgot-passcode case.
     */
    private val ODATA_ENCRYPTION_KEY = "OdataEncryptionKey"

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 29 onward, follow the system night mode unless the light UI mode is forced
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val applicationContext = AppConfig.instance.applicationContext
            // The mode is only changed when it is not already FOLLOW_SYSTEM, and never when
            // CommonUtil reports that light UI mode is forced.
            if (!CommonUtil.isForceLightUIMode(applicationContext) && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

        // A missing extra defaults to 801, so an intent without FlowType, like the one onLoaded in
        // WelcomeScreenBridge sends, takes the onboarding branch. Values other than 801, 803 and
        // 811 match no branch, so no flow is started and the activity stays open.
        val flowType = intent.getShortExtra("FlowType", 801.toShort())
        try {
            val paramsJSON = intent.getStringExtra("OnboardingParams")
            if (paramsJSON != null) {
                params = JSONObject(paramsJSON)
                // Must follow the parse because it reads params; it runs for every flow type
                // whenever the extra holds valid JSON.
                storeEncryptDatabaseFlag()
                AppConfig.instance.onboardingParams = paramsJSON
            }
        } catch (e: JSONException) {
            // With bad JSON, params stays null and the selected flow still runs with default
            // settings.
            SharedLoggerManager.mdcError("Onboarding Welcome Screen: Invalid JSON Object received.", e)
        }

        when (flowType.toInt()) {
            // onboarding
            801 -> {
                clientCleanup() // Clean up the OK http client and any settings from any existing onboarded apps

                // Reset the Application wide Cookie store
                CookieManager.getInstance().removeAllCookies(null)

                // Ensure that encryption utils are properly initialized
                // NOTE: called before initFlowsSDKWithRequiredServices()
                val applicationContext = AppConfig.instance.applicationContext
                applicationContext?.let {
                    EncryptionUtil.initialize(applicationContext)
                }

                //initialize app config
                setupAppConfig()
                // Runs after setupAppConfig so that getConfigData sees AppConfig after the
                // onboarding params have been processed.
                initFlowContext()
                // A non-null saved state means the activity was recreated; instead of starting a
                // second onboarding flow, it releases the context and closes.
                if (savedInstanceState == null) {
                    startOnBoardingFlow(false)
                } else {
                    finishAndClean()
                }
            }
            // 803: restore, 811: demo mode force EULA
            803, 811 -> {
                if (savedInstanceState == null) {
                    if (flowType.toInt() == 803) {
                        // The restore path builds its context with the default null app id and
                        // starts the SDK services itself, because startStoreFlow does not start
                        // them.
                        initFlowContext()
                        initFlowsSDKWithRequiredServices()
                        startStoreFlow()
                    } else {
                        // The demo EULA path uses the fixed id "DummyAppID", the same id
                        // startDemoForceEulaFlow passes to getConfigData.
                        initFlowContext("DummyAppID")
                        initFlowsSDKWithRequiredServices()
                        startDemoForceEulaFlow()
                    }
                } else {
                    // don't start the flow again and we need to finish the activity
                    if (flowType.toInt() == 803 || flowType.toInt() == 811) {
                        // Both the restore path and the demo EULA path finish on recreation.
                        finish()
                    }
                }
            }
        }
    }
    // endregion

    // region onboarding
    private fun setupAppConfig() {
        val appConfig = AppConfig.instance
        appConfig.isOnboarding = true
        // With null params, only the isOnboarding flag and updateConnectionSettings take effect.
        params?.let {
            appConfig.processOnboardingParams(it)
            appConfig.processAllowedDomains(it)
            appConfig.processAppSchemeAllowedDomains(it)
        }
        appConfig.updateConnectionSettings()
    }

    /**
     * excludeEula forces the EULA to be skipped for one run only; the completion lambda sets
     * excludeEulaStatus back to shouldExcludeEula. Callers pass true when they retry after a
     * cancel.
     */
    private fun startOnBoardingFlow(excludeEula: Boolean) {
        //set exclude eula
        AppConfig.instance.excludeEulaStatus = shouldExcludeEula || excludeEula

        // SDK services are started again on every call, including the retries from
        // onOnBoardingFlowFinish and cleanUpAndStartCustomFlow.
        initFlowsSDKWithRequiredServices()
        flowContext?.let { flowContext ->
            val appConfigData = AppConfig.instance.getConfigData(!AppConfig.instance.scanQR)
            // getConfigData receives true unless scanQR is set. Multi-user mode and the MDK flow
            // options are added to the copy, and the stored base context is not changed.
            val completeFlowContext = FlowContextBuilder(flowContext)
                .setApplication(appConfigData)
                .setMultipleUserMode(AppConfig.instance.isMultiUserEnabled)
                .setFlowType(FlowType.ONBOARDING)
                .setFlowOptions(MDKFlowOptions())
                .build()
            // excludeEulaStatus is restored before the result is handled, so a forced skip from a
            // retry does not carry over into a later flow started from the handler.
            Flow.start(this, completeFlowContext) { _, resultCode, data ->
                AppConfig.instance.excludeEulaStatus = shouldExcludeEula
                onOnBoardingFlowFinish(resultCode, data)
            }
        }
    }

    /**
     * Three outcomes: in demo mode the result code is ignored; RESULT_OK reports InApplication
     * with the offline key; RESULT_CANCELED either restarts the flow or leaves the app. Any other
     * result code does nothing, and the activity stays open.
     */
    private fun onOnBoardingFlowFinish(resultCode: Int, data: Intent?) {

        // When while onboarding from demo mode, the result callback is received, it is directly inApplication.
        if (AppConfig.instance.isAppInDemoMode) {
            val appConfig = AppConfig.instance
            val onboardingConfig = HashMap<String, String>()
            // Demo mode reports only the passcode source and connection settings; it creates no
            // offline key and does not change the flows-v2 or multi-user flags.
            appConfig.callback?.onboardingStage = "InAppFromDemo"
            onboardingConfig["PasscodeSource"] = appConfig.passcodeSource ?: ""
            val connectionSettings = appConfig.connectionSettings
            // JSONObject is used only to turn the connection settings into one JSON string for the
            // callback map.
            val jsonObject = JSONObject(connectionSettings)
            val jsonString = jsonObject.toString()
            onboardingConfig["ConnectionSettings"] = jsonString
            appConfig.callback?.finishedOnboardingWithParams(onboardingConfig)
            finishAndClean()
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            SharedLoggerManager.mdcDebug("OnBoarding flow completed")
            val appConfig = AppConfig.instance
            // The cached passcode is cleared once onboarding succeeds, and the app is then marked
            // as onboarded, on flows v2 and in the configured multi-user mode;
            // WelcomeScreenBridge.restoreOnRelaunch later branches on isAppInFlowsV2.
            appConfig.clearPasscodeCache()
            appConfig.isOnboarding = false
            appConfig.setAppInFlowsV2(true)
            appConfig.setAppInMultiUserMode(appConfig.isMultiUserEnabled)
            val onboardingConfig = HashMap<String, String>()
            val connectionSettings = appConfig.connectionSettings
            val jsonObject = JSONObject(connectionSettings)
            val jsonString = jsonObject.toString()
            onboardingConfig["ConnectionSettings"] = jsonString
            // getOfflineKey returns either a key or the fixed string "MDK", depending on the
            // stored encrypted-database flag; see getOfflineKey.
            onboardingConfig["OfflineKey"] = getOfflineKey()
            onboardingConfig["PasscodeSource"] = appConfig.passcodeSource ?: ""
            // PasscodeTimeout is added only when AppConfig holds a timeout.
            appConfig.passcodeTimeout?.let { onboardingConfig["PasscodeTimeout"] = appConfig.passcodeTimeout.toString() }
            val userSwitchPropertiesDate = appConfig.userSwitchedData
            // Each user-switch key is copied only when the map exists and contains that key, so an
            // absent key leaves the entry out instead of writing null.
            if (userSwitchPropertiesDate != null) {
                userSwitchPropertiesDate["NewUserId"]
                    ?.let { onboardingConfig["OnboardedUserId"] = it }
            }
            if (userSwitchPropertiesDate != null) {
                userSwitchPropertiesDate["UserChangeType"]
                    ?.let { onboardingConfig["UserChangeType"] = it }
            }
            val callback = appConfig.callback
            // The stage is set before finishedOnboardingWithParams, so the callback already sees
            // InApplication when it is notified.
            callback?.onboardingStage = "InApplication"
            callback?.finishedOnboardingWithParams(onboardingConfig)
            setResult(Activity.RESULT_OK)
            finishAndClean()
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel without a data intent restarts the flow with the EULA skipped when QR
            // scanning is on; otherwise it closes the task's activities and moves the task to the
            // background. A cancel that carries data wipes client state and restarts.
            if (data == null) {
                if (AppConfig.instance.scanQR) {
                    startOnBoardingFlow(true)//starts flow again and skips eula
                } else {
                    this@WelcomeScreenActivity.finishAffinity()
                    //This sends the app to background instead of resetting the activity stack
                    try {
                        // Only throwables of type Error are caught and logged here; exceptions
                        // pass through.
                        moveTaskToBack(true)
                    } catch (ex: Error) {
                        SharedLoggerManager.mdcError("Stop the app with error: " + ex.message)
                    }
                }
            } else {
                //clean up all the resources to reset the state and start from welcome screen again
                cleanUpAndStartCustomFlow()
            }
        }
    }

    /**
     * Shows a EULA-only flow, using MDKCustomEulaFlow, when forceEula holds. Otherwise it reports
     * finishedDemoModeForceEula right away and closes the activity.
     */
    private fun startDemoForceEulaFlow() {
        if (forceEula) {
            flowContext?.let { flowContext ->
                val appConfigData = AppConfig.instance.getConfigData(false, "DummyAppID")
                val completeFlowContext = FlowContextBuilder(flowContext)
                    .setApplication(appConfigData)
                    .setFlow(MDKCustomEulaFlow(application)) // Use MDKCustomEulaFlow instead of default EulaFlow
                    .setFlowOptions(MDKFlowOptions())
                    .build()
                Flow.start(this, completeFlowContext) { _, resultCode, _ ->
                    onDemoModeForceEulaFlowFinish(resultCode)
                }
            }
        } else {
            AppConfig.instance.callback?.let { callback ->
                callback.finishedDemoModeForceEula()
            }
            finishAndClean()
        }
    }

    /**
     * On agree, the stored application version is updated before finishedDemoModeForceEula is
     * reported. Any other result closes the task's activities with finishAffinity and never calls
     * the callback.
     */
    private fun onDemoModeForceEulaFlowFinish(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            AppConfig.instance.callback?.updateStoredApplicationVersion()
            AppConfig.instance.callback?.finishedDemoModeForceEula()
            finishAndClean()
        } else {
            finishAffinity()
        }
    }
    // endregion

    // region Restore
    private fun isForgotPasscodeDuringRestore(): Boolean {
        // A null delegate or a closed store returns false, so the normal restore path is taken.
        // Only an open store whose key is missing or empty counts as a forgotten passcode.
        UserSecureStoreDelegate.getInstance()?.let {
            if (!it.isUserStoreOpen()) {
                SharedLoggerManager.mdcError("Secure store is closed unexpectedly.")
                return false
            }
            val offlineKey = it.getData<String>(ODATA_ENCRYPTION_KEY)
            //if key not available then assume Forgot Passcode flow.
            return offlineKey.isNullOrEmpty()
        }
        return false
    }

    /**
     * Unlike startOnBoardingFlow, this does not start the SDK services, so onCreate calls
     * initFlowsSDKWithRequiredServices before it.
     */
    private fun startStoreFlow() {
        //set exclude eula
        AppConfig.instance.excludeEulaStatus = shouldExcludeEula

        flowContext?.let { flowContext ->
            val appConfigData = AppConfig.instance.getConfigData(true)
            val completeFlowContext = FlowContextBuilder(flowContext)
                .setApplication(appConfigData)
                .setFlowType(FlowType.RESTORE)
                .setFlowOptions(MDKFlowOptions())
                .build()

            // Every non-OK result, cancel included, goes to onRestoreFailOrResetClient. An OK
            // result is split by whether the offline key is still in the user store.
            Flow.start(this, completeFlowContext) { _, resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    if (isForgotPasscodeDuringRestore()) {
                        onForgotPassCodeDuringRestoreSuccess()
                    } else {
                        onRestoreSuccess()
                    }
                } else {
                    onRestoreFailOrResetClient()
                }
            }
        }
    }

    /**
     * Resets initialized OData through the callback and restarts onboarding in this same activity.
     * It keeps the existing flowContext and does not run clientCleanup or setupAppConfig first.
     */
    fun onRestoreFailOrResetClient() {
        AppConfig.instance.callback?.resetInitializedOData()

        //restart onboarding flow
        startOnBoardingFlow(false)
    }

    /**
     * finishAndClean comes before the report; finish only schedules the close, so the callback
     * below is still reached. checkNotNull throws IllegalStateException when no callback is set.
     */
    fun onRestoreSuccess() {
        SharedLoggerManager.mdcDebug("onRestoreSuccess")
        setResult(Activity.RESULT_OK)
        finishAndClean()
        val appConfig = AppConfig.instance
        val params: HashMap<String, String> = HashMap()
        // restoreFlowType 802, which WelcomeScreenBridge.unlockScreen sets, is reported as
        // "Restored"; any other value is reported as "Relaunched".
        params["RestoreStatus"] = if ((appConfig.restoreFlowType == 802.toShort())) {
            "Restored"
        } else {
            "Relaunched"
        }
        params["PasscodeSource"] = appConfig.passcodeSource ?: ""
        val userSwitchPropertiesDate = AppConfig.instance.userSwitchedData
        if (userSwitchPropertiesDate != null) {
            userSwitchPropertiesDate["NewUserId"]
                ?.let { params["OnboardedUserId"] = it }
        }
        if (userSwitchPropertiesDate != null) {
            userSwitchPropertiesDate["UserChangeType"]
                ?.let { params["UserChangeType"] = it }
        }
        checkNotNull(AppConfig.instance.callback).finishedRestoringWithParams(params)
    }

    /**
     * Outside multi-user mode and flows-v2 migration, OData is reset and a new random key replaces
     * the missing offline key in the open user store. If the store is closed, only an error is
     * logged and the key is dropped. The flow then ends through onRestoreSuccess.
     */
    fun onForgotPassCodeDuringRestoreSuccess() {
        if (!AppConfig.instance.isMultiUserEnabled &&
            !AppConfig.instance.isMigratingToFlowsV2
        ) {
            AppConfig.instance.callback?.let {
                it.resetInitializedOData()
            }
            val random = SecureRandom()
            val bytes = ByteArray(32)
            random.nextBytes(bytes)
            // 32 random bytes, Base64 encoded with NO_WRAP, give a 44-character string with no
            // line breaks.
            val OfflineKey = Base64.encodeToString(bytes, Base64.NO_WRAP)
            val secureStoreDelegate = UserSecureStoreDelegate.getInstance()
            secureStoreDelegate?.let {
                if (it.isUserStoreOpen()) {
                    it.saveData(ODATA_ENCRYPTION_KEY, OfflineKey)
                } else {
                    SharedLoggerManager.mdcError("Secure store is closed unexpectedly.")
                }
            }
        }
        AppConfig.instance.clearPasscodeCache()
        SharedLoggerManager.mdcDebug("ForgotPasscode flow completed")
        AppConfig.instance.setAppInFlowsV2(true)
        // The encrypted-database flag is stored again from the current params before the restore
        // success is reported.
        storeEncryptDatabaseFlag()
        onRestoreSuccess()
    }
    // endregion

    // region EULA
    private val shouldExcludeEula: Boolean
        get() = EULA.isNullOrEmpty() || params?.optBoolean("SkipEula", false) != false
    /**
     * shouldExcludeEula above is true when no EULA file is found, when params is null (null !=
     * false) or when SkipEula is true. forceEula also needs ForceEula true. Example: params
     * {"ForceEula":true} with EULAText_de.html and a German locale gives exclude false and force
     * true.
     */
    private val forceEula: Boolean
        get() = !shouldExcludeEula && (params?.optBoolean("ForceEula", false) == true)
    /**
     * Recomputed on every read, so the assets are rescanned for the current LocaleManager locale
     * each time. It yields an empty string, never null, when nothing matches and there is no
     * default file.
     */
    val EULA: String?
        get() {
            val locale = LocaleManager.getLocale(resources)
            val savedLanguageCode = locale.language
            val savedScriptCode = locale.script
            val savedModifiedCountryCode = locale.country

            val topEulaFile: String? = getBestEULAFileName(savedLanguageCode, savedScriptCode, savedModifiedCountryCode)
            return topEulaFile
        }

    /**
     * Tries candidate codes in order, and the first one listed in the assets wins. Example: zh,
     * Hant, TW tries zh-Hant-TW, zh-Hant, zh and then zh-TW, so a bare-language file beats a
     * language-region file. Without a match it falls back to EULAText.html when that file exists,
     * otherwise to an empty string.
     */
    private fun getBestEULAFileName(languageCode: String, scriptCode: String, regionCode: String): String? {
        if (languageCode.isEmpty() && scriptCode.isEmpty() && regionCode.isEmpty()) {
            return if (defaultEulaExists) "EULAText.html" else ""
        }
        var eulaCodeNames = mutableListOf<String>()
        if (languageCode.isNotEmpty() && scriptCode.isNotEmpty() && regionCode.isNotEmpty()) {
            eulaCodeNames =
                mutableListOf("$languageCode-$scriptCode-$regionCode", "$languageCode-$scriptCode", languageCode, "$languageCode-$regionCode")
        } else if (languageCode.isNotEmpty() && scriptCode.isNotEmpty() && regionCode.isEmpty()) {
            eulaCodeNames = mutableListOf("$languageCode-$scriptCode", languageCode)
        } else if (languageCode.isNotEmpty() && scriptCode.isEmpty() && regionCode.isNotEmpty()) {
            eulaCodeNames = mutableListOf("$languageCode-$regionCode", languageCode)
        } else {
            // Reached when the language is set alone, or when the language is empty but a script
            // or region is not. An empty code can never match, because eulaLanguages drops empty
            // codes, so that case goes to the default file.
            eulaCodeNames.add(languageCode)
        }
        for (eulaCode in eulaCodeNames) {
            // eulaLanguages is a getter, so the asset list is read again for each candidate code,
            // and defaultEulaExists is refreshed each time.
            for (eulaNameMapObj in eulaLanguages) {
                if (eulaCode == eulaNameMapObj["language"]) {
                    return eulaNameMapObj["fileName"]
                }
            }
        }
        return (if (defaultEulaExists) "EULAText.html" else "")
    }

    /**
     * Maps each asset named EULAText_<code>.html to its code with underscores turned into hyphens.
     * Example: EULAText_pt_BR.html gives pt-BR, which matches the hyphenated candidates. If
     * listing throws, the error is logged and the entries collected so far are returned.
     */
    private val eulaLanguages: List<Map<String, String>>
        get() {
            defaultEulaExists = false
            val mapList: MutableList<Map<String, String>> = mutableListOf()
            try {
                val assetFiles = resources.assets.list("")
                if (assetFiles != null) {
                    for (fileName in assetFiles) {
                        if (!defaultEulaExists && fileName == "EULAText.html") defaultEulaExists = true
                        if (!(fileName.startsWith("EULAText_") && fileName.endsWith(".html"))) {
                            continue
                        }
                        val lang = fileName.replace("EULAText_", "")
                            .replace(".html", "")
                            .replace("_", "-")
                        // A file named exactly EULAText_.html gives an empty code and is skipped.
                        if (lang.isNotEmpty()) {
                            mapList.add(mapOf("fileName" to fileName, "language" to lang))
                        }
                    }
                }
            } catch (e: Exception) {
                SharedLoggerManager.mdcError("EULA file does not exist.", e)
            }
            return mapList
        }
    // endregion

    // region ConnectionSettings
    /*
     Fetched SecureDatabaseEncryptionKey from params. If true database should be encrypted else database will not be encrypted.
    */
    private fun storeEncryptDatabaseFlag() {
        // isEncryptDatabase is null when params is null, and that null is passed to put as is;
        // getOfflineKey reads the same IsEncryptedDatabase entry.
        val isEncryptDatabase = params?.optBoolean("SecureDatabaseEncryptionKey", false)
        val secureStoreHandler = SecureStoreHandler.getInstance(AppConfig.instance.applicationContext)
        val secureStoreDelegate = secureStoreHandler.secureSettingStore
        secureStoreDelegate?.put("IsEncryptedDatabase", isEncryptDatabase)
    }

    private fun getOfflineKey(): String {
        val secureStoreHandler = SecureStoreHandler.getInstance(AppConfig.instance.applicationContext)
        val secureStoreDelegate = secureStoreHandler.secureSettingStore
        val isEncryptedDatabase = secureStoreDelegate?.getBoolean("IsEncryptedDatabase")
        // The flag must read exactly true to get a generated key; a false or missing flag, or a
        // missing setting store, gives the fixed string "MDK".
        return if (isEncryptedDatabase == true) generateOfflineStoreEncryptionKey() else "MDK"
    }
    // endregion
    // region FlowContext
    @JvmOverloads
    fun initFlowContext(appID: String? = null) {
        // A null appID, the default (also for Java callers through @JvmOverloads), is passed on to
        // getConfigData. The state listener holds this activity until finishAndClean destroys it.
        val configData = AppConfig.instance.getConfigData(false, appID)
        val flowContextUI = FlowContext(
            flowStateListener = MDKFlowStateListener(this),
            flowActionHandler = MDKFlowActionHandler(),
            flowScreenList = prepareScreenSettings(),
            configurationData = configData
        )
        flowContext = flowContextUI
    }

    /**
     * The customization screens come from OnboardingCustomizationBridge.params, while this
     * activity's params drive only the launch screen. Either group is left out of the list when
     * its params source is null.
     */
    private fun prepareScreenSettings(): List<ScreenSettings> {
        val params = StringBuilder()
        params.append("prepareScreenSettings:").append(OnboardingCustomizationBridge.params?.toString())
        SharedLoggerManager.mdcInfo(params.toString())
        val screenSettings: MutableList<ScreenSettings> = ArrayList()

        OnboardingCustomizationBridge.params?.let {
            val customScreens: List<ScreenSettings> = listOf(
                prepareEulaScreenSetting(it),
                prepareEulaDisagreeWarningSetting(this, it),
                prepareSetPasscodeScreenSetting(it),
                prepareConfirmPasscodeScreenSetting(it),
                prepareEnableBiometricScreenSettings(),
                prepareQrCodeReaderSettings(),
                prepareSignInWithActionBarScreenSettings(it),
                prepareConfirmBiometricScreenSettings()
            )
            screenSettings.addAll(customScreens)
        }

        // this. is needed because the local StringBuilder above is also named params.
        this.params?.let {
            val launchScreenSettings = prepareLaunchScreenSetting(it)
            screenSettings.add(launchScreenSettings)
        }
        return screenSettings
    }

    /**
     * Apply eula screen customization given provided params
     *
     * @return EulaScreenSettings with provided parameters
     */
    private fun prepareEulaScreenSetting(params: JSONObject): EulaScreenSettings {
        // EULA is read again here, which rescans the assets. The title falls back to the localized
        // resource, and button texts are set only when their keys are present.
        params.let {
            val eulaScreenSettingsBuilder = EulaScreenSettings.Builder()
                .setEulaUrl("file:///android_asset/$EULA")
                .setTitleVisible(true)
                .setTitle(params.optString("eulaTitleString", getString(R.string.onboarding_eula_title)))
            if (params.has("agreeButtonString")) {
                eulaScreenSettingsBuilder.setAgreeButtonText(params.optString("agreeButtonString", ""))
            }
            if (params.has("disagreeButtonString")) {
                eulaScreenSettingsBuilder.setRejectButtonText(params.optString("disagreeButtonString", ""))
            }
            return eulaScreenSettingsBuilder.build()
        }
    }

    /**
     * Apply eula disagree alert screen customization given provided params
     *
     * @return ConfirmationScreenSettings with provided parameters
     */
    private fun prepareEulaDisagreeWarningSetting(context: Context, params: JSONObject): ConfirmationScreenSettings {
        // Each text falls back to its localized resource when the key is missing from the
        // customization params.
        val eulaDisagreeWarningScreenSetting = ConfirmationScreenSettings.Builder(context)
            .setType("eula_disagree")
            .setMessage(
                params.optString(
                    "eulaRejectAlertTitleText", getString(R.string.onboarding_eula_reject_alert_title)
                )
            )
            .setPositiveButtonCaption(
                params.optString(
                    "eulaRejectAlertQuitBtnText",
                    getString(R.string.onboarding_eula_reject_alert_yes_btn)
                )
            )
            .setNegativeButtonCaption(
                params.optString(
                    "eulaRejectAlertConsentBtnText",
                    getString(R.string.onboarding_eula_reject_alert_no_btn)
                )
            )
            .build()
        return eulaDisagreeWarningScreenSetting
    }

    /**
     * Apply launch screen customization given provided params
     *
     * @return LaunchScreenSettings with provided parameters
     */
    private fun prepareLaunchScreenSetting(params: JSONObject): LaunchScreenSettings {
        // ifEmpty turns empty strings into null, so the builder receives null instead of blank
        // text for a missing label or button.
        val paramDemoButton: String?
        val launchScreenSettingsBuilder = LaunchScreenSettings.Builder()
            .setDemoButtonVisible(params.optBoolean("IsDemoAvailable", false))
            .setFooterVisible(false)
            .setHeaderLineLabel(
                params.optString("AppNameLabel", "").ifEmpty { null })
            .setDemoButtonText(params.optString("DemoButtonText", "").ifEmpty { null })
        paramDemoButton =
            if (AppConfig.Companion.instance.isConnectionSettingsValid() || (AppConfig.Companion.instance.connectionSettings["EnableOverrides"] != "true")) {
                params.optString("SigninButtonText", "")
            } else {
                OnboardingCustomizationBridge.params?.optString("scanButtonString", getString(R.string.scan_button_string))
            }
        launchScreenSettingsBuilder.setPrimaryButtonText(paramDemoButton?.ifEmpty { null })
        val infoVIewText = params.optString("DetailLabelViewText", "")
        val infoViewTitle = params.optString("DetailLabelViewTitle", "")
        // The info view is added only when its title or its text is non-empty; either one alone is
        // enough.
        if (infoVIewText.isEmpty() && infoViewTitle.isEmpty()) {
            return launchScreenSettingsBuilder.build()
        }
        val detailInfoViewSettings = LaunchScreenSettings.LaunchScreenInfoViewSettings(0, infoViewTitle, infoVIewText)
        launchScreenSettingsBuilder.addInfoViewSettings(detailInfoViewSettings)
        return launchScreenSettingsBuilder.build()
    }

    /**
     * Apply choose passcode screen customization given provided params
     *
     * @return SetPasscodeScreenSettings with provided parameters
     */
    private fun prepareSetPasscodeScreenSetting(params: JSONObject): SetPasscodeScreenSettings {
        val passcodeScreenSetting: SetPasscodeScreenSettings.Builder = SetPasscodeScreenSettings.Builder()
        // Each customization is applied only when its key is present, so a key that is present but
        // empty still sets empty text.
        if (params.has("choosePasscodeTitleString")) {
            passcodeScreenSetting.setTitle(params.optString("choosePasscodeTitleString", ""))
        }
        if (params.has("nextItemString")) {
            passcodeScreenSetting.setDoneButtonText(params.optString("nextItemString", ""))
        }
        if (params.has("setPasscodeMessageFormat")) {
            passcodeScreenSetting.setInstruction(params.optString("setPasscodeMessageFormat", ""))
        }
        return passcodeScreenSetting.build()
    }

    /**
     * Apply confirm passcode screen customization given provided params
     *
     * @return ConfirmPasscodeScreenSettings with provided parameters
     */
    private fun prepareConfirmPasscodeScreenSetting(params: JSONObject): ConfirmPasscodeScreenSettings {
        val confirmPasscodeScreenSetting = ConfirmPasscodeScreenSettings.Builder()
        // Like the set-passcode screen, the title and instruction are set only for keys that are
        // present.
        if (params.has("confirmPasscodeTitleString")) {
            confirmPasscodeScreenSetting.setTitle(params.optString("confirmPasscodeTitleString", ""))
        }
        if (params.has("confirmPasscodeString")) {
            confirmPasscodeScreenSetting.setInstruction(params.optString("confirmPasscodeString", ""))
        }
        return confirmPasscodeScreenSetting.build()
    }

    /**
     * Fixed settings that do not depend on params.
     */
    private fun prepareEnableBiometricScreenSettings(): EnableBiometricScreenSettings {
        return EnableBiometricScreenSettings.Builder()
            .setEnableButtonVisible(true)
            .setSkipButtonVisible(true)
            .setFooterLabelVisible(false)
            .build()
    }

    /**
     * Only the invalid-QR texts are set, both from localized resources.
     */
    private fun prepareQrCodeReaderSettings(): QRCodeReaderSettings {
        return QRCodeReaderSettings.Builder()
            .setInvalidQRTitle(getString(R.string.invalid_qr_title))
            .setInvalidQRMessage(getString(R.string.invalid_qr_message))
            .build()
    }

    private fun prepareSignInWithActionBarScreenSettings(params: JSONObject): SignInWithActionBarScreenSettings {
        val settingsBuilder = SignInWithActionBarScreenSettings.Builder()

        // Each label is applied only when its key is present in the customization params.
        if (params.has("passcodeTitleString")) {
            settingsBuilder.setScreenTitle(params.optString("passcodeTitleString", ""))
        }
        if (params.has("forgetPasscodeButtonString")) {
            settingsBuilder.setForgetPasscodeButtonLabel(params.optString("forgetPasscodeButtonString", ""))
        }
        if (params.has("resetClientButtonString")) {
            settingsBuilder.setResetClientButtonLabel(params.optString("resetClientButtonString", ""))
        }
        return settingsBuilder.build()
    }

    private fun prepareConfirmBiometricScreenSettings(): ConfirmBiometricScreenSettings {
        return ConfirmBiometricScreenSettings.Builder()
            .setPasscodeButtonVisible(true)
            .setConfirmButtonVisible(true)
            .setFooterLabelVisible(false)
            .build()
    }
    // endregion

    // region Utility functions
    private fun generateOfflineStoreEncryptionKey(): String {
        // Multi-user mode outside demo mode takes the key from the secure store handler. Every
        // other case generates a new 32-byte random key, so two calls never return the same
        // generated key.
        return if (AppConfig.instance.isMultiUserEnabled && !AppConfig.instance.isAppInDemoMode) {
            SecureStoreHandler.getInstance(AppConfig.instance.applicationContext).offlineEncryptionKeyFromSDK
        } else {
            // Should create OfflineStorageKey if MultiUser not enabled
            val random = SecureRandom()
            val bytes = ByteArray(32)
            random.nextBytes(bytes)
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    }

    private fun readPublicKeyPEM(): String {
        try {
            var buffer: ByteArray? = null
            // Without an application context, buffer stays null and an empty string is returned.
            // An IOException is logged and also gives an empty string, which
            // initFlowsSDKWithRequiredServices passes on as pemCertificate.
            AppConfig.instance.applicationContext?.let {
                it.assets.open("SignedQRCodePublicKey.pem").use { `is` ->
                    val size = `is`.available()
                    buffer = ByteArray(size)
                    `is`.read(buffer)
                }
            }
            return buffer?.let { String(it, Charsets.UTF_8) } ?: ""
        } catch (e: IOException) {
            SharedLoggerManager.mdcError("Error in %s : %s", "open SignedQRCodePublicKey.pem", e.message)
        }
        return ""
    }

    /**
     * Starts the shared-device, telemetry and logging services together with the public key. Any
     * exception from SDKInitializer is logged and not rethrown, so the caller still goes on to
     * start its flow.
     */
    private fun initFlowsSDKWithRequiredServices() {
        val services: MutableList<MobileService> = ArrayList()
        val pemCertificate = readPublicKeyPEM()
        val store = SharedDeviceService("mdkofflinestoragekey")
        services.add(store)
        services.add(TelemetryService())
        services.add(LoggingService())
        try {
            val servicesArray = services.toTypedArray<MobileService>()
            SDKInitializer.start(application, *servicesArray, pemCertificate = pemCertificate)
        } catch (e: Exception) {
            SharedLoggerManager.mdcError("Error in starting SDKInitializer: ", e)
        }
    }

    /**
     * Clears the cached passcode and deletes the key-value secure store, the aux store, the stored
     * credentials and the passcode source, and resets the management HTTP client. An
     * EncryptionError while deleting credentials is only logged, so the later steps still run.
     */
    private fun clientCleanup() {
        AppConfig.instance.clearPasscodeCache()
        val applicationContext = AppConfig.instance.applicationContext
        applicationContext?.let {
            // delete SecureStore secureKeyValueStore
            val secureStoreHandler = SecureStoreHandler.getInstance(it)
            secureStoreHandler.secureKeyValueStore.deleteStore(it)
        }

        // reset the auxiliary store
        AppConfig.instance.resetAuxStore()

        // Delete the stored MDK credentials from the encryption util
        try {
            EncryptionUtil.delete("mdkcredentials")
        } catch (e: EncryptionError) {
            SharedLoggerManager.mdcError("MDK Client Reset failed", e)
        }

        // Reset the OkHttp client used for management
        OkHttpClientConfigurator(AppConfig.instance.applicationContext).resetOkHttpClientForManagment()

        // Clear the passcode source
        AppConfig.instance.passcodeSource = null
    }

    /**
     * The cast assumes the listener type that initFlowContext installs. When flowContext is
     * already null, only finish() runs.
     */
    private fun finishAndClean() {
        flowContext?.let { context ->
            (context.flowStateListener as MDKFlowStateListener).destroy()
            flowContext = null
        }
        finish()
    }

    /**
     * Reached when onboarding is cancelled with a data intent. It wipes client state, sets the
     * stage back to Welcome and restarts onboarding with the EULA skipped, reusing the existing
     * flowContext.
     */
    private fun cleanUpAndStartCustomFlow() {
        clientCleanup()
        //Update Callback stage
        AppConfig.instance.callback?.onboardingStage = "Welcome"

        // Start OnboardingFlow Again
        startOnBoardingFlow(true)
    }

    /**
     * The base context is wrapped with the LocaleManager locale before any resources load; the
     * EULA lookup and getString texts then use that locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
    }
    // endregion
}

/*
 * Holds process-wide onboarding and connection state in a single shared instance and turns it into
 * client configuration. Onboarding JSON flows through processOnboardingParams into
 * connectionSettings, which getConfigData turns into a foundation AppConfig and
 * refreshOkHttpClient uses to rebuild the shared HTTP client. The server passcode policy is read
 * by processPasscodePolicy, written to the auxiliary secure store, and later rebuilt by
 * getPasscodePolicy. The allowed-domain lists filled by processAllowedDomains and
 * processAppSchemeAllowedDomains back isAllowedConnectionSetting. applicationContext must be set
 * first: the preference and store methods return defaults or do nothing without it, and
 * getAuxStore throws.
 */
package com.sap.mdk.client.ui.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import com.sap.cloud.mobile.foundation.common.ClientProvider
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.model.AppConfigException
import com.sap.cloud.mobile.foundation.model.invalidPublicKey
import com.sap.cloud.mobile.foundation.model.signatureVerificationFail
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException
import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.mdk.client.foundation.Constants
import com.sap.mdk.client.foundation.OkHttpClientConfigurator
import com.sap.mdk.client.foundation.OkHttpClientHandler
import com.sap.mdk.client.foundation.SecureStoreHandler
import com.sap.mdk.client.foundation.SharedLoggerManager
import io.jsonwebtoken.Jwts
import java.io.IOException
import java.io.StringReader
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private and the companion creates one instance, so every field below is state
 * shared by all callers in the process.
 */
class AppConfig private constructor() {
    var callback: IWelcomeScreenCallback? = null

    var isOnboarding: Boolean
        get() = _isOnboarding
        set(value) {
            _isOnboarding = value
        }
    var _isOnboarding = false
    var dialogDarkThemeTrueSurfaceColor: Int
        get() = _dialogDarkThemeTrueSurfaceColor
        set(value) {
            _dialogDarkThemeTrueSurfaceColor = value
        }
    /**
     * Stays -1 until written through dialogDarkThemeTrueSurfaceColor, because this backing field's
     * own setter is private.
     */
    var _dialogDarkThemeTrueSurfaceColor = -1
        private set
    var applicationContext: Context? = null
    var isUserChangingPasscode: Boolean = false
    /**
     * Written only by processOnboardingParams from "AllowCerts", and passed to
     * createOkHttpClientWithAppHeader in refreshOkHttpClient.
     */
    var isCertificatesAllowedForCPmsLogin: Boolean = false
        private set

    var excludeEulaStatus = false

    var connectionInfoToastMessage = ""

    var cacheSettings: JSONObject? = null

    var restoreFlowType: Short = 0

    var isSecureStoreSetupComplete: Boolean = false

    /**
     * Written only by processOnboardingParams.
     */
    var isMultiUserEnabled: Boolean = false
        private set

    var isAppInDemoMode: Boolean = false
    var isMigratingToFlowsV2: Boolean = false
    /**
     * Filled by cachePasscode. clearPasscodeCache overwrites the characters in place but keeps the
     * reference, so getPasscode afterwards returns the same array filled with '0' rather than
     * null.
     */
    private var passcode: CharArray? = null
    var onboardingParams: String = ""
    var userSwitchedData: Map<String, String>? = null
    var scanQR: Boolean = false

    /**
     *  Whether the user name should be obfuscated
     */
    var obfuscateEmail: Boolean = false

    /**
     * Passcode timeout associated with the App
     */
    var passcodeTimeout: Int? = null

    /**
     * Name of the SharedPreferences file that getSyncPendingODataTxnsOnUserChangeStatus reads.
     */
    private val nativeScriptSharedPrefFile: String = "prefs.db"


    companion object {
        private const val DEFAULT_DATA = "safe.default.data"
        @get:JvmName("instanceOf")
        val instance: AppConfig = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
        private const val TAG = "AppConfig"
        /**
         * isHostAllowed matches the dotted entries as host suffixes. isAllowedConnectionSetting
         * compares the scheme entries exactly against a RedirectUrl value.
         */
        private val _DEFAULT_ALLOWED_DOMAINS = arrayOf(".hana.ondemand.com", ".hanatrial.ondemand.com", ".scp.sapns2.us", ".platform.sapcloud.cn", "sapmobilesvcs://oauth2redirect", "seamclient://oauth2redirect", "mdkclient://oauth2redirect")

        /**
         * Lives in the companion and starts as "1". The passcodeSource property below is its only
         * reader and writer.
         */
        private var _passcodeSource: String? = "1"
    }

    /**
     * Source of the passcode policy.
     * Only null, "1", "3" and "0" are accepted; "0" is set when the server
     * has no passcode policy enabled.
     *
     * @property passcodeSource
     */
    var passcodeSource: String?
        get() {
            return _passcodeSource
        }
        set(value) {
            // Any other value is ignored and the previous source stays, so setting "2" leaves "1"
            // in place.
            if (listOf(null, "1", "3", "0").contains(value)) _passcodeSource = value
        }

    /**
     * Keys come from Constants.getConnectionSettingsKeys(), and null marks a setting that is not
     * filled. updateConnectionSettings can replace the whole map.
     */
    var connectionSettings: MutableMap<String, String?> = mutableMapOf()
        private set
    /**
     * Filled by processAllowedDomains and checked by isHostAllowed only when _AllowAllDomains is
     * false.
     */
    private val _AllowedDomains: MutableList<String> = mutableListOf()
    /**
     * Filled by processAppSchemeAllowedDomains and compared only against RedirectUrl values in
     * isAllowedConnectionSetting.
     */
    private val _appSchemeAllowedDomains: MutableList<String> = mutableListOf()
    private var _AllowAllDomains: Boolean = false
    private var _appSchemeAllowAllDomains: Boolean = false
    /**
     * Cache for the store that getAuxStore creates and opens lazily. resetAuxStore clears it.
     */
    private var _auxStore: SecureKeyValueStore? = null

    /**
     * Every known key starts as null, so isConnectionSettingsValid returns false until all of them
     * have been filled.
     */
    init {
        for (key in Constants.getConnectionSettingsKeys())
            connectionSettings[key] = null
    }

    /**
     * Replaces the whole map with the Gson-decoded JSON stored under "ConnectionSettings" in the
     * "ScannedSettings" preferences. The map then holds exactly the persisted keys. A missing or
     * empty string, or a null context, leaves the current map untouched.
     */
    fun updateConnectionSettings() {
        applicationContext?.let{
            val prefs  = it.getSharedPreferences("ScannedSettings", Context.MODE_PRIVATE)
            prefs?.let{
                val persistedSettings = prefs.getString("ConnectionSettings", "")
                if (persistedSettings != null && persistedSettings.isNotEmpty()) {
                    val type = object : TypeToken<MutableMap<String, String?>>() {}.type
                    connectionSettings = Gson().fromJson(persistedSettings, type)
                }
            }
        }
    }

    fun isConnectionSettingsValid(): Boolean {
        // A map whose values are all real strings passes. A single null, as left by the init block
        // or by resetConnectionSettings, fails.
        return !connectionSettings.containsValue(null) && !connectionSettings.containsValue(DEFAULT_DATA) && !connectionSettings.containsValue("https://${DEFAULT_DATA}")
    }

    /**
     * Returns whatever client ClientProvider currently holds, which refreshOkHttpClient replaces.
     */
    fun getOkHttpClient(): OkHttpClient {
        return ClientProvider.get()
    }

    fun processPasscodePolicy() {
        // The result is always persisted, so when the server has the policy disabled or no
        // settings, the default PasscodePolicy() values are written to the aux store.
        val policy = get_cpmsPolicy()
        persistWithSecureStore(policy)
    }

    /**
     * Reads the "passwordPolicy" object from the handler's settings. An enabled policy becomes a
     * full PasscodePolicy. A disabled one sets passcodeSource to "0" and falls through to
     * PasscodePolicy(). Missing settings, a missing object, or a JSONException also return
     * PasscodePolicy(), but leave passcodeSource unchanged.
     */
    private fun get_cpmsPolicy(): PasscodePolicy {
        val handler = OkHttpClientHandler.getInstance(applicationContext)
        handler.settings?.let {
            try {
                val policyObject = it["passwordPolicy"] as? JSONObject
                policyObject?.let {
                    if (it.optBoolean("passwordPolicyEnabled", false)) {
                        // Keys the server omits take these defaults. A policy of only
                        // {"passwordPolicyEnabled": true} gives lock timeout 300, minimum length
                        // 4, retry limit 6 and default password allowed.
                        val lockTimeout = it.optInt("passwordPolicyLockTimeout", 300)
                        val minLength = it.optInt("passwordPolicyMinLength", 4)
                        val lowerRequired = it.optBoolean("passwordPolicyLowerRequired", false)
                        val upperRequired = it.optBoolean("passwordPolicyUpperRequired", false)
                        val digitRequired = it.optBoolean("passwordPolicyDigitRequired", false)
                        val specialCharRequired = it.optBoolean("passwordPolicySpecialRequired", false)
                        val fingerPrintEnabled = it.optBoolean("passwordPolicyFingerprintEnabled", false)
                        val uniqueCharNumber = it.optInt("passwordPolicyMinUniqueChars", 0)
                        val retryLimit = it.optInt("passwordPolicyRetryLimit", 6)
                        val digitOnly = it.optBoolean("passwordPolicyIsDigitsOnly", false)
                        val localizingDigitsToLatin = it.optBoolean("passwordPolicyLocalizingDigitsToLatin", false)
                        val expiresInNDays = it.optInt("passwordPolicyExpiresInNDays", 0)
                        val defaultPasswordEnabled = it.optBoolean("passwordPolicyDefaultPasswordAllowed", true)

                        return PasscodePolicy(true, lockTimeout, minLength, lowerRequired, upperRequired, digitRequired, specialCharRequired, fingerPrintEnabled, uniqueCharNumber, retryLimit, digitOnly, localizingDigitsToLatin, expiresInNDays, defaultPasswordEnabled)
                    } else {
                        // instance is this same object, because only one AppConfig exists.
                        instance.passcodeSource = "0"
                        SharedLoggerManager.mdcInfo("Passcode policy not enabled on Server. Using defaults")
                    }
                }
            } catch (e: JSONException) {
                SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message)
            }
        }

        return PasscodePolicy()
    }

    /**
     * Rebuilds the policy from the keys persistWithSecureStore writes. Lock timeout 300, digit
     * localization false and expiry 0 are fixed here because they are not stored. Each read goes
     * through getAuxStore, so this throws when applicationContext is null.
     */
    fun getPasscodePolicy(): PasscodePolicy {
        val minLength = getIntWithDefault(getAuxStore(), "MinLength", 4)
        val hasLower = getBooleanWithDefault(getAuxStore(), "HasLower", false)
        val hasUpper = getBooleanWithDefault(getAuxStore(), "HasUpper", false)
        val hasDigit = getBooleanWithDefault(getAuxStore(), "HasDigit", false)
        val hasSpecial = getBooleanWithDefault(getAuxStore(), "HasSpecial", false)
        val allowsTouchID = getBooleanWithDefault(getAuxStore(), "AllowsTouchID", false)
        val minUniqueChars = getIntWithDefault(getAuxStore(), "MinUniquechars", 0)
        val retryLimit = getIntWithDefault(getAuxStore(), "RetryLimit", 6)
        val isDigitsOnly = getBooleanWithDefault(getAuxStore(), "IsDigitsOnly", false)
        val defaultPasswordEnabled = getBooleanWithDefault(getAuxStore(), "SkipEnabled", true)
        return PasscodePolicy(true, 300, minLength, hasLower, hasUpper, hasDigit, hasSpecial, allowsTouchID, minUniqueChars, retryLimit, isDigitsOnly, false, 0, defaultPasswordEnabled)
    }

    /**
     *  Cache a copy of the Passcode
     */
    fun cachePasscode(pass: CharArray) {
        // Stores a copy so the caller can wipe its own array without affecting the cache.
        passcode = pass.copyOf()
    }

    /**
     *  Get the cached passcode, if any
     */
    fun getPasscode(): CharArray? {
        return passcode
    }

    /**
     * Clear cache passcode
     */
    fun clearPasscodeCache() {
        // Does nothing when no passcode was cached.
        passcode?.fill('0');
    }


    /**
     * Returns false when applicationContext is null or the flag was never written.
     */
    fun isAppInFlowsV2(): Boolean {
        applicationContext?.let {
            val sharedPrefs = it.getSharedPreferences("FlowsV2Settings", Context.MODE_PRIVATE)
            return sharedPrefs.getBoolean("AppInFlowsV2", false)
        } ?: return false
    }

    /**
     * Uses commit, so the flag is written synchronously before the method returns.
     */
    fun setAppInFlowsV2(migratedToFlowsV2: Boolean) {
        applicationContext?.let {
            val sharedPrefs = it.getSharedPreferences("FlowsV2Settings", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            editor?.let {
                editor.putBoolean("AppInFlowsV2", migratedToFlowsV2)
                editor.commit()
            }
        }
    }

    /**
     * Three results: the stored value when the key exists, null when it was never written, and
     * false when applicationContext is null. processOnboardingParams relies on the null case to
     * fall back to its current field.
     */
    fun isAppInMultiUserMode(): Boolean? {
        applicationContext?.let {
            val sharedPrefs = it.getSharedPreferences("FlowsV2Settings", Context.MODE_PRIVATE)
            if (sharedPrefs != null && sharedPrefs.contains("AppInMultiUserMode")) {
                return sharedPrefs.getBoolean("AppInMultiUserMode", false)
            } else {
                return null
            }
        } ?: return false
    }

    fun setAppInMultiUserMode(appInMultiUserMode: Boolean?) {
        applicationContext?.let {
            val sharedPrefs = it.getSharedPreferences("FlowsV2Settings", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            editor?.let {
                // A null argument throws NullPointerException here, so callers must pass true or
                // false.
                editor.putBoolean("AppInMultiUserMode", appInMultiUserMode!!)
                editor.commit()
            }
        }
    }

    fun getSyncPendingODataTxnsOnUserChangeStatus(): String? {
        applicationContext?.let {
            // Returns an empty string when the key is absent or when applicationContext is null.
            val sharedPrefs = it.getSharedPreferences(nativeScriptSharedPrefFile, Context.MODE_PRIVATE)
            return sharedPrefs.getString("SyncPendingODataTxnsOnUserChangeStatus", "")
        } ?: return ""
    }

    fun getUserId(): String {
        return SecureStoreHandler.getInstance(applicationContext).getString("userId")
    }

    /**
     * Replaces the [OkHttpClient] with one built for the given [OAuth2Token]
     * and configures it for management.
     *
     * @param token new OAuth2Token to use in the new [okhttp3.OkHttpClient]
     */
    fun refreshOkHttpClient(token: OAuth2Token) {
        applicationContext?.let { context ->
            val connectionSettings = AppConfig.instance.connectionSettings
            val cpmsURLString: String? = connectionSettings["CpmsURL"]?.substring(8)
            val appId: String? = connectionSettings["ApplicationID"]
            if (cpmsURLString != null && appId != null) {
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                val configurator = OkHttpClientConfigurator(context)
                val okHttpClient = configurator.createOkHttpClientWithAppHeader(deviceId, token, connectionSettings, isCertificatesAllowedForCPmsLogin)
                // The new client must be installed first, because the configure call below is
                // given ClientProvider.get(), which is now this client.
                ClientProvider.set(okHttpClient)
                configurator.configureOkHttpClientForManagement(ClientProvider.get(), cpmsURLString, appId)
            }
        }
    }

    /**
     * Writes the policy under the keys getPasscodePolicy reads back. The lock timeout, digit
     * localization and expiry fields are not stored.
     */
    fun persistWithSecureStore(policy: PasscodePolicy) {
        val auxStore = getAuxStore()

        auxStore.put("AllowsTouchID", policy.fingerPrintEnabled)
        auxStore.put("HasDigit", policy.digitRequired)
        auxStore.put("HasLower", policy.lowerRequired)
        auxStore.put("HasSpecial", policy.specialCharRequired)
        auxStore.put("HasUpper", policy.upperRequired)
        auxStore.put("IsDigitsOnly", policy.digitOnly)
        auxStore.put("MinLength", policy.minLength)
        auxStore.put("MinUniquechars", policy.uniqueCharNumber)
        auxStore.put("RetryLimit", policy.retryLimit)
        auxStore.put("SkipEnabled", policy.defaultPasswordEnabled)

        // Reset the retry count
        auxStore.put("retry count", 0)
    }

    /**
     * Falls back to the default when the store is null or has no value for the key;
     * getIntWithDefault below works the same way.
     */
    private fun getBooleanWithDefault(store: SecureKeyValueStore?, key: String, defaultValue: Boolean): Boolean {
        return store?.getBoolean(key) ?: defaultValue
    }

    private fun getIntWithDefault(store: SecureKeyValueStore?, key: String, defaultValue: Int): Int {
        return store?.getInt(key) ?: defaultValue
    }

    /**
     * Throws when applicationContext is null. Otherwise reuses the cached store or creates one
     * named "mdkretrycredentials", and opens it with that name's encryption key if it is closed.
     * Any exception from open is caught, and only OpenFailureException and EncryptionError are
     * logged. The store is cached and returned even if it is still closed, so the next call tries
     * to open it again.
     */
    fun getAuxStore(): SecureKeyValueStore {
        val context = applicationContext ?: throw Exception("applicationContext is null")
        val auxStore: SecureKeyValueStore = _auxStore ?: SecureKeyValueStore(context, "mdkretrycredentials")
        if (!auxStore.isOpen()) {
            try {
                auxStore.open(EncryptionUtil.getEncryptionKey("mdkretrycredentials"))
            } catch (e: Exception) {
                if (e is OpenFailureException || e is EncryptionError) {
                    SharedLoggerManager.mdcError("Unexpected exception while opening Aux store.", e)
                }
            }
        }
        _auxStore = auxStore
        return auxStore
    }

    fun resetConnectionSettings() {
        // Keeps the full key set but nulls every value, which makes isConnectionSettingsValid
        // false.
        for (key in Constants.getConnectionSettingsKeys()) addConnectionSetting(key, null)
    }

    private fun addConnectionSetting(key: String, value: String?) {
        connectionSettings[key] = value
    }

    /**
     * Only "EnableOverrides" is checked, and it must be exactly "true" or "false"; every other key
     * passes.
     */
    private fun isValidConnectionSettingKeyValue(key: String, value: String?): Boolean {
        // can be expanded to perform other checks...
        return if (key == "EnableOverrides") (listOf("true", "false").contains(value)) else true
    }

    /**
     * optString returns "" for an absent key, so every setting is overwritten, blanks included.
     * The exception is an invalid EnableOverrides, which keeps its previous value.
     * MultiUserEnabled falls back to the stored mode, then to the current field. Passing true as
     * the first vararg keeps the current AllowCerts flag; no argument or false re-reads it with
     * default false.
     */
    fun processOnboardingParams(params: JSONObject, vararg skipAllowCertsOverride: Boolean) {
        for (key in Constants.getConnectionSettingsKeys()) {
            val value: String? = params.optString(key, "")
            val validParam: String? = if (isValidConnectionSettingKeyValue(key, value)) value else null
            validParam?.let {
                addConnectionSetting(key, validParam)
            }
        }
        isMultiUserEnabled = params.optBoolean("MultiUserEnabled", isAppInMultiUserMode() ?: isMultiUserEnabled)

        if (skipAllowCertsOverride.isEmpty() || !skipAllowCertsOverride[0]) {
            isCertificatesAllowedForCPmsLogin = params.optBoolean("AllowCerts", false)
        }
    }

    fun processAllowedDomains(params: JSONObject ) {
        _AllowedDomains.clear()
        _AllowAllDomains = false
        // When AllowedDomains is an array, optString returns its JSON text, which never equals
        // "All", so the array branch below runs.
        val allowedDomains = params.optString("AllowedDomains")
        if (allowedDomains == "All") {
            _AllowAllDomains = true
            return
        }

        val domainsArray = params.optJSONArray("AllowedDomains")
        domainsArray?.let {
            for (index in 0 until domainsArray.length()) {
                // optString yields "" for a non-string or missing element rather than null, so the
                // empty check is what filters them out.
                val domain: String? = domainsArray.optString(index)
                domain?.let {
                    if (it != "") _AllowedDomains.add(it)
                }
            }
        }
    }

    /**
     * Same rules as processAllowedDomains, applied to the AppSchemeAllowedDomains entry and its
     * own list.
     */
    fun processAppSchemeAllowedDomains(params: JSONObject ) {
        _appSchemeAllowedDomains.clear()
        _appSchemeAllowAllDomains = false
        val allowedDomains = params.optString("AppSchemeAllowedDomains")
        if (allowedDomains == "All") {
            _appSchemeAllowAllDomains = true
            return
        }

        val domainsArray = params.optJSONArray("AppSchemeAllowedDomains")
        domainsArray?.let {
            for (index in 0 until domainsArray.length()) {
                val domain: String? = domainsArray.optString(index)
                domain?.let {
                    if (it != "") _appSchemeAllowedDomains.add(it)
                }
            }
        }
    }

    /**
     * Builds dotted suffixes of the host from the right, starting at two labels and stopping
     * before the first label. For "a.hana.ondemand.com" it tries ".ondemand.com" and then
     * ".hana.ondemand.com". A bare "hana.ondemand.com" only produces ".ondemand.com", so a host
     * equal to the allowed domain never matches.
     */
    private fun isValidDomain(urlHost: String, allowedDomain: String): Boolean {
        val hostParts = urlHost.split(".").toTypedArray()
        if (hostParts.size >= 2) {
            var actualHostSoFar = "." + hostParts[hostParts.size - 1]
            for (index in hostParts.size-2 downTo 1) {
                actualHostSoFar = ".${hostParts[index]}" + actualHostSoFar
                if (actualHostSoFar == allowedDomain) {
                    return true
                }
            }
        }
        return false
    }

    @Throws(MalformedURLException::class)
    fun isHostAllowed(host: String) : Boolean {
        // Allow-all wins first, then the built-in defaults, then the configured list.
        if (_AllowAllDomains) return true
        val isValidDomain =_DEFAULT_ALLOWED_DOMAINS.any { allowedDomain ->
            isValidDomain(host, allowedDomain)
        }

        if (isValidDomain) return true

        // Entries with no dot, or only a leading dot such as "com" or ".com", never match, so a
        // single top-level label cannot allow everything beneath it.
        return _AllowedDomains.any { allowedDomain ->
            if (allowedDomain.lastIndexOf(".") > 0) {
                // if leading "." is not present in allowedDomain, e.g. "acme.com",
                // we should insert a "." here to verify that "xxx.acme.com" is valid,
                // but "xxxxacme.com" is not.
                val domain = if(allowedDomain[0] != '.') ".$allowedDomain" else allowedDomain
                isValidDomain(host, domain)
            } else {
                false
            }
        }
    }

    @Throws(MalformedURLException::class)
    fun isAllowedConnectionSetting(key: String, value: String) : Boolean {
        if (value.indexOf("https://") != -1) {
            val netUrl: URL = URL(value)
            val host: String? = netUrl.host

            return if (host != null && host != "") isHostAllowed(host) else false
        } else if (key == "RedirectUrl") {
            if (_appSchemeAllowAllDomains) return true

            // add check for existing default domains
            var isInDefault = _DEFAULT_ALLOWED_DOMAINS.any{ it == value }
            if (isInDefault) return true

            return _appSchemeAllowedDomains.any{ it == value }
        }
        return false
    }

        /**
         * Deletes the backing store only when one is cached and a context exists. The cache is
         * always cleared, so the next getAuxStore creates a fresh store.
         */
        fun resetAuxStore() {
        applicationContext?.let {
            _auxStore?.deleteStore(it)
        }
        _auxStore = null
    }

    fun dismissSoftKeyboard(activity: AppCompatActivity) {
        // When nothing has focus, a new View stands in so that a window token can still be read.
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * verifySignedString
     * @property str
     * @property pubKey
     * @throws Exception
     */
    @Throws(
        AppConfigException.InvalidPublicKey::class,
        AppConfigException.SignatureVerificationFail::class,
        IOException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class
    )
    /**
     * Requires a PEM SubjectPublicKeyInfo; anything else goes to invalidPublicKey(). The key
     * algorithm chooses the KeyFactory, with "ECDSA" mapped to "EC". The PEM armour and newlines
     * are stripped and the base64 body is decoded into an X.509 key. str is then parsed as a
     * signed JWT with that key. Any parsing or verification exception, including an expired exp
     * claim, goes to signatureVerificationFail(), and success returns normally.
     */
    fun verifySignedString(str: String, pubKey: String) {
        var verificationKeyStr = pubKey
        val pemParser = PEMParser(StringReader(verificationKeyStr))
        val keyInfoObj = pemParser.readObject()
        if (keyInfoObj !is SubjectPublicKeyInfo) {
            invalidPublicKey()
        }

        val converter: JcaPEMKeyConverter = JcaPEMKeyConverter().setProvider(BouncyCastleProvider())
        val kf = converter.getPublicKey(keyInfoObj as SubjectPublicKeyInfo).algorithm
        val keyFactoryName = if ("ECDSA" == kf) "EC" else kf

        verificationKeyStr = verificationKeyStr.replace("-----BEGIN PUBLIC KEY-----\n", "")
        verificationKeyStr = verificationKeyStr.replace("-----END PUBLIC KEY-----", "")
        verificationKeyStr = verificationKeyStr.replace("\n", "")

        // PEM bodies use the standard base64 alphabet, so the URL-safe decoder is not used here.
        val encoded = getBase64DecodeBytes(verificationKeyStr, false)
        val keySpecX509 = X509EncodedKeySpec(encoded)
        val keyFactory = KeyFactory.getInstance(keyFactoryName)
        val pubKeyObj = keyFactory.generatePublic(keySpecX509)

        try{
            Jwts.parserBuilder()
                  .setSigningKey(pubKeyObj)
                  .build()
                  .parseClaimsJws(str)
        } catch ( e: Exception) {
            signatureVerificationFail()
        }
    }

    /**
     * getBase64DecodeBytes
     * @property str
     * @property isURLSafe
     */
    fun getBase64DecodeBytes(str: String, isURLSafe: Boolean) : ByteArray {
        // The URL-safe decoder expects '-' and '_' in place of '+' and '/'. Both decoders throw
        // IllegalArgumentException on characters outside their alphabet.
        return if (isURLSafe) {
            Base64.getUrlDecoder().decode(str)
        } else {
            Base64.getDecoder().decode(str)
        }
    }

    fun isUserAttemptsMaxedOut() : Boolean {
        val instance = AppConfig.instance
        // "retry count" is reset to 0 by persistWithSecureStore. Both reads go through getAuxStore
        // and throw when applicationContext is null.
        val count = instance.getAuxStore().getInt("retry count")
        val maxCount = instance.getAuxStore().getInt("RetryLimit")
        // Reaching or passing the limit counts as maxed out. A missing count is treated as 0; a
        // missing RetryLimit makes the result false. With RetryLimit 6, counts 6 and 7 return true.
        return maxCount != null && (count ?: 0) >= maxCount
    }
    /**
    *  Build the app configuration with the service URL and application ID, plus the
    *  OAuth2 auth settings when addAuth is set.
    *  appID, when non null, is used instead of the configured application ID.
    */
    @JvmOverloads
    fun getConfigData(addAuth: Boolean, appID: String? = null): com.sap.cloud.mobile.foundation.model.AppConfig {
        val configData = JSONObject()
        try {
            if (addAuth) {
                val authObj = JSONObject()
                val client = JSONObject()
                client.put("clientID", connectionSettings["ClientID"])
                client.put("redirectURL", connectionSettings["RedirectURL"])
                client.put("grantType", "authorization_code")
                val clients = JSONArray()
                clients.put(client)
                val oauth2Config = JSONObject()
                oauth2Config.put("oauth2.authorizationEndpoint", connectionSettings["AuthorizationEndpointURL"])
                oauth2Config.put("oauth2.tokenEndpoint", connectionSettings["TokenEndpointURL"])
                val urlString = connectionSettings["RedirectURL"]
                if (urlString != null && urlString.toHttpUrlOrNull() != null) {
                    oauth2Config.put("oauth2.endUserUI", connectionSettings["RedirectURL"])
                }
                oauth2Config.put("oauth2.clients", clients)
                authObj.put("type", "oauth2")
                authObj.put("requireOtp", false)
                authObj.put("config", oauth2Config)
                val authArray = JSONArray()
                authArray.put(authObj)
                configData.put("auth", authArray)
            }
            configData.put("ServiceUrl", connectionSettings["CpmsURL"])
            configData.put("appID", if (appID == null) connectionSettings["ApplicationID"] else appID)
        } catch (e: JSONException) {
            // On a JSONException, the partly built object is still passed to
            // createAppConfigFromJsonString below.
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message)
        }
        return com.sap.cloud.mobile.foundation.model.AppConfig.createAppConfigFromJsonString(configData.toString())
    }
}

/*
 * Validates scanned onboarding QR codes and adjusts the onboarding flow for the MDK client on top
 * of the flow framework's FlowActionHandler. validateBarcode is the entry point: it clears
 * scanQRCodeErrorMsg, then parseQRCode uses getContentFormat to pick a parser for plain JSON,
 * simplified JSON (which downloads a well-known configuration from the named host), a bare signed
 * JWT, or an app-scheme URL with or without a jws parameter. Each parser returns a map keyed by QR
 * field names, or sets scanQRCodeErrorMsg and returns null so validateBarcode can report the
 * problem. The map is then checked against the allowed settings, renamed to connection-parameter
 * keys, applied through AppConfig, saved to shared preferences and ping-tested. The other
 * overrides adjust certificates, email display, timeouts and the back-press dialog.
 */
package com.sap.mdk.client.ui.flowsv2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.ContextThemeWrapper
import android.webkit.URLUtil

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.flowv2.ext.FlowActionHandler
import com.sap.cloud.mobile.flowv2.ext.FlowCustomStep
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.steps.EulaFragment
import com.sap.cloud.mobile.foundation.authentication.AppLifecycleCallbackHandler
import com.sap.cloud.mobile.foundation.authentication.CertificateProvider
import com.sap.cloud.mobile.foundation.authentication.ChooseCertificateProvider
import com.sap.cloud.mobile.foundation.authentication.SslClientAuth
import com.sap.cloud.mobile.foundation.authentication.SystemCertificateProvider
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.model.AppConfigException
import com.sap.cloud.mobile.foundation.model.AppConfig.ContentFormat
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.CommonUtil
import com.sap.mdk.client.ui.common.NetworkUtil
import com.sap.mdk.client.ui.onboarding.AppConfig
import com.sap.mdk.client.ui.onboarding.WelcomeScreenActivity
import com.sap.mdk.client.ui.versioninfo.VersionInfoActivity

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.util.Collections

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MDKFlowActionHandler : FlowActionHandler() {
    /**
     * Error text for the last failed parse. validateBarcode clears it before each scan and returns
     * it when parseQRCode yields null. It is nullable because the parsers fill it from a possibly
     * null application context or from an exception message.
     */
    private var scanQRCodeErrorMsg: String? = ""
    /**
     * Runs when the user backs out of the onboarding web view. It asks for confirmation and
     * finishes the current activity only when the user confirms. Nothing happens if
     * AppLifecycleCallbackHandler tracks no activity.
     */
    override val onWebViewBackPressed = {
        val activity = AppLifecycleCallbackHandler.getInstance().activity
        if (activity != null) {
            // Wrapping the activity in the MDK dialog theme styles the dialog without changing the
            // activity's own theme.
            val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MDKDialogWindow))
            builder.setMessage(R.string.cancel_onboarding_msg)
                .setNegativeButton(R.string.cancel_onboarding_action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.cancel_onboarding_action_ok) { dialog, _ ->
                    dialog.dismiss()
                    activity.finish()
                }
            val dialog = builder.create()

            val backgroundDrawableRes = R.drawable.mdk_message_rounded_corners_background_window
            dialog.window?.setBackgroundDrawableResource(backgroundDrawableRes)
            // In night mode, tint the dialog background with the configured surface color
            if (Utility.isNightMode(activity)) {
                val dialogSurfaceColor = AppConfig.getInstance().dialogDarkThemeTrueSurfaceColor
                // A configured value of -1 skips the tint, which leaves the rounded background
                // drawable set above unchanged.
                if (dialogSurfaceColor != -1) {
                    dialog.window?.decorView?.background?.colorFilter =
                        PorterDuffColorFilter(dialogSurfaceColor, PorterDuff.Mode.SRC_ATOP)
                }
            }

            dialog.show()
        }
    }

    /**
     * Field names that must all appear in an unsigned URL code, or in a signed URL payload, before
     * its values are read. See the two isValidQRCodeScanResult overloads.
     */
    private val requiredFieldsInQRCode: List<String> = listOf("AppId", "ClientId", "SapCloudPlatformEndpoint",
        "AuthorizationEndpointUrl", "RedirectUrl", "TokenUrl")

    // use capitalized for first character of params
    private val requiredFieldsInConnectionParams: List<String> = listOf("ApplicationID", "ClientID",
        "CpmsURL", "AuthorizationEndpointURL", "RedirectURL", "TokenEndpointURL")

    /**
     * For the onboarding flow this returns its own step list instead of the base one. The list
     * holds the EULA step, which is left out when AppConfig.excludeEulaStatus is true, followed by
     * the launch screen step. Both are registered with FlowCustomStep.BeforeEula. Any other flow
     * name falls through to the base class.
     */
    override fun getFlowCustomizationStep(runningFlowName: String): MutableList<FlowCustomStep<*>> {
        SharedLoggerManager.mdcInfo("getFlowCustomizationStep: $runningFlowName")
        val onboardingList = mutableListOf<FlowCustomStep<*>>()
        if (runningFlowName == FlowType.ONBOARDING.name) {
            // apply eula enabled / disabled functionality
            if (!AppConfig.getInstance().excludeEulaStatus)
                onboardingList.add(FlowCustomStep.BeforeEula(com.sap.cloud.mobile.flowv2.R.id.stepEula, EulaFragment::class))
            onboardingList.add(FlowCustomStep.BeforeEula(R.id.stepLaunchScreen, MDKLaunchScreenFragment::class))
            return onboardingList
        }
        return super.getFlowCustomizationStep(runningFlowName)
    }

    /**
     * Failures come back as ServiceResult.FAILURE with one of four messages: an empty string,
     * scanQRCodeErrorMsg, an exception message, or the server-unreachable text. SUCCESS(true) is
     * returned only after the params were applied and saved and the ping test did not report the
     * server unreachable.
     */
    override fun validateBarcode(barcode: String): ServiceResult<Boolean> {

        Log.i("MDKFlowActionHandler", "validating QR code: " + barcode)

        // Without an application context no resources or settings can be read, so the scan fails
        // at once with an empty message.
        val context = AppConfig.getInstance().applicationContext ?: return ServiceResult.FAILURE("")

        if (barcode.isEmpty()) {
            SharedLoggerManager.mdcError("QRCode is null / empty")
            return ServiceResult.FAILURE("")
        }

        val connectParams: Map<String, String?>?
        scanQRCodeErrorMsg = ""
        // Most parsers report problems by returning null after setting scanQRCodeErrorMsg. Some
        // throw instead, for example on a wrong URL scheme or a failed well-known fetch in the
        // unsigned URL path, and the exception message becomes the failure text.
        try {
            connectParams = parseQRCode(barcode)
            if (connectParams == null) {
                return ServiceResult.FAILURE(scanQRCodeErrorMsg ?: "")
            }
        } catch (e: Exception) {
            return ServiceResult.FAILURE(e.message ?: "")
        }

        // Only keys in ALLOWED_SETTINGS that have non-null values are checked against AppConfig. A
        // rejected value fails the scan with an empty message.
        if (!isConnectionSettingsAllowed(connectParams)) {
            return ServiceResult.FAILURE("")
        }

        // Renames QR field names to connection-parameter names, and ServerUrl takes priority over
        // SapCloudPlatformEndpoint for CpmsURL. With org.json, putting a null value removes the
        // key, so any null from the parser leaves that key absent. For example, an empty appID
        // parsed to AppId = null produces no ApplicationID, and isAllConnectionParamsAvailable
        // then fails. MultiUserEnabled is not required.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("ApplicationID", connectParams["AppId"])
            jsonObject.put("ClientID", connectParams["ClientId"])
            jsonObject.put("CpmsURL", connectParams["ServerUrl"]
                ?: connectParams["SapCloudPlatformEndpoint"])
            jsonObject.put("AuthorizationEndpointURL", connectParams["AuthorizationEndpointUrl"])
            jsonObject.put("RedirectURL", connectParams["RedirectUrl"])
            jsonObject.put("TokenEndpointURL", connectParams["TokenUrl"])
            jsonObject.put("MultiUserEnabled", connectParams["MultiUserEnabled"])

            if (!isAllConnectionParamsAvailable(jsonObject)) {
                SharedLoggerManager.mdcError("Failed to scan QRCode, invalid onboarding params")
                return ServiceResult.FAILURE("")
            }

            // notify QR code scan complete via callback interface.
            AppConfig.getInstance().callback?.qrCodeScanComplete(barcode)
        } catch (e: JSONException) {
            SharedLoggerManager.mdcError("Onboarding Welcome Screen: Invalid JSON Object received.", e)
            return ServiceResult.FAILURE("")
        }

        // The params are applied and saved before the ping test. A server that fails the ping
        // therefore still leaves the new settings in AppConfig and in shared preferences, even
        // though the result is a failure. persistConnectionSettings reads
        // AppConfig.connectionSettings, so it stays after processOnboardingParams.
        AppConfig.getInstance().processOnboardingParams(jsonObject, true)
        persistConnectionSettings()

        // Ping test
        try {
            val serverURL = jsonObject.getString("CpmsURL")
            if (!NetworkUtil.pingTest(serverURL, null)) {
                val message = context.getString(R.string.server_unreachable_key)
                return ServiceResult.FAILURE(message)
            }
        } catch (e: Exception) {
            // An exception during the ping, such as a missing CpmsURL, is only logged and the scan
            // still ends in success.
            SharedLoggerManager.mdcError("Error occured in ping test", e)
        }
        return ServiceResult.SUCCESS(true)
    }
    /**
     * Dispatches on the format chosen by getContentFormat. URL, URL_SIGNED and NONE have no parser
     * here and yield null, which validateBarcode reports with the message still empty from its
     * reset.
     */
    private fun parseQRCode(qrScanResult: String): Map<String, String?>? {
        val contentFormat = getContentFormat(qrScanResult)

        val params = when (contentFormat) {
            ContentFormat.JSON -> parseQRCodeJson(qrScanResult)
            ContentFormat.SIMPLIFIED_JSON -> parseQRCodeJsonSimplified(qrScanResult, false)
            ContentFormat.SIGNED_JSON -> parseQRCodeJsonSigned(qrScanResult)
            ContentFormat.MDK_URL -> parseQRCodeUrl(qrScanResult)
            ContentFormat.MDK_URL_SIGNED -> parseQRCodeUrlSigned(qrScanResult)
            else -> {
                null
            }
        }
        return params
    }

    /**
     * Checks only that org.json can parse the text as an object, so a JSON array or a scalar
     * returns false.
     */
    private fun isJSONValid(jsonString: String): Boolean {
        return try {
            JSONObject(jsonString)
            true
        } catch (ex: JSONException) {
            false
        }
    }

    /**
     * Resolves a code that carries only mobileServicesHost by downloading that host's well-known
     * configuration and reading it like a full JSON code. isSignedFashionToken is false for a
     * plain scanned code, which applies the SignedOnly policy. The signed JWT path passes true,
     * having already checked the signature.
     */
    private fun parseQRCodeJsonSimplified(barcode: String, isSignedFashionToken: Boolean = true): Map<String, String?>? {
        if (!isSignedFashionToken) {
            // If org.json cannot parse onboardingParams, a JSONException is thrown out to
            // validateBarcode.
            val jsonObjectConfig = JSONObject(AppConfig.getInstance().onboardingParams)
            if (jsonObjectConfig.optString("SignedQRCodeOption") == "SignedOnly") {
                SharedLoggerManager.mdcError("An Signed QR code is required")
                val context = AppConfig.getInstance().applicationContext
                scanQRCodeErrorMsg = context?.getString(R.string.signed_qr_required)
                return null
            }
        }

        val mobileServiceHost: String
        // When the text is not a JSON object, the host is read from its query string (the text
        // after '?', with pairs split on '&'). Otherwise it comes from the JSON field. A missing
        // value becomes an empty string, which fails the host check below.
        if (!isJSONValid(barcode)) {
            val params = parseStringQRResult(barcode)
            mobileServiceHost = params?.get(ATTR_MOBILE_HOST) ?: ""
        } else {
            val json = Json.Default.parseToJsonElement(barcode).jsonObject
            mobileServiceHost = json[ATTR_MOBILE_HOST]?.jsonPrimitive?.contentOrNull ?: ""
        }

        // The host must be non-empty and allowed by AppConfig before any request is made. Only a
        // JSONException is caught here, so a SimplifiedQRException from fetchWellKnownJson
        // propagates to the caller.
        val res = if (mobileServiceHost.isNotEmpty() && AppConfig.getInstance().isHostAllowed(mobileServiceHost)) {
            try {
                val json = fetchWellKnownJson(mobileServiceHost)
                val mdkJson = JSONObject(json).convertWellKnownJsonToMdkJson()
                parseJsonQRResult(mdkJson)
            } catch (e: JSONException) {
                SharedLoggerManager.mdcError("Parsing of the Simplified QRCode result failed - Invalid onboarding params")
                val context = AppConfig.getInstance().applicationContext
                scanQRCodeErrorMsg = context?.getString(R.string.invalid_qr_message)
                null
            }
        } else {
            SharedLoggerManager.mdcError("Fetch onboarding params result failed - Host is empty or not allowed.")
            val context = AppConfig.getInstance().applicationContext
            scanQRCodeErrorMsg = context?.getString(R.string.invalid_qr_message)
            null
        }

        return res
    }

    /**
     * Renames key old to new in place and keeps its value. An absent old key leaves the object
     * unchanged, and an existing new key is overwritten. Returns the receiver so calls can be
     * chained.
     */
    private fun JSONObject.updateJSONObjectKey(old : String, new : String) : JSONObject {
        if (has(old)) {
            val value = get(old)
            remove(old)
            put(new, value)
        }
        return this
    }

    /**
     * Mutates the fetched well-known configuration so parseJsonQRResult can read it. appId becomes
     * appID and authConfig becomes auth. The oauth2 fields of the first auth entry's config get
     * dotted names, for example oauth2TokenEndpoint becomes oauth2.tokenEndpoint. Throws if auth
     * is not an array, is empty, or has a first entry without a config object.
     */
    private fun JSONObject.convertWellKnownJsonToMdkJson(): JSONObject {
        updateJSONObjectKey("appId", "appID")
        updateJSONObjectKey("authConfig", "auth")
        val authJson = (getJSONArray("auth").get(0) as JSONObject).getJSONObject("config")
        authJson.updateJSONObjectKey("oauth2Clients", "oauth2.clients")
        authJson.updateJSONObjectKey("oauth2TokenEndpoint", "oauth2.tokenEndpoint")
        authJson.updateJSONObjectKey("oauth2AuthorizationEndpoint", "oauth2.authorizationEndpoint")
        authJson.updateJSONObjectKey("oauth2EndUserUI", "oauth2.endUserUI")
        return this
    }

    /**
     * Downloads the configuration from the host's fixed well-known path, built by joining scheme,
     * host and URL_SUFFIX_SIMPLIFIED_QR with '/', and returns the body text. runBlocking on the IO
     * dispatcher blocks the calling thread until the response arrives. An empty host, a request
     * failure and a null body all surface as AppConfigException.SimplifiedQRException.
     */
    private fun fetchWellKnownJson(host : String, scheme: String = "https"): String {
        val handler = CoroutineExceptionHandler { _, exception ->
            throw AppConfigException.SimplifiedQRException(exception.message)
        }

        val json = runBlocking(Dispatchers.IO + handler) {
            if (host.isEmpty()) {
                throw AppConfigException.SimplifiedQRException("Host is empty and cannot fetch onboarding params.")
            }

            val url = "$scheme://$host/$URL_SUFFIX_SIMPLIFIED_QR"
            val request = Request.Builder()
                .url(url)
                .build()

            val client = OkHttpClient.Builder()
                .build()

            try {
                // use closes the response after the whole body has been read as text.
                return@runBlocking client.newCall(request).execute().use { response ->
                    response.body?.string() ?: throw AppConfigException.SimplifiedQRException("Fetched simplified Json response body is null.")
                }
            } catch (exception: Exception) {
                throw AppConfigException.SimplifiedQRException(exception.message ?: "Fetched simplified Json error.")
            }
        }

        return json
    }

    /**
     * Handles a bare JWT. The UnsignedOnly policy rejects it, and an empty public key fails early.
     * Otherwise verifySignedString checks the token against SDKInitializer's public key, and any
     * AppConfigException from this block maps to the signature-failed message. The payload is
     * decoded as UTF-8 JSON; with mobileServicesHost it goes through the simplified fetch,
     * otherwise straight to parseJsonQRResult. Other exceptions keep their own message.
     */
    private fun parseQRCodeJsonSigned(signedFashionToken: String):
        Map<String, String?>? {
        try {
            val jsonObject = JSONObject(AppConfig.getInstance().onboardingParams)
            if (jsonObject.optString("SignedQRCodeOption") == "UnsignedOnly") {
                SharedLoggerManager.mdcError("An unsigned QR code is required")
                val context = AppConfig.getInstance().applicationContext
                scanQRCodeErrorMsg = context?.getString(R.string.unsigned_qr_required)
                return null
            } else if (SDKInitializer.getPubKey() == "") {
                SharedLoggerManager.mdcError("PEM file could not be read! Check if the file exists and is not empty")
                val context = AppConfig.getInstance().applicationContext
                scanQRCodeErrorMsg = context?.getString(R.string.PEM_file_could_not_be_read)
                return null
            } else {
                AppConfig.getInstance().verifySignedString(signedFashionToken, SDKInitializer.getPubKey()!!)
                // A JWT has the form header.payload.signature, so index 1 is the payload that
                // carries the onboarding JSON.
                var segmentArray = signedFashionToken.split(".")
                val byteData = AppConfig.getInstance().getBase64DecodeBytes(segmentArray[1], true)
                val qrString = String(byteData, Charsets.UTF_8)
                val decodedJson = JSONObject(qrString)
                return if (decodedJson.has(ATTR_MOBILE_HOST)) {
                    parseQRCodeJsonSimplified(decodedJson.toString(), true)
                } else {
                    parseJsonQRResult(decodedJson)
                }
            }
        } catch (ex: AppConfigException) {
            SharedLoggerManager.mdcError("Signature Verification Failed")
            val context = AppConfig.getInstance().applicationContext
            scanQRCodeErrorMsg = context?.getString(R.string.signature_verification_failed)
        } catch (ex: Exception) {
            SharedLoggerManager.mdcError("Parsing of the QRCode result failed - Invalid onboarding params")
            scanQRCodeErrorMsg = ex.message
        }

        return null
    }

    /**
     * Handles an app-scheme URL whose query is jws followed by a token. It runs the same policy
     * and key checks as parseQRCodeJsonSigned, then checks the scheme, verifies the token after
     * the prefix and decodes its payload. A payload with all required QR fields is copied into the
     * result map. One that names mobileServicesHost is resolved through the well-known fetch.
     * Anything else fails with the invalid-QR message.
     */
    private fun parseQRCodeUrlSigned(uriWithSignedFashionToken: String):
        Map<String, String?>? {
        try {
            val jsonObject = JSONObject(AppConfig.getInstance().onboardingParams)
            if (jsonObject.optString("SignedQRCodeOption") == "UnsignedOnly") {
                SharedLoggerManager.mdcError("An unsigned QR code is required")
                val context = AppConfig.getInstance().applicationContext
                scanQRCodeErrorMsg = context?.getString(R.string.unsigned_qr_required)
                return null
            } else if (SDKInitializer.getPubKey() == "") {
                SharedLoggerManager.mdcError("PEM file could not be read! Check if the file exists and is not empty")
                val context = AppConfig.getInstance().applicationContext
                scanQRCodeErrorMsg = context?.getString(R.string.PEM_file_could_not_be_read)
                return null
            } else {
                val appId = getAndCheckURlScheme(uriWithSignedFashionToken)
                val jwsPrefix = "$appId$IDENTIFIER$ATTR_JWS="
                val jws = uriWithSignedFashionToken.substring(
                    jwsPrefix.length)
                AppConfig.getInstance().verifySignedString(jws, SDKInitializer.getPubKey()!!)
                var segmentArray = jws.split(".")
                var segment = segmentArray[1]
                val byteData = AppConfig.getInstance().getBase64DecodeBytes(segment, true)
                val qrString = String(byteData, Charsets.UTF_8)
                val decodedJson = JSONObject(qrString)
                val validatedJson = if (isValidQRCodeScanResult(decodedJson)) decodedJson else null
                if (validatedJson != null) {
                    val params = hashMapOf<String, String?>()

                    // Each key is copied under its result name, and multiUser becomes
                    // MultiUserEnabled. optString gives an empty string for an absent key, which
                    // is stored as null. An absent ServerUrl therefore lets
                    // SapCloudPlatformEndpoint supply CpmsURL later.
                    for (entry in mapOf("ServerUrl" to "ServerUrl", "AppId" to "AppId",
                            "AuthorizationEndpointUrl" to "AuthorizationEndpointUrl",
                            "SapCloudPlatformEndpoint" to "SapCloudPlatformEndpoint",
                            "ClientId" to "ClientId", "RedirectUrl" to "RedirectUrl",
                            "TokenUrl" to "TokenUrl", "multiUser" to "MultiUserEnabled").entries) {
                        val value = validatedJson.optString(entry.key)
                        params[entry.value] = if (value.isNotEmpty()) value else null
                    }
                    return params
                } else if (qrString.contains(ATTR_MOBILE_HOST)) {
                    // A failed fetch is ignored so control falls through to the invalid-QR message
                    // below. A host that is empty or not allowed takes the same path.
                    try {
                        val host = JSONObject(qrString)[ATTR_MOBILE_HOST] as String
                        if (host.isNotEmpty() && AppConfig.getInstance().isHostAllowed(host)) {
                            val parseResult = parseJsonQRResult(JSONObject(fetchWellKnownJson(host)).convertWellKnownJsonToMdkJson())
                            return parseResult
                        }
                    } catch (e: AppConfigException.SimplifiedQRException) {
                        // NoOp
                    }

                    SharedLoggerManager.mdcError("Parsing of the Simplified Signed URL result failed - Invalid onboarding params")
                    val context = AppConfig.getInstance().applicationContext
                    scanQRCodeErrorMsg = context?.getString(R.string.invalid_qr_message)
                    return null
                } else {
                    SharedLoggerManager.mdcError("Parsing of the QRCode result failed - Invalid onboarding params")
                    val context = AppConfig.getInstance().applicationContext
                    scanQRCodeErrorMsg = context?.getString(R.string.invalid_qr_message)
                    return null
                }
            }
        } catch (ex: AppConfigException) {
            SharedLoggerManager.mdcError("Signature Verification Failed")
            val context = AppConfig.getInstance().applicationContext
            scanQRCodeErrorMsg = context?.getString(R.string.signature_verification_failed)
            return null
        } catch (ex: Exception) {
            SharedLoggerManager.mdcError("Parsing of the QRCode result failed - Invalid onboarding params")
            scanQRCodeErrorMsg = ex.message
            return null
        }
    }

    private fun getAndCheckURlScheme(uriWithSignedFashionToken: String): String {
        val uri: URI
        try {
            uri = URI(uriWithSignedFashionToken)
        } catch (ex: URISyntaxException) {
            SharedLoggerManager.mdcInfo("URI syntax is incorrect.", ex)
            throw Exception("URI syntax is incorrect.")
        }

        val appId = uri.scheme
        if (appId != CommonUtil.applicationURLScheme) {
            throw Exception(
                AppConfig.getInstance().applicationContext?.getString(R.string.invalid_url_scheme)
            )
        }
        return appId
    }

    /**
     * Handles an unsigned app-scheme URL, and the SignedOnly policy rejects it. The query is read
     * as key=value pairs only when the text contains every required field name. If that yields
     * nothing, the mobileServicesHost argument is looked up and resolved through the well-known
     * fetch. If neither path yields params, the invalid-QR message is set and null is returned.
     */
    private fun parseQRCodeUrl(qrScanResult: String): Map<String, String?>? {
        val jsonObjectConfig = JSONObject(AppConfig.getInstance().onboardingParams)
        if (jsonObjectConfig.optString("SignedQRCodeOption") == "SignedOnly") {
            SharedLoggerManager.mdcError("A signed QR code is required")
            val context = AppConfig.getInstance().applicationContext
            scanQRCodeErrorMsg = context?.getString(R.string.signed_qr_required)
            return null
        }

        var scanResult: String? = qrScanResult
        var errorStr: String? = null
        var params: MutableMap<String, String?>? = null
        // Throws on a bad URI or a foreign scheme. The exception is not caught here and reaches
        // validateBarcode.
        getAndCheckURlScheme(scanResult!!)
        // This is a substring test over the whole text, not a check of parsed keys, so a field
        // name that appears inside a value also counts.
        val validatedJson = if (isValidQRCodeScanResult(scanResult)) scanResult else null
        if (validatedJson != null) {
            params = parseStringQRResult(validatedJson)
        }

        // if the params is null, try simplified.
        if (params == null) {
            if (qrScanResult.contains("$ATTR_MOBILE_HOST")) {
                val startIndex = qrScanResult.indexOf("?")
                if (startIndex < 0) {
                    return null
                }
                val argsString = qrScanResult.substring(startIndex + 1)
                if (argsString.isEmpty()) {
                    return null
                }
                // Scans each argument for mobileServicesHost and takes the text after its first
                // '=' as the host.
                val args = argsString.split("&") // Params always separated by & after ?
                for (arg in args) {
                    if (arg.contains("$ATTR_MOBILE_HOST")) {
                        val hostResult = arg.split("=")
                        val host = hostResult[1]
                        // A host that is not allowed is skipped and the loop goes on. For the
                        // first allowed host, errors from the fetch and from the key conversion
                        // propagate to validateBarcode; only parseJsonQRResult is guarded here.
                        if (AppConfig.getInstance().isHostAllowed(host)) {
                            val json = fetchWellKnownJson(host)
                            val mdkJson = JSONObject(json).convertWellKnownJsonToMdkJson()
                            val res = try {
                                parseJsonQRResult(mdkJson)
                            } catch (e: JSONException) {
                                SharedLoggerManager.mdcError("Parsing of the MDK Url Schema QRCode result failed - Invalid onboarding params")
                                val context = AppConfig.getInstance().applicationContext
                                scanQRCodeErrorMsg = context?.getString(R.string.invalid_qr_message)
                                null
                            }
                            return res
                        }
                    }
                }
            }
        }
        // if still null, set the error message.
        if (params == null) {
            SharedLoggerManager.mdcError("Parsing of the QRCode result failed - Invalid onboarding params")
            val context = AppConfig.getInstance().applicationContext
            scanQRCodeErrorMsg = context?.getString(R.string.invalid_qr_message)?:errorStr
        }
        return params
    }

    /**
     * Handles a full JSON code in the MDK layout: appID, auth[0].config with dotted oauth2 keys,
     * and an optional multiUser. The SignedOnly policy rejects it. A JSONException from the policy
     * text or from the code stores its message as the error.
     */
    private fun parseQRCodeJson(configuration: String): Map<String, String?>? {
        val params: Map<String, String?>?
        val jsonObject: JSONObject
        try {
            val jsonConfig = JSONObject(AppConfig.getInstance().onboardingParams)
            if (jsonConfig.optString("SignedQRCodeOption") == "SignedOnly") {
                SharedLoggerManager.mdcError("A signed QR code is required")
                val context = AppConfig.getInstance().applicationContext
                scanQRCodeErrorMsg = context?.getString(R.string.signed_qr_required)
                return null
            }
            jsonObject = JSONObject(configuration)
            params = parseJsonQRResult(jsonObject)
        } catch (ex: JSONException) {
            SharedLoggerManager.mdcInfo("Onboarding Welcome Screen: Invalid JSON Object received.", ex)
            scanQRCodeErrorMsg = ex.message
            return null
        }
        return params
    }

    /**
     * Classifies the scanned text. A JSON object is SIMPLIFIED_JSON when it has a top-level
     * mobileServicesHost key, and JSON otherwise. Anything else ends in the catch and is tested in
     * this order: a three-part JWT, an app URL with ://?jws=, an app URL with ://?, a valid URL
     * containing config?jws=, a valid URL containing config, and finally NONE. The order matters
     * because a signed app URL also contains ://?.
     */
    private fun getContentFormat(str: String): ContentFormat {
        try {
            // Any exception from parsing sends the input to the non-JSON checks in the catch block.
            val json = if (isJSONValid(str)) Json.Default.parseToJsonElement(str).jsonObject else null
            if (json != null && json.keys.contains(ATTR_MOBILE_HOST)) {
                return ContentFormat.SIMPLIFIED_JSON
            } else {
                // Also reached when json is null. For text that is not a JSON object this line
                // throws, and the catch takes over.
                Json.Default.parseToJsonElement(str).jsonObject
                return ContentFormat.JSON
            }
        } catch (e: Exception) {
            if (isJWT(str)) {
                return ContentFormat.SIGNED_JSON
            }

            if (str.contains("$IDENTIFIER$ATTR_JWS=")) {
                return ContentFormat.MDK_URL_SIGNED
            }

            if (str.contains(IDENTIFIER)) {
                return ContentFormat.MDK_URL
            }

            if (URLUtil.isValidUrl(str) && str.contains("$IDENTIFIER_GENERIC?jws=")) {
                return ContentFormat.URL_SIGNED
            }

            if (URLUtil.isValidUrl(str) && str.contains(IDENTIFIER_GENERIC)) {
                return ContentFormat.URL
            }
            return ContentFormat.NONE
        }
    }

    /**
     * Treats text as a JWT when it splits on '.' into exactly three parts, the first decodes to a
     * JSON header with an alg field, and the second decodes to a JSON object. The signature is not
     * checked here. For example, a.b gives two parts and returns false.
     */
    private fun isJWT(jwt: String): Boolean {
        val accessTokenArray = jwt.split(SIGNATURE_SEPARATOR)
        // Fast fail empty or "too short" Bearer token
        if (accessTokenArray.size != 3)
            return false

        try {
            var segment = accessTokenArray[0]
            var byteData = AppConfig.getInstance().getBase64DecodeBytes(segment, false)
            var decodedSegment = String(byteData, Charsets.UTF_8)
            // Valid token must have alg claim
            val header = JSONObject(decodedSegment)
            if (!header.has("alg"))
                return false
            segment = accessTokenArray[1]
            byteData = AppConfig.getInstance().getBase64DecodeBytes(segment, true)
            decodedSegment = String(byteData, Charsets.UTF_8)
            // Valid token's payload must be parsable Json String
            val payloadSegment = JSONObject(decodedSegment)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Saves AppConfig.connectionSettings as Gson JSON under the key ConnectionSettings in the
     * private ScannedSettings preferences. apply writes asynchronously, and with no application
     * context nothing is saved.
     */
    private fun persistConnectionSettings() {
        val connectionSettings = AppConfig.getInstance().connectionSettings
        // All connection parameters are JSON serializable. Convert to string as saved for future use.
        val gson = Gson()
        val jsonConnectionSettings = gson.toJson(connectionSettings)

        val context = AppConfig.getInstance().applicationContext
        val prefs = context?.getSharedPreferences("ScannedSettings", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor? = prefs?.edit()
        editor?.putString("ConnectionSettings", jsonConnectionSettings)
        editor?.apply()
    }

    // Returns true if all the params in the QR code are allowed settings.
    // Returns false even if any of the setting is not allowed.
    fun isConnectionSettingsAllowed(connectionParams: Map<String, String?>): Boolean {
        // Keys outside ALLOWED_SETTINGS, such as AppId, ClientId and MultiUserEnabled, are not
        // checked, and neither are null values. An empty map returns true.
        for ((key, value) in connectionParams) {
            if (null != value && ALLOWED_SETTINGS.contains(key)) {
                try {
                    if (!AppConfig.getInstance().isAllowedConnectionSetting(key, value)) {
                        SharedLoggerManager.mdcError("Allowing failed for " + key + ":" + value)
                        return false
                    }
                } catch (e: MalformedURLException) {
                    SharedLoggerManager.mdcError("URL allowing failed." + e.message)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Builds the QR-field map from the MDK JSON layout. appID maps to AppId. In auth[0].config,
     * oauth2.tokenEndpoint, oauth2.authorizationEndpoint and oauth2.endUserUI map to TokenUrl,
     * AuthorizationEndpointUrl and ServerUrl. The first oauth2.clients entry's clientID and
     * redirectURL map to ClientId and RedirectUrl. Empty strings are stored as null. Any
     * exception, such as a missing key or a wrong type, stops parsing and returns the map gathered
     * so far, and the absent keys later fail isAllConnectionParamsAvailable.
     */
    private fun parseJsonQRResult(jsonObj: JSONObject): Map<String, String?> {
        val params = hashMapOf<String, String?>()
        try {
            // Parse appID
            var value = jsonObj["appID"] as String
            params["AppId"] = if (value.isNotEmpty()) value else null // If empty, add null and show as error
            // Parse Auth
            val authArray = jsonObj["auth"] as JSONArray
            val authObject = authArray[0]
            if (null != authObject) {
                val authConfigJson = (authObject as JSONObject)["config"] as JSONObject
                for (entry in mapOf("oauth2.tokenEndpoint" to "TokenUrl",
                        "oauth2.authorizationEndpoint" to "AuthorizationEndpointUrl",
                        "oauth2.endUserUI" to "ServerUrl").entries) {
                    value = authConfigJson[entry.key] as String
                    params[entry.value] = if (value.isNotEmpty()) value else null
                }
                val authClientsArray = authConfigJson["oauth2.clients"] as JSONArray
                val authClientsObject = authClientsArray[0]
                val authClientsJsonObject = authClientsObject as? JSONObject
                if (null != authClientsJsonObject) {
                    for (entry in mapOf("clientID" to "ClientId", "redirectURL" to "RedirectUrl").entries) {
                        value = authClientsJsonObject[entry.key] as String
                        params[entry.value] = if (value.isNotEmpty()) value else null
                    }
                }
            }
            // multiUser must be the JSON boolean true to give the string true. A string value or
            // false gives false. A missing key throws, which leaves MultiUserEnabled unset.
            val multiUserEnabled = jsonObj["multiUser"]
            params["MultiUserEnabled"] = if (multiUserEnabled is Boolean && multiUserEnabled == true) "true" else "false"
        } catch (e: Exception) {
            val stack = e.stackTrace
            println(stack)
        }
        return params
    }

    /**
     * Parses the processing result from SCP/Simplified QR onboarding format into a set of key-value pairs.
     *
     * @param scanResult The result of QR code operation as a string with key-value pairs after '?',
     * separated by '&'.
     *
     * @return A map containing key-value pairs from the parsed URL.
     */
    private fun parseStringQRResult(scanResult: String): MutableMap<String, String?>? {
        val params = hashMapOf<String, String?>()
        var startIndex = scanResult.indexOf("?")
        if (startIndex < 0) {
            return null
        }
        val argsString = scanResult.substring(startIndex + 1)

        if (argsString.isEmpty()) {
            return null
        }
        val args = argsString.split("&")
        for (arg in args) {
            val params_split = arg.split("=")
            val key: String = params_split[0]
            if (params_split.size != 2 || params_split[1].isBlank()) {
                return null // if the required key is there but value is empty return null
            } else {
                params[stringQRKeyMapping(key)] = params_split[1]
            }
        }
        return params
    }

    /**
     *  Maps keys of string QR codes to their connection parameter names.
     */
    private fun stringQRKeyMapping(key: String): String {
        return when (key) {
            "multiUser" -> ("MultiUserEnabled")
            else -> key // For unknown entries and (usually) key == value
        }
    }

    /**
     * Substring check of the raw text for each required field name.
     */
    private fun isValidQRCodeScanResult(barcode: String): Boolean {
        for (field in requiredFieldsInQRCode) {
            if (!barcode.contains(field)) {
                return false
            }
        }

        return true
    }

    /**
     * Key-presence check on the decoded signed payload; the values may still be empty.
     */
    private fun isValidQRCodeScanResult(barcode: JSONObject): Boolean {
        for (field in requiredFieldsInQRCode) {
            if (!barcode.has(field)) {
                return false
            }
        }

        return true
    }

    /**
     * All six required connection keys must be present. Because a null put removes a key, this
     * also rejects params that parsed to null.
     */
    private fun isAllConnectionParamsAvailable(params: JSONObject): Boolean {
        for (field in requiredFieldsInConnectionParams) {
            if (!params.has(field)) {
                return false
            }
        }

        return true
    }

    override fun getCertificateProvider(): CertificateProvider {
        // return TLS Certificate support based on allowedCertificatesForCPMSLogin configuration
        if (AppConfig.getInstance().isCertificatesAllowedForCPmsLogin) {
            return super.getCertificateProvider()
        } else {
            // Certificates are not allowed; use the system certificate provider.
            return SystemCertificateProvider()
        }
    }

    /**
     * Client-certificate authentication always uses a ChooseCertificateProvider, whatever the
     * AppConfig flag checked in getCertificateProvider says.
     */
    override fun onCertificateSslClientAuthPrepared(): SslClientAuth {
        val certificateProvider = ChooseCertificateProvider()
        return SslClientAuth(certificateProvider)
    }

    /**
     * Returns the email unchanged unless the AppConfig flag of the same name is set, in which case
     * the base implementation produces the result.
     */
    override fun obfuscateEmail(email: String): String {
        return if (AppConfig.getInstance().obfuscateEmail) {
            super.obfuscateEmail(email)
        } else {
            email
        }
    }

    /**
     * Suppresses the base class timeout flow while WelcomeScreenActivity or VersionInfoActivity is
     * shown. Other activities get the base decision.
     */
    override fun shouldStartTimeoutFlow(activity: Activity): Boolean {
        return when (activity) {
            is WelcomeScreenActivity,
            is VersionInfoActivity -> false
            else -> super.shouldStartTimeoutFlow(activity)
        }
    }

    companion object {
        private const val SIGNATURE_SEPARATOR = "."
        private const val IDENTIFIER = "://?"
        private const val IDENTIFIER_GENERIC = "config"
        private const val ATTR_JWS = "jws"
        const val ATTR_MOBILE_HOST = "mobileServicesHost"
        private const val URL_SUFFIX_SIMPLIFIED_QR = "mobileservices/v1/.well-known/instance/configuration"

        /**
         * Only these QR fields are passed to AppConfig.isAllowedConnectionSetting by
         * isConnectionSettingsAllowed, and the list cannot be modified.
         */
        private val ALLOWED_SETTINGS: List<String> =
                Collections.unmodifiableList(listOf(
                        "ServerUrl",
                        "AuthorizationEndpointUrl",
                        "RedirectUrl",
                        "TokenUrl",
                        "SapCloudPlatformEndpoint"))
    }
}

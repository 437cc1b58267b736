// Stand-in for the outside library class com.sap.cloud.mobile.foundation.model.AppConfig:
// the application configuration (service URL, application ID, authentication) read from JSON.
package com.sap.cloud.mobile.foundation.model

import org.json.JSONArray
import org.json.JSONObject

class AppConfig private constructor(
    val serviceUrl: String,
    val appID: String,
    val applicationVersion: String?,
    val auth: JSONArray?
) {
    /** The formats of the onboarding QR code content. */
    enum class ContentFormat { JSON, SIMPLIFIED_JSON, SIGNED_JSON, MDK_URL, MDK_URL_SIGNED, URL, URL_SIGNED, NONE }

    companion object {
        @JvmStatic
        fun createAppConfigFromJsonString(json: String): AppConfig {
            val obj = JSONObject(json)
            return AppConfig(
                // a scanned code names its server as its auth's end-user UI, as the app reads it
                obj.optString("ServiceUrl", "").ifEmpty {
                    obj.optJSONArray("auth")?.optJSONObject(0)?.optJSONObject("config")?.optString("oauth2.endUserUI", "") ?: ""
                },
                obj.optString("appID", ""),
                if (obj.has("applicationVersion")) obj.optString("applicationVersion") else null,
                obj.optJSONArray("auth")
            )
        }
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies:
// the client policies retrieved from the server; only the passcode policy is carried.
package com.sap.cloud.mobile.foundation.settings.policies

import org.json.JSONObject

class ClientPolicies(val passcodePolicy: PasscodePolicy? = null) {
    /** The policies as JSON; a missing passcode policy is written as a disabled default one. */
    fun toStringWithDefaultValues(): String {
        val policy = passcodePolicy?.toJson() ?: PasscodePolicy(enabled = false).toJson()
        return JSONObject().put("passwordPolicy", policy).toString()
    }

    companion object {
        /** The policies from their JSON form ({"passwordPolicy": {"passwordPolicyEnabled": ..., ...}}). */
        @JvmStatic
        fun fromJson(json: JSONObject): ClientPolicies {
            val p = json.optJSONObject("passwordPolicy") ?: return ClientPolicies()
            val d = PasscodePolicy()
            return ClientPolicies(PasscodePolicy(
                p.optBoolean("passwordPolicyEnabled", false), p.optInt("passwordPolicyLockTimeout", d.lockTimeout),
                p.optInt("passwordPolicyMinLength", d.minLength), p.optBoolean("passwordPolicyLowerRequired"),
                p.optBoolean("passwordPolicyUpperRequired"), p.optBoolean("passwordPolicyDigitRequired"),
                p.optBoolean("passwordPolicySpecialRequired"), p.optBoolean("passwordPolicyFingerprintEnabled"),
                p.optInt("passwordPolicyMinUniqueChars", d.uniqueCharNumber), p.optInt("passwordPolicyRetryLimit", d.retryLimit),
                p.optBoolean("passwordPolicyIsDigitsOnly"), p.optBoolean("passwordPolicyLocalizingDigitsToLatin"),
                p.optInt("passwordPolicyExpiresInNDays", d.expiresInNDays),
                p.optBoolean("passwordPolicyDefaultPasswordAllowed", d.defaultPasswordEnabled)))
        }
    }
}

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
}

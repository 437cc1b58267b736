package com.sap.mdk.client.ui.onboarding

import org.json.JSONObject

/**
 * A bridge between MDK and the onboarding custom UI.
 * This bridge is used to pass parameters into the MDK client when configuring the UI
 * customization in onboarding screens
 *
 */
object OnboardingCustomizationBridge {

    /**
     * One process-wide value, null until config is first called and replaced by each later call.
     * Only config can set it.
     */
    var params: JSONObject? = null
        private set

    /**
     * Configure and customize the onboarding UI with the supplied parameters.
     * @param params Parameters which may be used to customize the onboarding UI
     */
    @JvmStatic
    fun config(params: JSONObject) {
        this.params = params
    }
}

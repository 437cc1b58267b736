// Stand-in for the outside library object com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer:
// starts the mobile services once per application, keeps the public key (PEM) used to check
// signed QR codes and registers the foreground-activity tracker.
package com.sap.cloud.mobile.foundation.mobileservices

import android.app.Application
import com.sap.cloud.mobile.foundation.authentication.AppLifecycleCallbackHandler

object SDKInitializer {
    private var pubKey: String? = null
    private var registeredWith: Application? = null
    private val services = mutableListOf<MobileService>()

    @JvmStatic
    fun start(application: Application, vararg services: MobileService, pemCertificate: String? = null) {
        if (registeredWith !== application) {
            application.registerActivityLifecycleCallbacks(AppLifecycleCallbackHandler.instance)
            registeredWith = application
        }
        pubKey = pemCertificate
        this.services.clear()
        services.forEach {
            it.init(application)
            this.services.add(it)
        }
    }

    @JvmStatic
    fun getPubKey(): String? = pubKey
}

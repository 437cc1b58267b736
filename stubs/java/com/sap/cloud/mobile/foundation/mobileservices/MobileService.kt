// Stand-in for the outside library class com.sap.cloud.mobile.foundation.mobileservices.MobileService:
// a service started by SDKInitializer.
package com.sap.cloud.mobile.foundation.mobileservices

import android.app.Application

abstract class MobileService {
    var application: Application? = null
        private set

    open fun init(application: Application) {
        this.application = application
    }
}

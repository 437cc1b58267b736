// Stand-in for the outside library class com.sap.cloud.mobile.foundation.settings.SharedDeviceService:
// the multi-user (shared device) service, named after the store key of the offline store; a
// plain stand-in that is only started.
package com.sap.cloud.mobile.foundation.settings

import com.sap.cloud.mobile.foundation.mobileservices.MobileService

class SharedDeviceService(val offlineStoreKeyName: String) : MobileService()

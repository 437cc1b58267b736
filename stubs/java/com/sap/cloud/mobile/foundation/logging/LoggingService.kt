// Stand-in for the outside library class com.sap.cloud.mobile.foundation.logging.LoggingService:
// the log upload service; a plain stand-in that is only started.
package com.sap.cloud.mobile.foundation.logging

import com.sap.cloud.mobile.foundation.mobileservices.MobileService

class LoggingService : MobileService()

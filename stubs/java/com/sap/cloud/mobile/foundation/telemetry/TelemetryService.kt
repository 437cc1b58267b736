// Stand-in for the outside library class com.sap.cloud.mobile.foundation.telemetry.TelemetryService:
// the usage telemetry service; a plain stand-in that is only started.
package com.sap.cloud.mobile.foundation.telemetry

import com.sap.cloud.mobile.foundation.mobileservices.MobileService

class TelemetryService : MobileService()

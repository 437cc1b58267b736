// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.core.BusinessDataMap:
// the data the steps of a running flow share.
package com.sap.cloud.mobile.flowv2.core

class BusinessDataMap : HashMap<String, Any?>()

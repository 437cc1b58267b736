// Stand-in for the outside library class com.sap.cloud.mobile.foundation.user.DeviceUser:
// a user of the device.
package com.sap.cloud.mobile.foundation.user

data class DeviceUser(val id: String, val email: String, val name: String)

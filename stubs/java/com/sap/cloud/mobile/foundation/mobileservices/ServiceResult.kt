// Stand-in for the outside library class com.sap.cloud.mobile.foundation.mobileservices.ServiceResult:
// the outcome of a service call, with data or a failure message.
package com.sap.cloud.mobile.foundation.mobileservices

sealed class ServiceResult<out T> {
    class SUCCESS<out T>(val data: T) : ServiceResult<T>()
    class FAILURE<out T>(val message: String) : ServiceResult<T>()
}

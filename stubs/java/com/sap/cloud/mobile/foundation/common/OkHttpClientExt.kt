// Stand-in for the outside library extension com.sap.cloud.mobile.foundation.common.addUniqueInterceptor:
// adds an interceptor to a copy of the client, replacing any interceptor of the same class.
package com.sap.cloud.mobile.foundation.common

import okhttp3.Interceptor
import okhttp3.OkHttpClient

fun OkHttpClient.addUniqueInterceptor(interceptor: Interceptor): OkHttpClient {
    val builder = newBuilder()
    builder.interceptors().removeAll { it.javaClass == interceptor.javaClass }
    builder.addInterceptor(interceptor)
    return builder.build()
}

// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.ext.FlowActionHandler:
// the app's hooks into the flows (extra steps, QR code check, certificates, e-mail display,
// timeout flow).
package com.sap.cloud.mobile.flowv2.ext

import android.app.Activity
import com.sap.cloud.mobile.foundation.authentication.CertificateProvider
import com.sap.cloud.mobile.foundation.authentication.ChooseCertificateProvider
import com.sap.cloud.mobile.foundation.authentication.SslClientAuth
import com.sap.cloud.mobile.foundation.authentication.SystemCertificateProvider
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult

open class FlowActionHandler {
    /** What a back press in the sign-in web view does. */
    open val onWebViewBackPressed: () -> Unit = {}

    /** Extra steps for the running flow; none by default. */
    open fun getFlowCustomizationStep(runningFlowName: String): MutableList<FlowCustomStep<*>> = mutableListOf()

    open fun validateBarcode(barcode: String): ServiceResult<Boolean> =
        if (barcode.isNotEmpty()) ServiceResult.SUCCESS(true) else ServiceResult.FAILURE("")

    open fun getCertificateProvider(): CertificateProvider = ChooseCertificateProvider()

    open fun onCertificateSslClientAuthPrepared(): SslClientAuth = SslClientAuth(SystemCertificateProvider())

    /** Keeps the first character of the name and the domain, e.g. "j***@example.com". */
    open fun obfuscateEmail(email: String): String {
        val at = email.indexOf('@')
        return if (at <= 0) email else email.substring(0, 1) + "***" + email.substring(at)
    }

    open fun shouldStartTimeoutFlow(activity: Activity): Boolean = true
}

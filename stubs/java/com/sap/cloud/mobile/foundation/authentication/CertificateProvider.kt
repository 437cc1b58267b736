// Stand-in for the outside library certificate providers of com.sap.cloud.mobile.foundation.authentication:
// where a client certificate for TLS client authentication comes from (the system key chain or
// the user's choice). Plain stand-ins: they only name the source.
package com.sap.cloud.mobile.foundation.authentication

interface CertificateProvider {
    val name: String
}

class SystemCertificateProvider : CertificateProvider {
    override val name: String = "system"
}

class ChooseCertificateProvider : CertificateProvider {
    override val name: String = "choose"
}

/** TLS client authentication with the certificate of the given provider. */
class SslClientAuth(val certificateProvider: CertificateProvider)

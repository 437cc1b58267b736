// Stand-in for the outside library class com.sap.cloud.mobile.foundation.model.AppConfigException
// and its throwing helpers: errors of reading or verifying an app configuration.
package com.sap.cloud.mobile.foundation.model

open class AppConfigException(message: String?) : Exception(message) {
    class InvalidPublicKey : AppConfigException("The public key is not valid.")
    class SignatureVerificationFail : AppConfigException("The signature verification failed.")
    class SimplifiedQRException(message: String?) : AppConfigException(message)
}

fun invalidPublicKey(): Nothing = throw AppConfigException.InvalidPublicKey()

fun signatureVerificationFail(): Nothing = throw AppConfigException.SignatureVerificationFail()

/*
 * Wraps a signature capture view and passes emptiness checks, transparent bitmap export, clearing
 * and value reads straight through to it.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.graphics.Bitmap

import com.sap.cloud.mobile.fiori.formcell.SignatureInfo

class FioriSignatureCaptureAdapter(
    val signaturePad: SignatureCaptureViewInternal
) {
    /**
     * Empty is just the negation of the pad's signed flag.
     */
    val isEmpty: Boolean get() = !signaturePad.isSigned

    fun getTransparentSignatureBitmap(trimBlankSpace: Boolean): Bitmap {
        return signaturePad.getTransparentSignatureBitmap(trimBlankSpace)
    }

    fun clearSignature() {
        signaturePad.clearSignature()
    }

    fun getValue(): SignatureInfo = signaturePad.value
}

/*
 * Receives each barcode that the Google Vision QR reader validates and logs its display value. It
 * stores the barcode both in the shared AppConfig instance and in a static pending slot, which
 * pendingBarcode() hands out once.
 */
package com.sap.mdk.client.ui.fiori.barcodescanner

import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.gms.vision.barcode.Barcode
import com.sap.cloud.mobile.onboarding.qrcodereader.google.BarcodeValidationException
import com.sap.cloud.mobile.onboarding.qrcodereader.google.QRCodeReaderActionHandler

/** Keeps the barcode validated by the QR code reader until it is picked up. */
class QRCodeReaderActionHandlerImpl : QRCodeReaderActionHandler {
    /**
     * The body throws neither declared exception itself, so any barcode passed in is accepted.
     */
    @Throws(BarcodeValidationException::class, InterruptedException::class)
    override fun validateBarcode(
        fragment: Fragment,
        barcode: Barcode
    ) {
        Log.i(TAG, "validating barcode: " + barcode.displayValue)
        pendingBarcode = barcode
        AppConfig.getInstance().barcode = barcode
    }

    companion object {
        private const val TAG = "QRCodeReaderAHandler"

        /**
         * Being static, this slot is shared by all handler instances, and a newer scan overwrites
         * one that has not been read yet.
         */
        private var pendingBarcode: Barcode? = null

        /** Return the pending barcode and clear it */
        @JvmStatic
        fun pendingBarcode(): Barcode? {
            // Because the slot is read and then cleared, a second call returns null until the next
            // validation.
            val barcode = pendingBarcode
            pendingBarcode = null
            return barcode
        }
    }
}

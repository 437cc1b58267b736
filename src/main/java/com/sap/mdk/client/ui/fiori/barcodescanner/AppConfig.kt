package com.sap.mdk.client.ui.fiori.barcodescanner

import com.google.android.gms.vision.barcode.Barcode

/**
 * Shared state of the barcode scanner: the callback of the latest create or check call, and the
 * last barcode the QR code reader validated.
 */
class AppConfig private constructor() {
    var callback: IBarcodeScannerCallback? = null
    var barcode: Barcode? = null

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}

package com.sap.cloud.mobile.fiori.compose.barcode.processor

import android.graphics.Bitmap
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * What the barcode scanner reports: a barcode read from the camera or from a picked image, the barcodes of one
 * frame (multi mode), a captured frame with its barcodes (image mode), or that a picked image held no barcode
 * (true when the listener handled it, else the scanner shows its not-found dialog).
 */
interface OnMultiBarCodeDetectorListener {
    fun onBarcodeDetected(barcode: Barcode) {}

    fun onBarcodeDetected(result: String) {}

    fun onBarcodeNotFound(): Boolean = false

    fun onMultiBarcodeDetected(barcodes: List<Barcode>) {}

    fun onMultiBarcodeCaptured(barcodeBitmap: Bitmap, barcodes: List<Barcode>) {}
}

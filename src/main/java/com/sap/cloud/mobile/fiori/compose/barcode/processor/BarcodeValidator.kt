package com.sap.cloud.mobile.fiori.compose.barcode.processor

/**
 * Filters detected barcodes: only a raw value it accepts reaches the scanner's listener.
 */
fun interface BarcodeValidator {
    fun isValid(rawValue: String): Boolean
}

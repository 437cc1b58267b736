package com.sap.cloud.mobile.fiori.compose.text.ui

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Told of each code the laser scanner read: its text and the barcode (null: the laser gives none).
 */
public fun interface OnScanResultListener {
  public fun onResult(result: String, barcode: Barcode?)
}

/**
 * How the barcode scanner text fields scan: with the camera only ([alwaysUseCamera]) or with the device's laser
 * scanner while it is enabled, and who hears of each code the laser reads outside a field's own request.
 *
 * @param intentOutputAction the intent action the laser scanner sends its reads under (null: the service's own)
 */
public class FioriBarcodeScannerManager(
  public val alwaysUseCamera: Boolean = false,
  public val intentOutputAction: String? = null,
  public val resultListener: ((String) -> Unit)? = null,
  public val scanResultListener: OnScanResultListener? = null
)

/** The manager the fields use when none is provided: the laser scanner while it is enabled, else the camera. */
public fun defaultLocalFioriBarcodeScannerManager(): FioriBarcodeScannerManager = FioriBarcodeScannerManager()

package com.sap.cloud.mobile.fiori.compose.text.ui

import android.content.Context
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.sap.cloud.mobile.device.LaserScanner
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeValidator

/** Told whether the laser scanner is enabled, at start and on each change. */
public fun interface OnStateChangedListener {
  public fun onStateChanged(enabled: Boolean)
}

public fun onStateChangedListener(listener: (Boolean) -> Unit): OnStateChangedListener =
  OnStateChangedListener(listener)

/**
 * The callback of a field's scan request: a code the validator accepts (any code without one) becomes the field's
 * value, with the cursor at its end.
 */
public fun barcodeScanCallback(
  barcodeValidator: BarcodeValidator?,
  onValueChange: (TextFieldValue) -> Unit
): (String) -> Unit = { code ->
  if (barcodeValidator == null || barcodeValidator.isValid(code)) {
    onValueChange(TextFieldValue(code, TextRange(code.length)))
  }
}

/**
 * The device's laser scanner service, shared by the barcode scanner text fields. While registered, each code the
 * laser reads goes to the callback of a pending [requestScan] (once) or, without one, to the registered result
 * listener; the state listeners started with [startService] hear whether the scanner is enabled.
 */
public class FioriLaserScannerServiceManager private constructor() : LaserScanner.Listener {
  private var resultListener: ((String) -> Unit)? = null
  private val stateListeners = LinkedHashMap<String, OnStateChangedListener>()
  private var scanRequest: ((String) -> Unit)? = null

  /**
   * Listens to the laser scanner. [intentOutputAction] is the action a scanner that broadcasts its reads sends them
   * under; the scanner here reports to its listeners directly.
   */
  public fun registerService(context: Context, resultListener: (String) -> Unit, intentOutputAction: String?) {
    this.resultListener = resultListener
    LaserScanner.addListener(this)
  }

  /** Keeps the state listener under its key (a field's) and tells it the scanner's state now. */
  public fun startService(context: Context, stateListener: Pair<String, OnStateChangedListener>) {
    stateListeners[stateListener.first] = stateListener.second
    stateListener.second.onStateChanged(LaserScanner.isEnabled())
  }

  public fun unregisterService(context: Context) {
    LaserScanner.removeListener(this)
    resultListener = null
    stateListeners.clear()
    scanRequest = null
  }

  /** The next code the laser reads goes to [callback]. */
  public fun requestScan(context: Context, callback: (String) -> Unit) {
    scanRequest = callback
  }

  override fun onStateChanged(enabled: Boolean) {
    stateListeners.values.toList().forEach { it.onStateChanged(enabled) }
  }

  override fun onScanned(code: String) {
    val request = scanRequest
    scanRequest = null
    if (request != null) request(code) else resultListener?.invoke(code)
  }

  public companion object {
    private val instance = FioriLaserScannerServiceManager()

    @JvmStatic
    public fun getInstance(): FioriLaserScannerServiceManager = instance
  }
}

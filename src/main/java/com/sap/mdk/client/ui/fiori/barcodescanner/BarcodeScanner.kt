package com.sap.mdk.client.ui.fiori.barcodescanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.sap.cloud.mobile.fiori.common.Utility
import org.json.JSONObject

class BarcodeScanner
/**
 * Constructor for BarcodeScanner
 *
 * @param activity the activity hosting the BarcodeScanner
 */
(activity: Activity?) {
    /**
     * Creates the fragment that scans the barcode.
     *
     * @param properties not used at present.
     * @param scannerCallback a callback object that will be used by the fragment at completion.
     */
    fun create(properties: JSONObject?, scannerCallback: IBarcodeScannerCallback?) {
        // The callback lives in the shared AppConfig, so each create or check call replaces the
        // previous one. Permission results are reported through it later.
        AppConfig.getInstance().callback = scannerCallback
        if (_activity != null) {
            Utility.hideKeyboard(_activity)
            // create the scanner dialog window
            if (_activity is AppCompatActivity) {                var dialog = _dialog
                if (dialog == null) {
                    // A dialog that already exists, including one set through
                    // setQRCodeReaderDialog, is reused rather than replaced.
                    dialog = BarcodeDialogFragment()
                }
                _dialog = dialog
                if (_dialog != null) {
                    _dialog!!.show((_activity as AppCompatActivity?)!!.supportFragmentManager, "_mdk_barcode_")
                }
            }
        }
    }

    /**
     * Checks if barcode scanner is available.
     *
     * @param properties not used at present.
     * @param scannerCallback a callback object that will be used by the fragment at completion.
     */
    fun check(properties: JSONObject?, scannerCallback: IBarcodeScannerCallback?) {
        AppConfig.getInstance().callback = scannerCallback
        val activity = _activity
        // Throws if the scanner was built with a null activity. create instead does nothing in
        // that case.
        val hasCamera = activity!!.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA)
        if (hasCamera) {
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Camera permission has not been granted yet
                val appActivity = Utility.findActivity(activity)
                if (appActivity != null) {
                    // The answer comes later through onRequestPermissionsResult, which reports to
                    // the callback stored above.
                    ActivityCompat.requestPermissions(
                        appActivity,
                        arrayOf(Manifest.permission.CAMERA),
                        REQUEST_CODE.toInt()
                    )
                } else {
                    // Without an activity to ask from, the check ends as not granted.
                    val callback = AppConfig.getInstance().callback
                    callback?.finishedCheckingWithResults(false)
                }
            } else { // Camera permission is already granted. Notify the callback.
                val callback = AppConfig.getInstance().callback
                callback?.finishedCheckingWithResults(true)
            }
        } else { // The device has no camera.
            val callback = AppConfig.getInstance().callback
            callback?.finishedCheckingWithResults(false)
        }
    }

    fun setQRCodeReaderDialog(dialog: BarcodeDialogFragment?) {
        _dialog = dialog
    }

    private val _activity: Activity?
    private var _dialog: BarcodeDialogFragment? = null

    companion object {
        const val REQUEST_CODE: Short = 100

        /**
         * Handles the result of the camera permission request and notifies the callback.
         */
        @JvmStatic
        fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String?>,
            grantResults: IntArray,
            context: Context
        ) {
            var granted = false
            when (requestCode) {
                // Only a single result for REQUEST_CODE can count as granted. Other request codes,
                // or an empty or multiple result, still notify the callback, with false.
                REQUEST_CODE.toInt() -> {
                    if (grantResults.size == 1) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // On permission granted
                            granted = true
                        }
                    }
                }
            }
            // Notify the callback.
            if (AppConfig.getInstance().callback != null) {
                AppConfig.getInstance().callback!!.finishedCheckingWithResults(granted)
            }
        }
    }

    init {
        _activity = activity
    }
}

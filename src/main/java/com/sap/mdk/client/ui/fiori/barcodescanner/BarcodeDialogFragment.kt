package com.sap.mdk.client.ui.fiori.barcodescanner

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.gms.vision.barcode.Barcode
import com.sap.cloud.mobile.onboarding.qrcodereader.google.BarcodeValidationException
import com.sap.cloud.mobile.onboarding.qrcodereader.google.CameraFrameSource

/**
 * The scanner dialog BarcodeScanner.create shows. While it is shown the camera is open; the first barcode the
 * camera reads goes through QRCodeReaderActionHandlerImpl (which keeps it for the search views) and is reported to
 * the callback stored in AppConfig, and the dialog closes. Cancelling, or a barcode the handler rejects, is
 * reported as an error.
 */
class BarcodeDialogFragment : DialogFragment() {
    private var reported = false
    private var camera: CameraFrameSource? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        reported = false
        return AlertDialog.Builder(requireContext())
            .setTitle(TITLE)
            .setMessage(PROMPT)
            .setNegativeButton(android.R.string.cancel) { _, _ -> cancelScan() }
            .create()
    }

    override fun onStart() {
        super.onStart()
        camera = CameraFrameSource.start { finishScan(it) }
    }

    override fun onStop() {
        camera?.stop()
        camera = null
        super.onStop()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelScan()
    }

    private fun finishScan(barcode: Barcode) {
        try {
            QRCodeReaderActionHandlerImpl().validateBarcode(this, barcode)
            report { it.finishedScanningWithResults(barcode.displayValue) }
        } catch (e: BarcodeValidationException) {
            report { it.finishedScanningWithErrors(e.message ?: barcode.displayValue) }
        } catch (e: InterruptedException) {
            report { it.finishedScanningWithErrors(e.message ?: barcode.displayValue) }
        }
        dismissAllowingStateLoss()
    }

    private fun cancelScan() {
        report { it.finishedScanningWithErrors(CANCELLED) }
    }

    /** The callback hears of one scan once, whichever way the dialog ends. */
    private fun report(action: (IBarcodeScannerCallback) -> Unit) {
        if (reported) return
        reported = true
        AppConfig.getInstance().callback?.let(action)
    }

    companion object {
        private const val TITLE = "Scan Barcode"
        private const val PROMPT = "Point the camera at a barcode"
        private const val CANCELLED = "Barcode scan cancelled"
    }
}

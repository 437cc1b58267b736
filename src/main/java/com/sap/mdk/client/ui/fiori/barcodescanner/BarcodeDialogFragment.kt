package com.sap.mdk.client.ui.fiori.barcodescanner

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.gms.vision.barcode.Barcode
import com.sap.cloud.mobile.onboarding.qrcodereader.google.BarcodeValidationException

/**
 * The scanner dialog BarcodeScanner.create shows. No camera reader is available here, so the code
 * is entered into the dialog. The value goes as a barcode through QRCodeReaderActionHandlerImpl
 * (which keeps it for the search views) and is reported to the callback stored in AppConfig;
 * cancelling, or a barcode the handler rejects, is reported as an error.
 */
class BarcodeDialogFragment : DialogFragment() {
    private var reported = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        reported = false
        val input = EditText(requireContext())
        input.setHint(HINT)
        input.setSingleLine(true)
        return AlertDialog.Builder(requireContext())
            .setTitle(TITLE)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> finishScan(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> cancelScan() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelScan()
    }

    private fun finishScan(value: String) {
        if (value.isEmpty()) {
            cancelScan()
            return
        }
        val barcode = Barcode()
        barcode.rawValue = value
        barcode.displayValue = value
        barcode.format = Barcode.QR_CODE
        barcode.valueFormat = Barcode.TEXT
        try {
            QRCodeReaderActionHandlerImpl().validateBarcode(this, barcode)
            report { it.finishedScanningWithResults(barcode.displayValue) }
        } catch (e: BarcodeValidationException) {
            report { it.finishedScanningWithErrors(e.message ?: value) }
        } catch (e: InterruptedException) {
            report { it.finishedScanningWithErrors(e.message ?: value) }
        }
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
        private const val HINT = "Barcode value"
        private const val CANCELLED = "Barcode scan cancelled"
    }
}

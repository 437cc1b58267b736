package com.sap.mdk.client.ui.fiori.barcodescanner;

/**
 * Receives the outcome of BarcodeScanner.create (a scanned value or an error) and of
 * BarcodeScanner.check (whether the camera can be used).
 */
public interface IBarcodeScannerCallback {
    void finishedScanningWithResults(String value);

    void finishedScanningWithErrors(String error);

    void finishedCheckingWithResults(Boolean success);

    void finishedCheckingWithErrors(String error);
}

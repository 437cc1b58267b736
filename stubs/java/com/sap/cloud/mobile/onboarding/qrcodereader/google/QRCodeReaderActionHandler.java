// Stand-in for the outside library interface com.sap.cloud.mobile.onboarding.qrcodereader.google.QRCodeReaderActionHandler:
// the app's check of a barcode the QR code reader has read; it throws when the code is not accepted.
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

public interface QRCodeReaderActionHandler {
    void validateBarcode(Fragment fragment, Barcode barcode) throws BarcodeValidationException, InterruptedException;
}

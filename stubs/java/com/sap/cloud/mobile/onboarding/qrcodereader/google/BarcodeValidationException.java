// Stand-in for the outside library class com.sap.cloud.mobile.onboarding.qrcodereader.google.BarcodeValidationException:
// a read barcode was not accepted; the message says why.
package com.sap.cloud.mobile.onboarding.qrcodereader.google;

public class BarcodeValidationException extends Exception {
    public BarcodeValidationException(String message) {
        super(message);
    }
}

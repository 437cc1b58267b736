// Stand-in for the outside library class com.sap.cloud.mobile.foundation.common.EncryptionError:
// the checked error EncryptionUtil reports.
package com.sap.cloud.mobile.foundation.common;

public class EncryptionError extends Exception {
    public EncryptionError(String message) {
        super(message);
    }

    public EncryptionError(String message, Throwable cause) {
        super(message, cause);
    }
}

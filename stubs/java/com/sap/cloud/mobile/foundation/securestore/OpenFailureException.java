// Stand-in for the outside library class com.sap.cloud.mobile.foundation.securestore.OpenFailureException:
// a store could not be opened with the given key.
package com.sap.cloud.mobile.foundation.securestore;

public class OpenFailureException extends Exception {
    public OpenFailureException(String message) {
        super(message);
    }
}

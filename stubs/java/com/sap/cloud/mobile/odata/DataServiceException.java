// Stand-in for the outside library class com.sap.cloud.mobile.odata.DataServiceException:
// a failed data service request.
package com.sap.cloud.mobile.odata;

public class DataServiceException extends RuntimeException {
    public DataServiceException(String message) {
        super(message);
    }

    public DataServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}

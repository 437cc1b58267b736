// Stand-in for the outside library class com.sap.cloud.mobile.odata.offline.OfflineODataFailedRequest:
// a request of the store that failed, with its error code.
package com.sap.cloud.mobile.odata.offline;

public class OfflineODataFailedRequest {
    private final int errorCode;

    public OfflineODataFailedRequest(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

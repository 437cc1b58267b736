// Stand-in for the outside library class com.sap.cloud.mobile.odata.offline.OfflineODataSendStoreProgress:
// which store file is being sent.
package com.sap.cloud.mobile.odata.offline;

public class OfflineODataSendStoreProgress {
    private final int currentFileIndex;

    public OfflineODataSendStoreProgress(int currentFileIndex) {
        this.currentFileIndex = currentFileIndex;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.odata.offline.OfflineODataDelegate:
// what the offline store reports while it opens, downloads, uploads and sends itself.
package com.sap.cloud.mobile.odata.offline;

public abstract class OfflineODataDelegate {
    public void updateDownloadProgress(OfflineODataProvider provider, OfflineODataProgress progress) {
    }

    public void updateFileDownloadProgress(OfflineODataProvider provider, OfflineODataFileDownloadProgress progress) {
    }

    public void updateUploadProgress(OfflineODataProvider provider, OfflineODataProgress progress) {
    }

    public void updateFailedRequest(OfflineODataProvider provider, OfflineODataFailedRequest request) {
    }

    public void updateStoreState(OfflineODataProvider provider, OfflineODataStoreState state) {
    }

    public void updateSendStoreProgress(OfflineODataProvider provider, OfflineODataSendStoreProgress progress) {
    }
}

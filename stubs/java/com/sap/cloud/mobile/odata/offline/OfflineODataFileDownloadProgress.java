// Stand-in for the outside library class com.sap.cloud.mobile.odata.offline.OfflineODataFileDownloadProgress:
// bytes of the store file received so far and its size.
package com.sap.cloud.mobile.odata.offline;

public class OfflineODataFileDownloadProgress {
    private final long bytesReceived;
    private final long fileSize;

    public OfflineODataFileDownloadProgress(long bytesReceived, long fileSize) {
        this.bytesReceived = bytesReceived;
        this.fileSize = fileSize;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public long getFileSize() {
        return fileSize;
    }
}

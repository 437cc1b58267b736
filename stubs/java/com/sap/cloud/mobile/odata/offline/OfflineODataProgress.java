// Stand-in for the outside library class com.sap.cloud.mobile.odata.offline.OfflineODataProgress:
// bytes received and sent so far.
package com.sap.cloud.mobile.odata.offline;

public class OfflineODataProgress {
    private final long bytesReceived;
    private final long bytesSent;

    public OfflineODataProgress(long bytesReceived, long bytesSent) {
        this.bytesReceived = bytesReceived;
        this.bytesSent = bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }
}

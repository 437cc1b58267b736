// Stand-in for the outside library class com.sap.cloud.mobile.odata.offline.OfflineODataProvider:
// the offline OData store; a plain stand-in that only names its store and tells its delegate
// about its progress.
package com.sap.cloud.mobile.odata.offline;

public class OfflineODataProvider {
    private final String storeName;
    private final OfflineODataDelegate delegate;

    public OfflineODataProvider(String storeName, OfflineODataDelegate delegate) {
        this.storeName = storeName;
        this.delegate = delegate;
    }

    public String getStoreName() {
        return storeName;
    }

    public OfflineODataDelegate getDelegate() {
        return delegate;
    }
}

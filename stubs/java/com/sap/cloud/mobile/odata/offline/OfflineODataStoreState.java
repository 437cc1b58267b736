// Stand-in for the outside library enum com.sap.cloud.mobile.odata.offline.OfflineODataStoreState:
// the states of the offline store, named as MDKOfflineODataDelegate compares them.
package com.sap.cloud.mobile.odata.offline;

public enum OfflineODataStoreState {
    Opening,
    Initializing,
    InitialCommunication,
    FileDownloading,
    Downloading,
    Uploading,
    SendingStore,
    Open,
    Closed
}

// Stand-in for the outside library class com.sap.cloud.mobile.odata.offline.OfflineODataProvider:
// the offline OData store, passed to the delegate's progress callbacks; a plain stand-in.
package com.sap.cloud.mobile.odata.offline;

public class OfflineODataProvider {
}

// Stand-in for the outside library class com.sap.cloud.mobile.odata.DataQuery:
// a query, kept as its request path relative to the service root (e.g. "Customers?$top=10").
package com.sap.cloud.mobile.odata;

public class DataQuery {
    private final String requestPath;

    public DataQuery(String requestPath) {
        this.requestPath = requestPath;
    }

    public String getRequestPath() {
        return requestPath;
    }
}

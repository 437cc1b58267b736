// Stand-in for the outside library class com.sap.cloud.mobile.odata.QueryResult:
// the answer to a query, kept as the response body text.
package com.sap.cloud.mobile.odata;

public class QueryResult {
    private final String body;

    public QueryResult(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}

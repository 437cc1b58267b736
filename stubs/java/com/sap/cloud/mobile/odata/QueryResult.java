// Stand-in for the outside library class com.sap.cloud.mobile.odata.QueryResult:
// the answer to a query, kept as the response body text.
package com.sap.cloud.mobile.odata;

public class QueryResult {
    private final DataQuery query;
    private final String body;

    public QueryResult(DataQuery query, String body) {
        this.query = query;
        this.body = body;
    }

    public DataQuery getQuery() {
        return query;
    }

    public String getBody() {
        return body;
    }
}

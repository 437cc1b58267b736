// Stand-in for the outside library class com.sap.cloud.mobile.odata.OnlineODataProvider:
// talks to an OData service over HTTP. acquireToken fetches a CSRF token (a GET of the service
// root with "X-CSRF-Token: Fetch") into the session headers; executeQuery GETs the query's path
// below the service root and returns the body.
package com.sap.cloud.mobile.odata;

import com.sap.cloud.mobile.odata.http.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OnlineODataProvider {
    private final String serviceRoot;
    private final OkHttpClient client;
    private final HttpHeaders sessionHeaders = new HttpHeaders();

    /**
     * The name argument is ignored in this stub, whereas the library's constructor takes the
     * service name first and the service root second.
     */
    public OnlineODataProvider(String serviceRoot, String name, OkHttpClient client) {
        this.serviceRoot = serviceRoot.endsWith("/") ? serviceRoot : serviceRoot + "/";
        this.client = client;
    }

    public void acquireToken() {
        Request request = new Request.Builder().url(serviceRoot).header("X-CSRF-Token", "Fetch").build();
        try (Response response = client.newCall(request).execute()) {
            String token = response.header("X-CSRF-Token");
            if (token != null) {
                sessionHeaders.set("X-CSRF-Token", token);
            }
        } catch (IOException e) {
            throw new DataServiceException("Token request failed: " + e.getMessage(), e);
        }
    }

    public HttpHeaders getSessionHeaders() {
        return sessionHeaders;
    }

    /**
     * requestOptions is ignored and the body stays unparsed here; the library parses the response
     * into entities.
     */
    public QueryResult executeQuery(DataQuery query, HttpHeaders headers, RequestOptions requestOptions) {
        Request.Builder builder = new Request.Builder().url(serviceRoot + query.getRequestPath());
        for (Map.Entry<String, String> header : sessionHeaders.toMap().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.toMap().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new DataServiceException("HTTP " + response.code() + ": " + body);
            }
            return new QueryResult(body);
        } catch (IOException e) {
            throw new DataServiceException("Query failed: " + e.getMessage(), e);
        }
    }
}

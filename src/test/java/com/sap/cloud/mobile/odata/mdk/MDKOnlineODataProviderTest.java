/*
 * Starts a small HTTP service on a loopback port with the JDK's built-in HttpServer, points the
 * page's online provider at it, and then replays page calls that fetch a CSRF token and query an
 * entity set. The handler runs on the server's threads and logs each request, as method, path and
 * X-CSRF-Token header, into a copy-on-write list that the test reads after the calls. The service
 * root is stored under a name before the calls that use it, and the server is stopped after each
 * test.
 */
package com.sap.cloud.mobile.odata.mdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.cloud.mobile.odata.DataServiceException;
import com.sap.cloud.mobile.odata.QueryResult;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MDKOnlineODataProviderTest {
    /** The requests the service saw: "GET path token". */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Null until startService runs, which is why stop checks it.
     */
    HttpServer server;

    /** A small OData service: the root hands out a CSRF token, Products answers, anything else is 404. */
    String startService() throws Exception {
        // Port 0 lets the system pick a free port, and the returned URL reads the real port back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/odata/", exchange -> {
            String path = exchange.getRequestURI().toString();
            // A request without the header is logged with null in that place.
            requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("X-CSRF-Token"));
            byte[] body = "{\"d\":{\"results\":[{\"ProductID\":\"HT-1000\"},{\"ProductID\":\"HT-1001\"}]}}".getBytes(UTF_8);
            int code = 200;
            // The root answers with the token in a header and no body.
            if (path.equals("/odata/")) {
                exchange.getResponseHeaders().set("X-CSRF-Token", "token-7");
                body = new byte[0];
            } else if (!path.startsWith("/odata/Products")) {
                code = 404;
                body = "no such entity set".getBytes(UTF_8);
            }
            // A length of -1 tells HttpServer there is no response body; 0 would mean a chunked
            // body of any length.
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/odata/";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void tokenCsrfTokenAndQueryReachTheServiceTheSettingNames() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/odata.json");
        // The service root must be named before the calls that read it run.
        host.named.put("serviceRoot", startService());
        JSONArray calls = host.page.getJSONArray("Calls");
        for (int i = 6; i <= 9; i++) StartExample.call(host, calls.getJSONObject(i));
        // The connection is awaited by polling up to 100 times, 20 ms apart (about two seconds),
        // until a callback is recorded.
        for (int i = 0; i < 100 && host.calls.isEmpty(); i++) Thread.sleep(20);
        // One callback, with no arguments.
        assertEquals("[call()]", host.calls.toString());
        // Call ten returns the token the root handed out.
        assertEquals("token-7", StartExample.call(host, calls.getJSONObject(10)));
        StartExample.call(host, calls.getJSONObject(11));
        QueryResult result = (QueryResult) StartExample.call(host, calls.getJSONObject(12));
        assertTrue(result.getBody().contains("HT-1001"));
        // The query carries the token the session fetched.
        assertEquals("GET /odata/Products?$top=2 token-7", requests.get(requests.size() - 1));
        // Both of the first two requests went to the root with the header value Fetch.
        assertEquals("[GET /odata/ Fetch, GET /odata/ Fetch]", requests.subList(0, 2).toString());

        // An entity set the service does not have: the service's error comes back as a DataServiceException.
        StartExample.call(host, calls.getJSONObject(14));
        try {
            // Calls run through reflection, so the provider's exception arrives wrapped, and the
            // real one is the cause.
            StartExample.call(host, calls.getJSONObject(15));
            throw new AssertionError("no error");
        } catch (InvocationTargetException e) {
            assertEquals(DataServiceException.class, e.getCause().getClass());
            // The message joins the status code and the response body: 404 and no such entity set.
            assertEquals("HTTP 404: no such entity set", e.getCause().getMessage());
        }
    }
}

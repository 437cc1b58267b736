// Stand-in for the mobile services' push registration service (a backend outside this code): a small local HTTP
// server that keeps the device registrations RemoteNotificationClient sends it and answers from them.
// PUT <url>/push/applications/<application ID>/devices/<device ID> with the registration (JSON) keeps it (201);
// DELETE on the same path removes it (204), or answers 404 when that device is not registered;
// GET <url>/push/applications/<application ID>/devices lists the application's registrations.
package com.sap.cloud.mobile.foundation.remotenotification;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public final class PushRegistrationServer {
    private static final String PATH = "/push/applications/";
    private static HttpServer server;
    /** "application ID/device ID" to the registration the device sent. */
    private static final Map<String, JSONObject> registrations = new TreeMap<>();

    private PushRegistrationServer() {
    }

    /** Starts the server on a free port of this machine (once) and returns its URL, the service URL to register with. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext(PATH, PushRegistrationServer::handle);
            server.start();
        }
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The registrations kept, by "application ID/device ID". */
    public static synchronized Map<String, JSONObject> registrations() {
        return new TreeMap<>(registrations);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/devices/?", 2);
        String key = path[0] + "/" + (path.length > 1 ? path[1] : "");
        int status;
        String answer = "";
        synchronized (PushRegistrationServer.class) {
            try {
                switch (exchange.getRequestMethod()) {
                    case "PUT":
                        JSONObject registration = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                        registrations.put(key, registration.put("deviceId", path[1]));
                        status = 201;
                        break;
                    case "DELETE":
                        status = registrations.remove(key) != null ? 204 : 404;
                        break;
                    case "GET":
                        JSONArray list = new JSONArray();
                        for (Map.Entry<String, JSONObject> entry : registrations.entrySet())
                            if (entry.getKey().startsWith(path[0] + "/")) list.put(entry.getValue());
                        answer = list.toString();
                        status = 200;
                        break;
                    default:
                        status = 405;
                }
            } catch (Exception e) {
                status = 400;
                answer = String.valueOf(e.getMessage());
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

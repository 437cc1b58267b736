// Stand-in for the outside library class com.sap.cloud.mobile.odata.http.HttpHeaders:
// HTTP headers with names compared case-insensitively.
package com.sap.cloud.mobile.odata.http;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class HttpHeaders {
    private final Map<String, String> headers = new TreeMap<>();

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    public boolean has(String name) {
        return headers.containsKey(key(name));
    }

    public String get(String name) {
        return headers.get(key(name));
    }

    public void set(String name, String value) {
        headers.put(key(name), value);
    }

    /** All headers, names in lower case. */
    public Map<String, String> toMap() {
        return new TreeMap<>(headers);
    }
}

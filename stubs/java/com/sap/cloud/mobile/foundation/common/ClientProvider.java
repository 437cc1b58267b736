// Stand-in for the outside library class com.sap.cloud.mobile.foundation.common.ClientProvider:
// holds the one shared OkHttpClient of the app.
package com.sap.cloud.mobile.foundation.common;

import okhttp3.OkHttpClient;

public final class ClientProvider {
    private static OkHttpClient client;

    private ClientProvider() {
    }

    /** The client set last, or a plain client when none was set yet. */
    public static synchronized OkHttpClient get() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static synchronized void set(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}

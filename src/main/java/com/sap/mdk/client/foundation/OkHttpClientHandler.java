package com.sap.mdk.client.foundation;

import android.content.Context;

import org.json.JSONObject;

import okhttp3.OkHttpClient;

/**
 * Process-wide holder of the management connection: the client configured for the mobile services
 * host and application, and the client settings (policies) retrieved for it.
 */
public class OkHttpClientHandler {

    private static OkHttpClientHandler _instance;

    private JSONObject _settings;
    private OkHttpClient _managementClient;
    private String _cpmsHost;
    private String _applicationId;

    private OkHttpClientHandler() {
    }

    /** The context is not needed yet; the handler lives for the process. */
    public static synchronized OkHttpClientHandler getInstance(Context context) {
        if (_instance == null) {
            _instance = new OkHttpClientHandler();
        }
        return _instance;
    }

    public JSONObject getSettings() {
        return _settings;
    }

    public void setSettings(JSONObject settings) {
        _settings = settings;
    }

    void setManagement(OkHttpClient client, String cpmsHost, String applicationId) {
        _managementClient = client;
        _cpmsHost = cpmsHost;
        _applicationId = applicationId;
    }

}

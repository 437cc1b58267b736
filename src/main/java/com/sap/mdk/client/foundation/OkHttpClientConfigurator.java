package com.sap.mdk.client.foundation;

import android.content.Context;

import com.sap.cloud.mobile.foundation.authentication.OAuth2Token;
import com.sap.cloud.mobile.foundation.networking.AppHeadersInterceptor;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds and configures the OkHttp clients of the client: the MDK version header, the application
 * headers with the OAuth token, and the management connection kept in OkHttpClientHandler.
 */
public class OkHttpClientConfigurator {

    static final String MDK_VERSION_HEADER = "X-MDK-Version";

    private final Context _context;

    public OkHttpClientConfigurator(Context context) {
        _context = context;
    }

    /**
     * An interceptor that adds the MDK client version (from VersionInfo.json) to each request that
     * does not carry it yet. Without a context or version the requests stay unchanged.
     */
    public Interceptor addMDKVersionHeaderInterceptor() {
        final String version = _context == null ? null : VersionInfoBridge.getMDKClientVersion(_context);
        return chain -> {
            Request request = chain.request();
            if (version == null || request.header(MDK_VERSION_HEADER) != null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().header(MDK_VERSION_HEADER, version).build());
        };
    }

    /**
     * A client that sends the application headers (application ID from the settings, device ID), the
     * MDK version and the token as bearer authorization. allowCerts only says whether certificate
     * login is allowed; no client certificate is configured here.
     */
    public OkHttpClient createOkHttpClientWithAppHeader(String deviceId, OAuth2Token token, Map<String, String> settings, boolean allowCerts) {
        final String authorization = token == null || token.getAccessToken() == null ? null : "Bearer " + token.getAccessToken();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new AppHeadersInterceptor(settings.get("ApplicationID"), deviceId))
                .addInterceptor(addMDKVersionHeaderInterceptor());
        if (authorization != null) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                if (request.header("Authorization") != null) {
                    return chain.proceed(request);
                }
                return chain.proceed(request.newBuilder().header("Authorization", authorization).build());
            });
        }
        return builder.build();
    }

    /** Keeps the client as the management connection to the given mobile services host and app. */
    public void configureOkHttpClientForManagement(OkHttpClient client, String cpmsHost, String appId) {
        OkHttpClientHandler.getInstance(_context).setManagement(client, cpmsHost, appId);
    }

    /** Drops the management connection and the settings retrieved for it. */
    public void resetOkHttpClientForManagment() {
        OkHttpClientHandler handler = OkHttpClientHandler.getInstance(_context);
        handler.setManagement(null, null, null);
        handler.setSettings(null);
    }
}

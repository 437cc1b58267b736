// Stand-in for the outside library class com.sap.cloud.mobile.foundation.remotenotification.RemoteNotificationClient:
// registers the device's push token with the backend and removes it again. The stand-in's own
// requests: PUT (register, JSON body) and DELETE (unregister) on
// <backend URL>/push/applications/<application ID>/devices/<device ID>; a 2xx answer is success.
package com.sap.cloud.mobile.foundation.remotenotification;

import com.sap.cloud.mobile.foundation.common.SettingsParameters;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RemoteNotificationClient {
    private final OkHttpClient client;
    private final SettingsParameters settings;

    public RemoteNotificationClient(OkHttpClient client, SettingsParameters settings) {
        this.client = client;
        this.settings = settings;
    }

    public interface CallbackListener {
        void onSuccess();

        void onError(Throwable throwable);
    }

    private String deviceUrl() {
        return settings.getBackendUrl() + "/push/applications/" + settings.getApplicationId() + "/devices/"
                + (settings.getDeviceId() == null ? "" : settings.getDeviceId());
    }

    public void registerDeviceToken(String token, RemoteNotificationParameters parameters, CallbackListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("pushToken", token);
            body.put("deviceType", parameters.getDeviceType());
            body.put("formFactor", parameters.getFormFactor());
        } catch (JSONException e) {
            listener.onError(e);
            return;
        }
        send(new Request.Builder().url(deviceUrl())
                .put(RequestBody.create(body.toString(), MediaType.get("application/json"))).build(), listener);
    }

    public void unregisterDeviceToken(CallbackListener listener) {
        send(new Request.Builder().url(deviceUrl()).delete().build(), listener);
    }

    private void send(Request request, CallbackListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    listener.onSuccess();
                } else {
                    listener.onError(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}

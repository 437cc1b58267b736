package com.sap.mdk.client.foundation.push;

/**
 * Receives the push notification messages the app gets, e.g. the payload of a notification.
 */
public interface IEventCallback {

    void onMessage(Object data);
}

package com.sap.mdk.client.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.sap.cloud.mobile.foundation.remotenotification.PushRegistrationServer;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push from the page file: the token the messaging service stored is registered with (a local stand-in of) the push
 * registration service under the app and device, a notification is posted and read back, a message reaches the
 * event callback, unregistering removes the registration and a second unregister is refused by the service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationBridgeTest {

    static Object call(ExampleHostActivity host, int index) throws Exception {
        return StartExample.call(host, host.page.getJSONArray("Calls").getJSONObject(index));
    }

    /** Lets the main looper run until the registration service has answered. */
    static String answered(ExampleHostActivity host, int before) throws InterruptedException {
        for (int i = 0; i < 500 && host.calls.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(host.calls.toString(), before + 1, host.calls.size());
        return host.calls.get(before);
    }

    @Test
    public void registerNotifyMessageAndUnregister() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/push.json");
        for (int i = 0; i <= 3; i++) call(host, i);
        // before the messaging service has stored a token, registering is refused
        call(host, 6);
        assertEquals("onRejected(null, invalid token, java.lang.Exception: invalid token)", host.calls.remove(0));
        assertEquals(0, PushRegistrationServer.registrations().size());

        call(host, 4);
        assertEquals("fcm-token-1234", call(host, 5));
        call(host, 6);
        assertEquals("onResolve(fcm-token-1234)", answered(host, 0));
        JSONObject registration = PushRegistrationServer.registrations().get("com.example.orders/device-1");
        assertEquals("{\"pushToken\":\"fcm-token-1234\",\"deviceType\":\"Android\",\"formFactor\":\"phone\",\"deviceId\":\"device-1\"}",
                registration.toString());

        call(host, 7);
        StatusBarNotification[] shown = host.getSystemService(NotificationManager.class).getActiveNotifications();
        assertEquals(1, shown.length);
        Notification notification = shown[0].getNotification();
        assertEquals("MDK_Notification", notification.getChannelId());
        assertEquals("Order shipped", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Order 1 is on its way", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ExampleHostActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("orderId"));

        call(host, 11);
        call(host, 12);
        assertEquals("onMessage({orderId=1, status=shipped})", host.calls.get(1));

        call(host, 13);
        assertEquals("onResolve(null)", answered(host, 2));
        assertEquals(0, PushRegistrationServer.registrations().size());
        assertEquals(0, host.getSystemService(NotificationManager.class).getActiveNotifications().length);

        // the service answers from its registrations: the device is no longer registered
        call(host, 13);
        assertEquals("onRejected(null, HTTP 404, java.lang.Exception: java.io.IOException: HTTP 404)", answered(host, 3));
    }
}

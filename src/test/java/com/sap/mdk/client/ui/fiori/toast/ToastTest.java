/*
 * Runs the banner example page's scripted calls. The first shows a toast whose message and
 * sub-message share one text view with a close button, and the second dismisses it. A toast shown
 * with the application instead of an activity must neither appear nor throw.
 */
package com.sap.mdk.client.ui.fiori.toast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {
    @Test
    public void toastShowsMessageAndSubMessageWithItsCloseButtonAndIsDismissed() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/banner.json");
        // The page lists scripted calls: entry 0 shows the toast and entry 1 dismisses it.
        JSONArray calls = host.page.getJSONArray("Calls");
        View root = host.getWindow().getDecorView();
        StartExample.call(host, calls.getJSONObject(0));
        // Message and sub-message are one text, joined by a newline.
        assertNotNull(StartExample.find(root, "Order saved\n2 items"));
        assertNotNull(StartExample.find(root, "OK"));
        StartExample.call(host, calls.getJSONObject(1));
        assertNull(StartExample.find(root, "Order saved\n2 items"));

        // A toast without a parent to show in (no activity) shows nothing and does not throw.
        host.named.put("app", host.getApplication());
        // Creates a Toast with no constructor arguments and calls show with a message, the
        // application context and null.
        StartExample.call(host, new JSONObject("{\"Class\": \"com.sap.mdk.client.ui.fiori.toast.Toast\", \"New\": [], \"Call\": \"show\","
                + " \"Args\": [{\"Message\": \"Lost\"}, \"$app\", null]}"));
        assertNull(StartExample.find(root, "Lost"));
    }
}

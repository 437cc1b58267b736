/*
 * Shows a page with one KeyValue section and checks that its pairs show. Only a value with OnPress
 * is drawn as a link in the link color and reports a tap. Updating the model and reloading
 * replaces the pairs.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A KeyValue section: its pairs show, a value with OnPress is a link that reaches onPress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class KeyValueSectionTest {

    @Test
    public void pairsShowAndOnlyALinkValueReachesOnPress() {
        ExampleHostActivity host = StartExample.show("example/pages/keyvalue.json");
        View root = host.getWindow().getDecorView();
        // The section title, the keys and the plain values all show.
        for (String text : new String[] {"Details", "Supplier", "Acme", "Price", "120 EUR", "Website"})
            assertNotNull(text, StartExample.find(root, text));
        TextView link = (TextView) StartExample.find(root, "acme.example");
        // Link values take this fixed color, which sets them apart from plain values.
        assertEquals(Color.parseColor("#E9730C"), link.getCurrentTextColor());
        StartExample.tap(host, "Acme");
        // A plain value ignores taps.
        assertEquals(0, host.calls.size());
        StartExample.tap(host, "acme.example");
        // The link is pair 2 of section 0.
        assertEquals("onPress(0, 2, TextView \"acme.example\")", host.calls.get(0));
    }

    @Test
    public void updateAndReloadDataShowTheNewPairs() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/keyvalue.json");
        // update only replaces the model's data; the reload after it shows the new single pair.
        host.models[0].update(new JSONObject("{\"_Name\":\"Details\",\"items\":[{\"KeyName\":\"Stock\",\"Value\":\"7\"}]}"));
        host.models[0].reloadData(1);
        // The reload runs on the main looper, so it must be idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "Stock"));
        assertNull(StartExample.find(root, "Supplier"));
        assertNull(StartExample.find(root, "acme.example"));
    }
}

/*
 * Shows the analytics page with its card collection and checks three things: the shown card texts,
 * that a press records onPress with the card index, and that an empty redraw shows the
 * empty-section caption.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** AnalyticCardCollection through the example host: cards shown, a press reaches onPress with the card index. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class AnalyticCardCollectionSectionTest {

    @Test
    public void cardsShowAndAPressReportsTheCardIndex() {
        ExampleHostActivity host = StartExample.show("example/pages/analytics.json");
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "$1.2M"));
        assertNotNull(StartExample.find(root, "Last week"));
        StartExample.tap(host, "Returns");
        // Returns is tapped first, so host.calls holds card 1 before card 0.
        StartExample.tap(host, "Revenue");
        assertEquals(2, host.calls.size());
        // substring(0, 13) keeps just "onPress(0, 1,", so the description of the pressed view that
        // follows is not compared.
        assertEquals("onPress(0, 1,", host.calls.get(0).substring(0, 13));
        assertEquals("onPress(0, 0,", host.calls.get(1).substring(0, 13));
    }

    @Test
    public void noItemsWithACaptionShowTheEmptySectionCaption() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/analytics.json");
        // Redraws the first model with no items and a caption; once the looper has run, the
        // caption shows and the Revenue card is gone.
        host.models[0].redraw(new JSONObject("{\"_Name\": \"Cards\", \"items\": [], \"emptySectionCaption\": \"No cards\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "No cards"));
        assertNull(StartExample.find(root, "Revenue"));
    }
}

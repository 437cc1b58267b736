/*
 * Shows the card collection example page and checks that card taps and each card's primary and
 * secondary buttons reach the host's callbacks with the card index. It also checks that reloadData
 * with a smaller count removes the trailing cards from view.
 */
package com.sap.mdk.client.ui.fiorijc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectCardCollectionSectionTest {
    static final String PAGE = "example/pages/cards.json";

    @Test
    public void cardPressReachesTheCallback() {
        ExampleHostActivity host = StartExample.show(PAGE);
        StartExample.tap(host, "Replace filter");
        // Replace filter is the second card, so the press reports index 1; the section passes null
        // as the third argument.
        assertEquals("[onPress(0, 1, null)]", host.calls.toString());
    }

    @Test
    public void actionButtonsReachTheCallback() {
        ExampleHostActivity host = StartExample.show(PAGE);
        StartExample.tap(host, "Start");
        StartExample.tap(host, "Defer");
        StartExample.tap(host, "Order parts");
        // Start and Defer are the first card's primary and secondary buttons, and Order parts is
        // the second card's primary button.
        assertEquals("[onPrimaryAction(0, 0), onSecondaryAction(0, 0), onPrimaryAction(0, 1)]", host.calls.toString());
    }

    @Test
    public void reloadDataWithFewerRowsDropsTheExtraCards() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        // Uses the scripted-call format to run reloadData(1) on section 0, after which only the
        // first card, Inspect pump, may remain.
        StartExample.call(host, new JSONObject("{\"Section\": 0, \"Call\": \"reloadData\", \"Args\": [1]}"));
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "Inspect pump"));
        assertNull(StartExample.find(root, "Replace filter"));
        assertNull(StartExample.find(root, "Calibrate sensor"));
    }
}

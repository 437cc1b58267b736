package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Section header, header items, footer and the empty-section caption through the example host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class SectionHeaderFooterTest {

    @Test
    public void headerHeaderItemAndFooterPressesReachTheCallback() {
        ExampleHostActivity host = StartExample.show("example/pages/objects.json");
        StartExample.tap(host, "Add");
        assertEquals("headerItemPressed(0, /Actions/Add.action)", host.calls.get(host.calls.size() - 1));
        StartExample.tap(host, "See All");
        assertEquals("footerPressed(0)", host.calls.get(host.calls.size() - 1));
        // Section 1 has a header but no footer.
        StartExample.tap(host, "Details");
        assertEquals("headerPressed(1)", host.calls.get(host.calls.size() - 1));
    }

    @Test
    public void emptySectionShowsItsCaptionInsteadOfRows() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/filters.json");
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "No escalations"));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Ticket 1"));
        // Once rows come, a redraw without a caption swaps the empty row for the rows.
        host.models[1].redraw(new org.json.JSONObject().put("maxItemCount", 1).put("headerTitle", "Escalations"));
        assertNull(StartExample.find(host.getWindow().getDecorView(), "No escalations"));
    }
}

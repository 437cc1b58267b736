/*
 * Shows a page with a KPI header as section 0 and a KPI section as section 1. It checks that items
 * show and that only items with OnPress report taps. The header's spinner follows
 * updateProgressBar, and a redraw rebuilds the items. A progress value ending in a slash still
 * shows.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** KPIHeader and KPISection through the example host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class KPISectionTest {

    @Test
    public void itemsShowAndOnlyItemsWithOnPressReportTheirIndex() {
        ExampleHostActivity host = StartExample.show("example/pages/kpi.json");
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "Hours"));
        assertNotNull(StartExample.find(root, "Plant KPIs"));
        assertNotNull(StartExample.find(root, "All KPIs"));
        StartExample.tap(host, "Open Orders");
        StartExample.tap(host, "Margin");
        StartExample.tap(host, "Uptime");
        // Three taps yield two reports, each item 0 of its section, so one tapped item has no
        // OnPress and reports nothing.
        assertEquals("[onItemPress(0, 0), onItemPress(1, 0)]", host.calls.toString());
    }

    @Test
    public void progressBarFollowsTheHostAndRedrawRebuildsTheItems() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/kpi.json");
        View header = (View) host.models[0].getView();
        View bar = header.findViewById(R.id.circular_indeterminate);
        // The spinner starts hidden and stays GONE, taking no space, whenever progress is off.
        assertEquals(View.GONE, bar.getVisibility());
        host.models[0].updateProgressBar(true);
        assertEquals(View.VISIBLE, bar.getVisibility());
        host.models[0].updateProgressBar(false);
        assertEquals(View.GONE, bar.getVisibility());

        // The new items replace the old ones, so "Uptime" is gone after the redraw.
        host.models[1].redraw(new JSONObject("{\"_Name\": \"Section KPIs\", \"headerTitle\": \"Plant KPIs\","
                + " \"items\": {\"KPIItems\": [{\"CaptionLabel\": \"Scrap\", \"MetricItems\": [{\"Value\": \"3\"}]}]}}"));
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "Scrap"));
        assertNull(StartExample.find(root, "Uptime"));
    }

    @Test
    public void progressValueEndingInASlashShows() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/kpi.json");
        // The value "7/" has nothing after the slash, with ShowProgress on; the test passes as
        // long as the item still shows.
        host.models[0].redraw(new JSONObject("{\"_Name\": \"Header KPIs\", \"items\": {\"KPIItems\": ["
                + "{\"CaptionLabel\": \"Shifts\", \"ShowProgress\": true, \"MetricItems\": [{\"Value\": \"7/\"}]}]}}"));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Shifts"));
    }
}

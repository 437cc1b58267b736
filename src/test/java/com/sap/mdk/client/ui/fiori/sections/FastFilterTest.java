/*
 * Checks the fast-filter bar built from a page's filters. Each toggle makes the host's
 * filterUpdated callback receive the state of every filter on the bar, not just the changed one. A
 * filter set later through updateFilters shows on the bar and reports the same way.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fast-filter bar of a page: shown from "Filters", toggles reported through filterUpdated. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class FastFilterTest {

    /**
     * JSON of one reported filter; the %s is filled with true or false for isActive.
     */
    static final String OPEN = "{\"label\":\"Status\",\"displayValue\":\"Open\",\"type\":\"Filter\",\"filterProperty\":\"Status\",\"customQueryGroup\":\"\",\"returnValue\":\"Open\",\"isFavorite\":true,\"isActive\":%s}";
    /**
     * Every "Open" becomes "Closed", so displayValue and returnValue both change, while label and
     * filterProperty stay "Status".
     */
    static final String CLOSED = OPEN.replace("Open", "Closed");

    @Test
    public void togglingAFilterReportsAllFiltersWithTheirState() {
        ExampleHostActivity host = StartExample.show("example/pages/filters.json");
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Status: Open"));
        // The preselected filter is reported at once.
        assertEquals("filterUpdated([" + String.format(OPEN, false) + "," + String.format(CLOSED, true) + "])", host.calls.get(0));
        StartExample.tap(host, "Status: Open");
        // Open is now active, and Closed keeps its state and is still listed.
        assertEquals("filterUpdated([" + String.format(OPEN, true) + "," + String.format(CLOSED, true) + "])", host.calls.get(host.calls.size() - 1));
        StartExample.tap(host, "Status: Closed");
        // Tapping Closed turns it off while Open stays on, so each chip toggles on its own.
        assertEquals("filterUpdated([" + String.format(OPEN, true) + "," + String.format(CLOSED, false) + "])", host.calls.get(host.calls.size() - 1));
    }

    @Test
    public void updateFiltersReachesTheBarOfAMultiSectionPage() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/filters.json");
        // This filter has no caption, so it reports an empty label and the chip shows its
        // ReturnValue "High".
        host.table.updateFilters(new org.json.JSONObject("{\"Filters\":[{\"FilterType\":\"Filter\",\"FilterProperty\":\"Prio\",\"ReturnValue\":\"High\",\"IsFastFilter\":true}]}"));
        StartExample.tap(host, "High");
        // The new list replaces the old one, so only the Prio filter is reported.
        assertEquals("filterUpdated([{\"label\":\"\",\"displayValue\":\"High\",\"type\":\"Filter\",\"filterProperty\":\"Prio\",\"customQueryGroup\":\"\",\"returnValue\":\"High\",\"isFavorite\":true,\"isActive\":true}])", host.calls.get(host.calls.size() - 1));
    }
}

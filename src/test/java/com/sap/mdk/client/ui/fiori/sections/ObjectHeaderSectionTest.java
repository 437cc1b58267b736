/*
 * Shows the object header example page through the example host under Robolectric. It checks that
 * every configured text, status, tag and the KPI caption appear as views, and that the detail
 * image is shown with a drawable. It also checks that a tap on the KPI records onAnalyticViewPress
 * in the host's call log. A second case redraws the section from inline JSON and checks which
 * texts are gone. From a five-entry tag array that includes an empty string, only a, b and c are
 * shown.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sap.cloud.mobile.fiori.object.ObjectHeader;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An ObjectHeader: texts, statuses, tags, detail image and KPI detail view; a KPI press reaches onAnalyticViewPress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ObjectHeaderSectionTest {

    @Test
    public void headerShowsItsPartsAndTheKpiPressReachesTheCallback() {
        ExampleHostActivity host = StartExample.show("example/pages/objectheader.json");
        View root = host.getWindow().getDecorView();
        for (String text : new String[] {"Notebook 15", "HT-1000", "Intel i7, 16 GB", "Ships in 2 days",
                "A light notebook for the road.", "Available", "In stock", "New", "Sale", "Eco", "4.5", "Rating"})
            assertNotNull(text, StartExample.find(root, text));
        // Climbs exactly three parents from the headline text view to reach the ObjectHeader, so
        // the cast fails if the header nests that text at another depth.
        ObjectHeader header = (ObjectHeader) StartExample.find(root, "Notebook 15").getParent().getParent().getParent();
        assertTrue(header.getDetailImageView().isShown());
        assertNotNull(header.getDetailImageView().getDrawable());
        StartExample.tap(host, "Rating");
        // get(0) requires the KPI press to be the first recorded call, so showing the page must
        // record nothing.
        assertEquals("onAnalyticViewPress(0)", host.calls.get(0));
    }

    @Test
    public void redrawWithLabelsDropsBodyAndFootnoteAndCapsArrayTagsAtThree() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/objectheader.json");
        host.models[0].redraw(new JSONObject("{\"_Name\":\"Header\",\"items\":{\"HeadlineText\":\"Monitor\",\"BodyText\":\"27 inch\","
                + "\"Footnote\":\"Soon\",\"Tags\":[{\"Text\":[\"a\",\"\",\"b\",\"c\",\"d\"]}],\"Labels\":[{\"Text\":\"\"},{\"Text\":\"Refurbished\"}],"
                + "\"AnalyticView\":{\"_Type\":\"KPI\",\"KPI\":{\"CaptionLabel\":\"Score\"}}}}"));
        // Runs the pending main-looper work so the redraw's view updates are in place before the
        // lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        for (String text : new String[] {"Monitor", "a", "b", "c", "Refurbished", "Score"})
            assertNotNull(text, StartExample.find(root, text));
        // The old headline, the dropped body text and footnote, the fourth tag, the old status and
        // the old KPI caption must all be absent after the redraw.
        for (String text : new String[] {"Notebook 15", "27 inch", "Soon", "d", "Available", "Rating"})
            assertNull(text, StartExample.find(root, text));
        // Without an OnPress the KPI view is no link.
        StartExample.tap(host, "Score");
        assertEquals(0, host.calls.size());
    }
}

/*
 * Shows an activity indicator from banner.json call 13 and reads the dialog's single text view
 * after each call. It checks that a sub-text update replaces only the second line, that dismissal
 * closes the dialog and clears it from the indicator, and that a later show carries none of the
 * earlier text.
 */
package com.sap.mdk.client.ui.fiori.activityIndicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityIndicatorTest {
    /**
     * Text and sub-text share this one view, joined by a newline, as in "Loading\nProducts".
     */
    static String text(ActivityIndicatorDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.activity_indicator_textview)).getText().toString();
    }

    @Test
    public void indicatorShowsItsTextsUpdatesTheSubTextAndIsDismissed() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/banner.json");
        JSONArray calls = host.page.getJSONArray("Calls");
        StartExample.call(host, calls.getJSONObject(13));
        ActivityIndicator indicator = (ActivityIndicator) host.named.get("indicator");
        // The same dialog object is queried after call 14, so the update goes into the showing
        // dialog and not a new one.
        ActivityIndicatorDialog dialog = indicator.getIndicatorDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading\nProducts", text(dialog));
        StartExample.call(host, calls.getJSONObject(14));
        assertEquals("Loading\nCustomers", text(dialog));
        StartExample.call(host, calls.getJSONObject(15));
        assertFalse(dialog.isShowing());
        assertNull(indicator.getIndicatorDialog());

        // After dismiss the texts start over: a new indicator shows only what it is given.
        StartExample.call(host, new JSONObject("{\"On\": \"indicator\", \"Call\": \"show\", \"Args\": [{\"subText\": \"Orders\"}, \"$context\"]}"));
        // Only subText was given: no newline, and the earlier "Loading" is not kept.
        assertEquals("Orders", text(indicator.getIndicatorDialog()));
    }
}

/*
 * Follows the progress banner of banner.json through its calls. Call 2 shows it, and its action
 * label reports to the callback. Call 3 updates the sub-message. Calls 4 to 10 move to a second
 * page, where the banner is inserted after that page's progress bar. Call 11 dismisses it and
 * hides the bar, and call 12's update afterwards shows nothing.
 */
package com.sap.mdk.client.ui.fiori.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {
    @Test
    public void progressBannerShowsItsSubMessageUpdatesMovesToTheNextPageAndGoes() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/banner.json");
        JSONArray calls = host.page.getJSONArray("Calls");
        View root = host.getWindow().getDecorView();
        StartExample.call(host, calls.getJSONObject(2));
        // The message and sub-message are searched as one text joined by a newline, under the
        // window's decor view.
        assertNotNull(StartExample.find(root, "Uploading\n3 of 10 files"));
        StartExample.tap(host, "Stop");
        assertEquals("[onActionLabelPress()]", host.calls.toString());

        StartExample.call(host, calls.getJSONObject(3));
        assertNotNull(StartExample.find(root, "Uploading\n7 of 10 files"));

        // All of calls 4 to 10 run in order; afterwards the second page is held in host.named as
        // "page2".
        for (int i = 4; i <= 10; i++) StartExample.call(host, calls.getJSONObject(i));
        // On the next page the banner sits right after the page's progress bar.
        ViewGroup page2 = (ViewGroup) host.named.get("page2");
        // Index 0 is the page's progress bar and index 1 the banner, and the bar is visible while
        // the banner is shown.
        assertSame(BannerManager.INSTANCE.getProgressBanner(), page2.getChildAt(1));
        assertEquals(View.VISIBLE, page2.getChildAt(0).getVisibility());

        StartExample.call(host, calls.getJSONObject(11));
        assertNull(StartExample.find(root, "Uploading\n7 of 10 files"));
        assertNull(BannerManager.INSTANCE.getProgressBanner());
        // Dismissing the banner also hides the page's progress bar.
        assertEquals(View.GONE, page2.getChildAt(0).getVisibility());
        // A progress update after the banner is gone shows nothing.
        StartExample.call(host, calls.getJSONObject(12));
        // Nothing is shown because no banner remains to receive the update.
        assertNull(StartExample.find(root, "Uploading\n10 of 10 files"));
    }
}

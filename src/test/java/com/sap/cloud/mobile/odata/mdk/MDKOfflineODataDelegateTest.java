/*
 * Feeds offline store states and download progress to the offline delegate and reads the result in
 * two places: the text of the latest activity indicator dialog and the progress banner. The first
 * test replays the page's calls in file order, and the banner text is the indicator text with a
 * Synchronizing line in front. The second test builds the delegate directly, with its own text for
 * the downloading state, and feeds it one state and one progress value.
 */
package com.sap.cloud.mobile.odata.mdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import com.sap.cloud.mobile.odata.offline.OfflineODataProgress;
import com.sap.cloud.mobile.odata.offline.OfflineODataProvider;
import com.sap.cloud.mobile.odata.offline.OfflineODataStoreState;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.banner.BannerManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MDKOfflineODataDelegateTest {
    /**
     * Reads the text view of the most recently shown dialog, so it sees only the indicator
     * currently on top.
     */
    static String indicatorText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.activity_indicator_textview)).getText().toString();
    }

    @Test
    public void storeStatesAndDownloadProgressReachTheIndicatorAndTheProgressBanner() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/offline.json");
        JSONArray calls = host.page.getJSONArray("Calls");
        for (int i = 0; i <= 6; i++) StartExample.call(host, calls.getJSONObject(i));
        assertEquals("Opening the offline store…", indicatorText());
        StartExample.call(host, calls.getJSONObject(7));
        assertEquals("Preparing to download data…", indicatorText());
        // The banner puts Synchronizing and a newline in front of the indicator text.
        assertEquals("Synchronizing\nPreparing to download data…", BannerManager.INSTANCE.getFinalText());

        for (int i = 8; i <= 9; i++) StartExample.call(host, calls.getJSONObject(i));
        assertEquals("Downloaded 1.50 MB of data", indicatorText());
        // Here the banner text is found in the host's view tree rather than through BannerManager.
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Synchronizing\nDownloaded 1.50 MB of data"));
        // A smaller count than the last one is dropped.
        for (int i = 10; i <= 11; i++) StartExample.call(host, calls.getJSONObject(i));
        // Calls ten and eleven report a smaller count, so the text stays at the earlier 1.50 MB.
        assertEquals("Downloaded 1.50 MB of data", indicatorText());

        // The page's own text for the opened store replaces the default one.
        StartExample.call(host, calls.getJSONObject(12));
        assertEquals("Ready to work offline", indicatorText());
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Synchronizing\nReady to work offline"));
    }

    @Test
    public void aPercentSignInThePagesProgressTextIsShownAsIs() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/offline.json");
        // The page text has the placeholders {0} and {1} and a literal percent sign.
        MDKOfflineODataDelegate delegate = new MDKOfflineODataDelegate(host, new JSONObject("{\"DownloadingData\": \"{0} {1} (100% of the store)\"}"));
        OfflineODataProvider store = new OfflineODataProvider();
        // The store is put in the Downloading state before progress arrives.
        delegate.updateStoreState(store, OfflineODataStoreState.valueOf("Downloading"));
        delegate.updateDownloadProgress(store, new OfflineODataProgress(1500000, 0));
        // 1500000 bytes gives 1.50 MB, so {0} becomes 1.50 and {1} becomes MB, and the rest of the
        // template, percent sign included, stays as written.
        assertEquals("1.50 MB (100% of the store)", indicatorText());
    }
}

/*
 * Drives the runtime's offline screens from the page's call list and checks two things. The sync
 * screen stays open until finishUserSwitchSyncInProgress is called. The no-network screen's Try
 * Again button records a retry call and closes that screen. Each call goes through Screens.call,
 * which starts whatever activity the call opened, so find and texts see the new screen at once.
 */
package com.sap.mdk.client.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** showSyncInProgressScreen, finishUserSwitchSyncInProgress and showNoNetworkScreen from example/pages/offline-screens.json. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {
    final Screens screens = new Screens("example/pages/offline-screens.json");

    @Test
    public void offlineScreens() throws Exception {
        // The page's calls 0 and 1 are made before any screen is asked for, and call 3 is never
        // made in this test.
        screens.call(screens.host.page.getJSONArray("Calls").getJSONObject(0).toString());
        screens.call(screens.host.page.getJSONArray("Calls").getJSONObject(1).toString());

        // the sync screen stays until the runtime says the user switch's sync is done
        screens.call(screens.host.page.getJSONArray("Calls").getJSONObject(2).toString());
        // This instance is kept so that its isFinishing can be checked later, after top() has
        // moved on to another screen.
        OfflineInitSyncScreenActivity sync = screens.find(OfflineInitSyncScreenActivity.class);
        assertTrue(screens.texts(), screens.texts().contains("Initializing Offline Store"));
        // This call is written inline rather than taken from the page.
        screens.call("{\"On\": \"welcome\", \"Call\": \"finishUserSwitchSyncInProgress\"}");
        assertTrue(sync.isFinishing());

        // the no-network screen's button retries the upload of the pending transactions
        screens.call(screens.host.page.getJSONArray("Calls").getJSONObject(4).toString());
        String texts = screens.texts();
        assertTrue(texts, texts.contains("Network Error"));
        OfflineNetworkErrorScreenActivity noNetwork = screens.find(OfflineNetworkErrorScreenActivity.class);
        // The screen must still be open before the tap, so the isFinishing check that follows the
        // tap really shows the button's effect.
        assertFalse(noNetwork.isFinishing());
        screens.tap("Try Again");
        // The last entry of host.calls is the most recent callback call, so this proves the tap
        // made the retry call and nothing was recorded after it.
        assertEquals("retryUploadPendingTxns(null)", screens.host.calls.get(screens.host.calls.size() - 1));
        assertTrue(noNetwork.isFinishing());
    }
}

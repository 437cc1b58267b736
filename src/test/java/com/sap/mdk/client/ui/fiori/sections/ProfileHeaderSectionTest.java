/*
 * Shows the profile header example page and checks its texts, the initials and the state and
 * effect of the action buttons, which are located by content description. A dialer is registered
 * with Robolectric's package manager before the page is shown. This lets the Call button start a
 * dial intent, while Email stays disabled with no matching app. Details opens a dialog of extra
 * lines, and the progress bar's visibility is switched by the host.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** ProfileHeader through the example host: texts, initials, the action buttons and the progress bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ProfileHeaderSectionTest {

    /**
     * Searches content descriptions rather than visible text, because the action buttons carry
     * their label only there. The framework matches case-insensitively on contained text, so the
     * first match is taken, or null when there is none.
     */
    static View action(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void actionsSkipUnknownTypesAndEachButtonGetsItsOwnItem() {
        Intent dial = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+49 123 456"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers a resolver for exactly this dial intent, so the Call button finds an app to
        // handle it when the page is built.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addResolveInfoForIntent(dial, dialer);

        ExampleHostActivity host = StartExample.show("example/pages/profile.json");
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "Ada King Lovelace"));
        assertNotNull(StartExample.find(root, "AL"));
        assertFalse(action(root, "Email").isEnabled());      // no mail app
        assertFalse(action(root, "Video call").isEnabled()); // always off

        action(root, "Call").performClick();
        // Robolectric records started activities instead of launching them, so the next one is the
        // intent that the Call button fired.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:+49 123 456", started.getDataString());

        action(root, "Details").performClick();
        // Details opens a dialog rather than an activity, and ShadowDialog returns the most
        // recently shown one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(StartExample.find(dialog.getWindow().getDecorView(), "Shift: early"));
    }

    @Test
    public void progressBarFollowsTheHost() {
        ExampleHostActivity host = StartExample.show("example/pages/profile.json");
        View bar = host.findViewById(R.id.profile_header_progress_bar);
        assertEquals(View.GONE, bar.getVisibility());
        // The bar starts gone and becomes visible only once the host calls
        // updateProgressBar(true).
        host.models[0].updateProgressBar(true);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}

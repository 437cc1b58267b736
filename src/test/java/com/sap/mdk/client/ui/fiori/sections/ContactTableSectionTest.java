/*
 * Shows the contacts page and checks its contact cells. An action button starts the dialer, mail
 * or messages when an app for it exists, and it is disabled when there is no app or no value. A
 * row press records onPress, and the host can update and reload rows. installApp registers a fake
 * activity with the shadow package manager so that intents for an action and scheme resolve. cell
 * climbs from a headline to its ContactCell, and press clicks a button and returns the intent it
 * started, or null if it started none.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.sap.cloud.mobile.fiori.contact.ContactCell;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactTableSectionTest {
    static final String PAGE = "example/pages/contacts.json";

    /** Lets the device have an app for this action and URI scheme. */
    static void installApp(String action, String scheme) {
        // The component is named after the scheme, for example com.example.tel for tel, so each
        // install adds a distinct app.
        ComponentName app = new ComponentName("com.example." + scheme, "App");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        // Both the activity and its filter are registered, and the filter matches the action, the
        // default category and the scheme.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    static ContactCell cell(ExampleHostActivity host, String headline) {
        View view = StartExample.find(host.getWindow().getDecorView(), headline);
        while (!(view instanceof ContactCell)) view = (View) view.getParent();
        return (ContactCell) view;
    }

    static Intent press(ExampleHostActivity host, View button) {
        button.performClick();
        // Robolectric records started intents instead of starting them; this returns the next one,
        // or null if the click started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void actionsOpenDialerMailAndMessagesAndRowPressReachesCallback() throws Exception {
        installApp(Intent.ACTION_DIAL, "tel");
        installApp(Intent.ACTION_SENDTO, "mailto");
        installApp(Intent.ACTION_SENDTO, "smsto");
        ExampleHostActivity host = StartExample.show(PAGE);
        ContactCell ann = cell(host, "Ann Lee");
        // Fax is not a contact action: Phone, Email and Message take buttons 0, 1 and 2.
        Intent dial = press(host, ann.getContactActionView(0));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone number follows the tel: scheme unchanged, spaces included.
        assertEquals("tel:+49 30 1234", dial.getDataString());
        Intent mail = press(host, ann.getContactActionView(1));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:ann@example.com", mail.getDataString());
        assertEquals("smsto:+49 170 5555", press(host, ann.getContactActionView(2)).getDataString());
        // The cell has three action buttons, so index 3 gives null.
        assertNull(ann.getContactActionView(3));

        StartExample.tap(host, "Bo Kim");
        // The tapped contact is the second row, so onPress reports row 1.
        assertEquals("onPress(0, 1, ContactCell)", host.calls.get(host.calls.size() - 1));
    }

    @Test
    public void actionsWithoutAppOrValueAreDisabledAndDetailShowsItsText() {
        installApp(Intent.ACTION_DIAL, "tel");
        ExampleHostActivity host = StartExample.show(PAGE);
        ContactCell ann = cell(host, "Ann Lee");
        assertTrue(ann.getContactActionView(0).isEnabled());
        // No mail app on the device: the button is off and starts nothing.
        assertFalse(ann.getContactActionView(1).isEnabled());
        assertNull(press(host, ann.getContactActionView(1)));
        ContactCell bo = cell(host, "Bo Kim");
        // An empty phone number turns the button off even with a dialer.
        assertFalse(bo.getContactActionView(0).isEnabled());

        bo.getContactActionView(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second row's second button opens a dialog instead of starting an app, and its text
        // is checked after the looper runs.
        assertNotNull(StartExample.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Works Mondays only"));
    }

    @Test
    public void hostUpdatesAndReloadsRows() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        host.models[0].updateRow(1, new JSONObject("{\"Headline\": \"Bo Kim-Park\", \"Description\": \"Moved\"}"));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Bo Kim-Park"));
        // The update replaces both the headline and the description, so the row's old "Remote"
        // text is gone.
        assertNull(StartExample.find(host.getWindow().getDecorView(), "Remote"));

        host.models[0].reloadData(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Ann Lee"));
        // After reloadData(1) and a looper run, the row no longer shows the updated headline,
        // while the first row stays shown.
        assertNull(StartExample.find(host.getWindow().getDecorView(), "Bo Kim-Park"));
    }
}

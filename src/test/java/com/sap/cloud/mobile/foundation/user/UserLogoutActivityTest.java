/*
 * Replays the recorded calls of a page file against an example host activity to open the logout
 * page. It then checks that the page shows a progress indicator, starts a browser view intent for
 * the logout address, and reports the outcome to its caller. StartExample runs each JSON call on
 * the host, and callback invocations collect in host.calls. The call indices follow the file's
 * order, because a call can use a result that an earlier call stored by name, as the inline
 * Uri.parse call does with done.
 */
package com.sap.cloud.mobile.foundation.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLogoutActivityTest {
    @Test
    public void logoutPageOpensTheBrowserAndItsResultReachesTheCaller() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/logout.json");
        JSONArray calls = host.page.getJSONArray("Calls");
        for (int i = 0; i <= 3; i++) StartExample.call(host, calls.getJSONObject(i));
        // The fifth call goes through makeCall, and its effect is the activity start that is read
        // next.
        host.makeCall(calls.getJSONObject(4));
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(UserLogoutActivity.class.getName(), start.getComponent().getClassName());
        // Robolectric builds the logout activity from the captured intent and takes it through
        // setup to resumed.
        Activity page = Robolectric.buildActivity(UserLogoutActivity.class, start).setup().get();
        // The logout page shows its progress indicator while the browser clears the session.
        ViewGroup shown = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ProgressBar.class, shown.getChildAt(0).getClass());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The app's own redirect address is percent-encoded as a query parameter of the logout
        // address.
        assertEquals("https://logout.example/logout?post_logout_redirect_uri=mdk%3A%2F%2Flogout", browser.getDataString());
        // The caller hears nothing until the callback address comes back.
        assertTrue(host.calls.isEmpty());

        for (int i = 5; i <= 6; i++) StartExample.call(host, calls.getJSONObject(i));
        // Calls five and six deliver the callback: the caller is invoked once with true, and the
        // first started activity is finishing.
        assertEquals("[invoke(true)]", host.calls.toString());
        assertTrue(StartExample.started.get(0).isFinishing());

        // A callback address without logoutComplete=true is a failed logout.
        StartExample.call(host, new JSONObject("{\"Class\": \"android.net.Uri\", \"Call\": \"parse\", \"Args\": [\"mdk://logout\"], \"As\": \"done\"}"));
        // Replaying call six after done has been rebound to the bare callback address reports
        // false.
        StartExample.call(host, calls.getJSONObject(6));
        assertEquals("[invoke(true), invoke(false)]", host.calls.toString());
    }
}

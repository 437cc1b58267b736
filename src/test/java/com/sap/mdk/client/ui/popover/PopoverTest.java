/*
 * Loads the popover example page, runs its Calls entries by index, and inspects the dialog
 * Robolectric shows last. Entry 1 must open the popover and runs twice, so each run has to show a
 * dialog again. Entry 2 must close it without recording a press.
 */
package com.sap.mdk.client.ui.popover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A popover anchored at a row: its visible items show, a press reaches onPress and closes it, dismissPopover closes it. */
@RunWith(RobolectricTestRunner.class)
public class PopoverTest {

    /**
     * Clicks the list row holding the text, so the list's item-click listener gets a real position
     * and id; clicking the text view alone would bypass that listener.
     */
    static void press(Dialog dialog, String text) {
        View item = StartExample.find(dialog.getWindow().getDecorView(), text);
        while (!(item.getParent() instanceof ListView)) item = (View) item.getParent();
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void itemsShowAPressReachesTheCallbackAndDismissCloses() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/popover.json");
        JSONArray calls = host.page.getJSONArray("Calls");
        StartExample.call(host, calls.getJSONObject(0));
        StartExample.call(host, calls.getJSONObject(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View popover = dialog.getWindow().getDecorView();
        for (String text : new String[] {"Order 1", "Choose an action", "Edit", "Cancel order", "Share"})
            assertNotNull(text, StartExample.find(popover, text));
        // Archive must be absent, so an item that is not visible is left out rather than shown.
        assertNull(StartExample.find(popover, "Archive"));

        press(dialog, "Share");
        // Exactly one recorded callback, an onPress carrying the Share action's path.
        assertEquals("[onPress(/Actions/Share.action)]", host.calls.toString());
        assertFalse(dialog.isShowing());

        StartExample.call(host, calls.getJSONObject(1));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StartExample.call(host, calls.getJSONObject(2));
        assertFalse(dialog.isShowing());
        // Still one recorded call, so dismissing does not fire onPress.
        assertEquals(1, host.calls.size());
    }
}

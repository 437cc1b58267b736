/*
 * Shows an object collection section and an extension collection, then checks their cells and
 * press reporting. Each extension cell's content comes from the host callback and keeps its
 * height. Reloading the object collection to one item removes the others.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectCollectionSectionTest {
    /**
     * Page file shared by both tests; the object collection is section 0 and the extension cells
     * are section 1.
     */
    static final String PAGE = "example/pages/collections.json";

    @Test
    public void cellsAndExtensionCellsShowAndReportPresses() {
        ExampleHostActivity host = StartExample.show(PAGE);
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Notebook"));
        // "Desk" is cell 1 of section 0.
        StartExample.tap(host, "Desk");
        // Each extension cell holds the view the callback's getView gives for its row.
        StartExample.tap(host, "Custom card");
        assertEquals("[onPress(0, 1, MDKObjectCell), onPress(1, 0, TextView \"Custom card\")]", host.calls.toString());
        View card = StartExample.find(host.getWindow().getDecorView(), "Custom card");
        // The extension cell's height is 60 dp converted to pixels; at density 2 that would be
        // 120.
        assertEquals(Math.round(60 * card.getResources().getDisplayMetrics().density), card.getHeight());
    }

    @Test
    public void reloadDataShrinksTheCollection() {
        ExampleHostActivity host = StartExample.show(PAGE);
        // Keeps only the first item, so "Notebook" stays and "Desk" goes.
        host.models[0].reloadData(1);
        // The reload runs on the main looper, so it must be idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Notebook"));
        assertNull(StartExample.find(host.getWindow().getDecorView(), "Desk"));
    }
}

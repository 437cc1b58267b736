/*
 * Shows the simple property example page and checks that its header title and key/value rows
 * appear, and that a tap on a row records onPress with the row index and cell type. A redraw from
 * inline JSON must replace the rows and drop the header title. The new single row then reports
 * index 0.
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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A SimpleProperty section: key/value rows with an accessory; a press on a row reaches onPress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class SimplePropertySectionTest {

    @Test
    public void rowsShowAndAPressReachesOnPress() {
        ExampleHostActivity host = StartExample.show("example/pages/simpleproperty.json");
        View root = host.getWindow().getDecorView();
        for (String text : new String[] {"Properties", "Weight", "2.5 kg", "Color", "Blue"})
            assertNotNull(text, StartExample.find(root, text));
        StartExample.tap(host, "Blue");
        // Blue is the value of the second row, so the press reports row 1. get(0) requires that
        // showing the page recorded nothing before it.
        assertEquals("onPress(0, 1, MDKSimplePropertyCell)", host.calls.get(0));
    }

    @Test
    public void redrawShowsTheNewItems() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/simpleproperty.json");
        // The new JSON gives one item and no header title, so both old rows and the title must
        // disappear.
        host.models[0].redraw(new JSONObject("{\"_Name\":\"Props\",\"items\":[{\"KeyName\":\"Size\",\"Value\":\"XL\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "XL"));
        assertNull(StartExample.find(root, "Weight"));
        assertNull(StartExample.find(root, "Properties"));
        StartExample.tap(host, "Size");
        // The redraw records no calls, so the first entry is the tap on the only new row, index 0.
        assertEquals("onPress(0, 0, MDKSimplePropertyCell)", host.calls.get(0));
    }
}

/*
 * Shows a grid table section and checks its rows, columns and callbacks. On a phone-sized screen
 * no header row shows and each row ends in an accessory column. On a tablet screen a header row
 * without accessory shows and ignores presses. A row update through the model replaces the row's
 * items.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sap.cloud.mobile.fiori.object.GridObjectCell;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GridTableSectionTest {
    /**
     * Page file shared by every test here; its grid table is section 0.
     */
    static final String PAGE = "example/pages/grid.json";

    /**
     * Climbs the parent chain from the view showing the text to the GridObjectCell that holds it.
     * The text must be shown inside such a cell, or the climb fails instead of returning null.
     */
    static GridObjectCell row(ExampleHostActivity host, String text) {
        View view = StartExample.find(host.getWindow().getDecorView(), text);
        while (!(view instanceof GridObjectCell)) view = (View) view.getParent();
        return (GridObjectCell) view;
    }

    @Test
    public void rowsShowTheirItemsAndReportRowAndAccessoryPresses() {
        ExampleHostActivity host = StartExample.show(PAGE);
        GridObjectCell bolt = row(host, "Bolt");
        // Part, Qty, image column, then the accessory column.
        assertEquals(4, bolt.getGridTableRow().getChildCount());
        // Column 2 is the image column, and a loaded image shows as a bitmap.
        assertTrue(((ImageView) bolt.getGridTableRow().getColumn(2)).getDrawable() instanceof BitmapDrawable);
        // The header row is for tablets only.
        assertNull(StartExample.find(host.getWindow().getDecorView(), "Part"));

        // "Nut" is row 1, so the press reports onPress(0, 1, ...).
        StartExample.tap(host, "Nut");
        // Column 3 is the accessory; clicking it on Bolt's row reports onAccessoryPress for row 0
        // instead of a row press.
        bolt.getGridTableRow().getColumn(3).performClick();
        assertEquals("[onPress(0, 1, GridObjectCell), onAccessoryPress(0, 0)]", host.calls.toString());
    }

    @Test
    @Config(qualifiers = "sw720dp-w720dp-h1000dp")
    public void tabletShowsTheHeaderRowWithoutAccessoryAndItIsNotPressable() {
        ExampleHostActivity host = StartExample.show(PAGE);
        GridObjectCell header = row(host, "Part");
        assertNotNull(StartExample.find(header, "Qty"));
        // Three columns: Part, Qty and the image, with no accessory column.
        assertEquals(3, header.getGridTableRow().getChildCount());
        header.performClick();
        // No call at all: the header takes no press.
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void updatedRowShowsTheNewItems() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        // An empty image string leaves the image column with no drawable.
        host.models[0].updateRow(0, new JSONObject("{\"accessoryType\": \"disclosureIndicator\", \"items\": [{\"text\": \"Screw\"}, {\"text\": \"7\"}, {\"image\": \"\"}]}"));
        // The row update is applied on the main looper, so it must be idled first.
        shadowOf(Looper.getMainLooper()).idle();
        GridObjectCell screw = row(host, "Screw");
        assertNotNull(StartExample.find(screw, "7"));
        assertNull(((ImageView) screw.getGridTableRow().getColumn(2)).getDrawable());
    }
}

/*
 * Drives a page with two data table sections through the example host and checks what the host's
 * callback records. An inline text edit in the editable table is reported at once. A list cell
 * opens a picker activity whose result comes back through ActivityHandler and replaces the cell
 * text. The read-only table reports presses on data rows only. The tests also cover reloading to
 * fewer rows and checking that no row is clipped.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.fiori.activityHandler.ActivityHandler;
import com.sap.mdk.client.ui.fiori.sections.activities.DataTableListPickerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DataTableSectionTest {
    /**
     * Page file shared by every test here; it holds both tables, the editable one as section 0 and
     * the read-only one as section 1.
     */
    static final String PAGE = "example/pages/datatable.json";

    @Test
    public void headerRowAndInlineTextEditReachTheCallback() {
        ExampleHostActivity host = StartExample.show(PAGE);
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Unit"));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Price"));
        ((EditText) StartExample.find(host.getWindow().getDecorView(), "40")).setText("45");
        // Setting the text alone fires the callback, so the call list holds exactly this one
        // entry: section 0, row 1, column 1. A selectedIndex of -1 marks a typed value rather than
        // a pick.
        assertEquals("[onDataTableItemChanged(0, {\"rowIndex\":1,\"columnIndex\":1,\"value\":\"45\",\"selectedIndex\":-1})]", host.calls.toString());
        // The read-only table reports a press on its data row, not on its header.
        StartExample.tap(host, "Price");
        StartExample.tap(host, "Washer");
        assertEquals("onPress(1, 0, DataTableRow)", host.calls.get(host.calls.size() - 1));
        // The header tap added nothing, so the list holds only the edit and the row press.
        assertEquals(2, host.calls.size());
    }

    @Test
    public void listCellOpensThePickerAndItsResultComesBackThroughActivityHandler() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        StartExample.tap(host, "Box");
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // ActivityHandler routes the result back by this same request code, which is why the
        // simulated result below passes 111.
        assertEquals(111, started.requestCode);
        assertEquals(DataTableListPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker gets its choices as JSON in the model extra, in display order, so index 2 is
        // "Pallet".
        assertEquals("[\"Box\",\"Bag\",\"Pallet\"]", new JSONObject(started.intent.getStringExtra("model")).getJSONArray("PickerItems").toString());
        // The index of the cell's current value: "Box" is item 0.
        assertEquals("[0]", started.intent.getStringArrayListExtra("IDS_FOR_SELECTED_ITEM").toString());

        // Stands in for the picker returning its third item, as the picker would on a real pick.
        ActivityHandler.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("selectedIndex", 2).putExtra("value", "Pallet"), host);
        // The section applies the result through the main looper, so it must be idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The picked index travels through to the callback along with row 0 and column 2 of
        // section 0.
        assertEquals("onDataTableItemChanged(0, {\"rowIndex\":0,\"columnIndex\":2,\"value\":\"Pallet\",\"selectedIndex\":2})", host.calls.get(0));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Pallet"));
        // The old value is gone from the view, so the cell was rewritten and not just appended to.
        assertNull(StartExample.find(host.getWindow().getDecorView(), "Box"));
    }

    @Test
    public void pickerActivityShowsTheItemsAndReturnsThePreselectedPick() {
        ExampleHostActivity host = StartExample.show(PAGE);
        StartExample.tap(host, "Box");
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // Built from the intent the section itself started, so the picker sees exactly what the
        // section sent.
        DataTableListPickerActivity picker = Robolectric.buildActivity(DataTableListPickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(StartExample.find(picker.getWindow().getDecorView(), "Pallet"));
        // Finishing without a tap still yields RESULT_OK, carrying the preselected pick from
        // IDS_FOR_SELECTED_ITEM.
        picker.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // -9 is only a default that no real index takes, so a missing extra would fail the check
        // instead of reading as 0.
        assertEquals(0, shadowOf(picker).getResultIntent().getIntExtra("selectedIndex", -9));
        assertEquals("Box", shadowOf(picker).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void reloadDataShowsTheGivenNumberOfRowsBelowTheHeader() {
        ExampleHostActivity host = StartExample.show(PAGE);
        // Keeps one data row: "Bolt" stays and "Nut" goes. maxItemCount then reads 2, that row
        // plus the header.
        host.models[0].reloadData(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Bolt"));
        assertNull(StartExample.find(host.getWindow().getDecorView(), "Nut"));
        // The model counts the header row once.
        assertEquals(2, host.models[0].maxItemCount());
    }

    /** Each table of a page with several sections is as high as its header, search, filter bar and rows. */
    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    public void everyRowOfBothTablesShowsWhole() {
        // The qualifier gives a 400 by 1000 dp screen, tall enough for both tables, so any
        // clipping comes from a section's own height.
        ExampleHostActivity host = StartExample.show(PAGE);
        for (String text : new String[]{"Bolt", "Nut", "Washer"}) {
            View cell = StartExample.find(host.getWindow().getDecorView(), text);
            Rect visible = new Rect();
            // getGlobalVisibleRect returns false only when the cell is entirely hidden.
            assertTrue(text, cell.getGlobalVisibleRect(visible));
            // A visible height equal to the full height means the cell is not even partly cut off.
            assertEquals(text, cell.getHeight(), visible.height());
        }
    }
}

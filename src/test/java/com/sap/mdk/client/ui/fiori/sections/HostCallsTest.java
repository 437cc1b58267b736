/*
 * Runs the calls listed in a page file against a shown page and checks what each changes on screen
 * or reports to the host. make finds a call in the page's "Calls" array and hands it to
 * StartExample.call, so each test depends on the order and names in that file. Several tests chain
 * calls whose effect depends on an earlier one, such as reloadRow after updateRow or a selection
 * toggle after selection mode is on.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static com.sap.mdk.client.ui.fiori.sections.ObjectTableSectionTest.rowOf;
import static com.sap.mdk.client.ui.fiori.sections.ObjectTableSectionTest.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The runtime's calls after a page shows, each made from a page file's "Calls" through the example host
 * (example/pages/calls.json: a KPI header, a form cell section, an object table and key values under a fast-filter bar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class HostCallsTest {
    /**
     * Page file shared by most tests; the paging test uses its own.
     */
    static final String PAGE = "example/pages/calls.json";

    /** Makes the page file's nth call of this name, as the runtime would after the page shows. */
    static Object make(ExampleHostActivity host, String name, int nth) throws Exception {
        // The calls as the page file lists them; their order decides which entry a given nth
        // picks.
        JSONArray calls = host.page.getJSONArray("Calls");
        for (int i = 0; i < calls.length(); i++)
            if (name.equals(calls.getJSONObject(i).optString("Call", calls.getJSONObject(i).optString("As"))) && nth-- == 0)
                return StartExample.call(host, calls.getJSONObject(i));
        // Fails the test rather than returning null when the file has no such call, or fewer than
        // nth + 1 of them.
        throw new AssertionError("the page file makes no call " + name);
    }

    /**
     * The first call of that name.
     */
    static Object make(ExampleHostActivity host, String name) throws Exception {
        return make(host, name, 0);
    }

    /**
     * Null when no view on the page shows that text.
     */
    static View shown(ExampleHostActivity host, String text) {
        return StartExample.find(host.getWindow().getDecorView(), text);
    }

    @Test
    public void updateRowShowsTheRowsNewData() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        assertNull(shown(host, "Done"));
        make(host, "updateRow");
        // The row shows "Done" only after the update.
        assertNotNull(shown(host, "Done"));
    }

    @Test
    public void reloadRowShowsTheBoundDataAgain() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        make(host, "updateRow");
        make(host, "reloadRow");
        // reloadRow drops the data set by updateRow and shows the row's bound data again.
        assertNull(shown(host, "Done"));
        assertNotNull(shown(host, "Task 1"));
    }

    @Test
    public void reloadDataShowsTheNewRowCount() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        // "Task 4" appears only once the new row count is applied.
        assertNull(shown(host, "Task 4"));
        make(host, "reloadData");
        assertNotNull(shown(host, "Task 4"));
    }

    @Test
    public void setSelectionModeTurnsSelectionOnAndOff() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        make(host, "setSelectionMode", 0);
        // Section 2 is the object table; the first setSelectionMode call turns on Multiple.
        assertEquals("onSelectionModeChanged(2, {\"selectionMode\":\"Multiple\"})", host.calls.get(host.calls.size() - 1));
        StartExample.tap(host, "Task 2");
        assertTrue(selected(host, "Task 2"));
        make(host, "setSelectionMode", 1);
        assertEquals("onSelectionModeChanged(2, {\"selectionMode\":\"None\"})", host.calls.get(host.calls.size() - 1));
        // The second call switches to None, which also clears a selection made before.
        assertFalse(selected(host, "Task 2"));
    }

    @Test
    public void toggleSelectionOnAllItemsSelectsEveryRow() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        // Selection mode must be on first for the toggle to select rows.
        make(host, "setSelectionMode", 0);
        make(host, "toggleSelectionOnAllItems");
        assertTrue(selected(host, "Task 1") && selected(host, "Task 2") && selected(host, "Task 3"));
    }

    @Test
    public void setIndicatorStateShowsTheRowsProgress() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        ImageButton accessory = ObjectTableSectionTest.find(rowOf(host, "Task 2"), ImageButton.class);
        // The row's accessory button is hidden until an indicator state is set.
        assertFalse(accessory.isShown());
        make(host, "setIndicatorState");
        assertTrue(accessory.isShown());
        // The indicator shows as an animated drawable.
        assertTrue(accessory.getDrawable() instanceof Animatable);
    }

    @Test
    public void refreshIndicatorsShowsTheStoredProgressAgain() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        make(host, "setIndicatorState");
        ObjectCell cell = (ObjectCell) rowOf(host, "Task 2");
        ImageButton accessory = ObjectTableSectionTest.find(cell, ImageButton.class);
        // What a recycled row goes through: its cell is reset.
        cell.resetCell();
        assertFalse(accessory.isShown());
        make(host, "refreshIndicators");
        // refreshIndicators shows the state stored by setIndicatorState again, even on a reset
        // cell.
        assertTrue(accessory.isShown());
    }

    @Test
    public void updateProgressBarShowsTheHeadersSpinner() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        // Section 0 is the KPI header, whose view holds the progress spinner.
        View bar = ((View) host.models[0].getView()).findViewById(R.id.circular_indeterminate);
        assertFalse(bar.isShown());
        make(host, "updateProgressBar");
        assertTrue(bar.isShown());
    }

    @Test
    public void setFocusFocusesTheCellsFieldAndClearFocusTakesItAway() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        EditText note = (EditText) shown(host, "Leave at door");
        assertFalse(note.isFocused());
        make(host, "form");
        make(host, "setFocus");
        // The note field, found by its shown text, is the field that takes focus.
        assertTrue(note.isFocused());
        make(host, "clearFocus");
        assertFalse(note.isFocused());
    }

    @Test
    public void updateFiltersShowsTheNewFastFiltersAndReportsTheSelected() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        assertNotNull(shown(host, "Status: Open"));
        make(host, "updateFilters");
        assertNull(shown(host, "Status: Open"));
        assertNotNull(shown(host, "Status: Done"));
        // The last call's text is passed as the failure message, so a mismatch shows what was
        // reported.
        assertTrue(host.calls.get(host.calls.size() - 1), host.calls.get(host.calls.size() - 1).startsWith("filterUpdated([{\"label\":\"Status\",\"displayValue\":\"Done\""));
    }

    @Test
    public void updateChangesTheModelAndTheTablesRedrawShowsIt() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        make(host, "update");
        // update alone already shows "Walldorf".
        assertNotNull(shown(host, "Walldorf"));
        make(host, "redraw", 0);
        // The first redraw entry redraws the table section, which shows "Berlin" while its rows
        // stay.
        assertNull(shown(host, "Walldorf"));
        assertNotNull(shown(host, "Berlin"));
        assertNotNull(shown(host, "Task 1"));
    }

    @Test
    public void aModelsRedrawShowsItsNewData() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        // The second redraw entry redraws one model, replacing "Walldorf" with "Hamburg".
        make(host, "redraw", 1);
        assertNull(shown(host, "Walldorf"));
        assertNotNull(shown(host, "Hamburg"));
    }

    @Test
    public void destroyEmptiesThePage() throws Exception {
        ExampleHostActivity host = StartExample.show(PAGE);
        make(host, "destroy");
        assertNull(shown(host, "Task 1"));
        assertNull(shown(host, "Leave at door"));
        // After destroy no section keeps a view.
        for (int i = 0; i < host.models.length; i++) assertNull(host.models[i].getView());
    }

    @Test
    public void hideLazyLoadingIndicatorRemovesTheLoadingRow() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/paging.json");
        // Scrolling to the end of section 0's list makes the loading row appear.
        ObjectTableSectionTest.scrollToEnd(ObjectTableSectionTest.listOf(host, 0), 29);
        assertNotNull(shown(host, "Loading more..."));
        make(host, "hideLazyLoadingIndicator");
        // The row goes a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shown(host, "Loading more..."));
    }
}

/*
 * Drives the form page through the later calls listed under Calls in example/pages/form.json, one
 * entry at a time, and checks the cells' text, check state, focus and adapter after each step.
 * Each StartExample.call runs one entry against the host. StartExample.find returns null when no
 * view shows a text, so the assertions read the page's visible state. The second test first sends
 * its own updateCells entry and then reuses entries 3 and 4 of the same array.
 */
package com.sap.mdk.client.ui.fiori.formCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The form page's later calls, made from the Calls of example/pages/form.json: the required Customer cell left empty
 * shows its validation message until it is reset, updateCell and updateCells change the cells they name (a hidden cell
 * leaves the page), setFocus focuses a cell's field, destroy leaves the page empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FormCellContainerTest {

    @Test
    public void theRuntimesLaterCallsReachTheCells() throws Exception {
        // The tests pick Calls entries by position, so reordering that JSON array changes which
        // step each assertion follows.
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        View root = host.getWindow().getDecorView();
        JSONArray calls = host.page.getJSONArray("Calls");
        // Entries 0 and 1 together make the Customer message show, and entry 2 must come after
        // them to clear it.
        StartExample.call(host, calls.getJSONObject(0));
        StartExample.call(host, calls.getJSONObject(1));
        assertNotNull(StartExample.find(root, "Customer is required"));
        StartExample.call(host, calls.getJSONObject(2));
        assertNull(StartExample.find(root, "Customer is required"));

        StartExample.call(host, calls.getJSONObject(3));
        StartExample.call(host, calls.getJSONObject(4));
        assertNotNull(StartExample.find(root, "Leaking pump"));
        // The switch is searched for under the parent of the "Urgent" label, taking the first
        // shown CompoundButton there.
        CompoundButton urgent = FormCellTypesTest.first((View) StartExample.find(root, "Urgent").getParent(), CompoundButton.class);
        assertEquals(false, urgent.isChecked());
        StartExample.call(host, calls.getJSONObject(5));
        assertTrue(urgent.isChecked());
        assertNull(StartExample.find(root, "Check stock"));
        assertTrue(host.calls.isEmpty()); // the runtime's own changes are not reported back

        StartExample.call(host, calls.getJSONObject(6));
        // The subject field is the EditText showing "Leaking pump", which entries 3 and 4 put
        // there; entry 6 focuses it and entry 7 takes the focus away again.
        EditText subject = (EditText) StartExample.find(root, "Leaking pump");
        assertTrue(subject.isFocused());
        StartExample.call(host, calls.getJSONObject(7));
        assertTrue(!subject.isFocused());
        StartExample.call(host, calls.getJSONObject(8));
        StartExample.call(host, calls.getJSONObject(9));
        assertNotNull(StartExample.find(root, "Leaking pump"));
        StartExample.call(host, calls.getJSONObject(10));
        // After entry 10 the list has no adapter left, and that is how the emptied page is
        // checked.
        assertNull(((RecyclerView) root.findViewById(R.id.recycle_view)).getAdapter());
    }

    @Test
    public void updateCellRedrawsTheNamedCellAfterAnEarlierRowIsHidden() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        View root = host.getWindow().getDecorView();
        // Hides the Customer row, the first cell of the page, before entries 3 and 4 run, so those
        // later updates meet a list whose earlier row is gone.
        StartExample.call(host, new JSONObject("{\"Form\": true, \"Call\": \"updateCells\", \"Args\": [\"$FormView\","
                + " [{\"_Type\": \"SimpleProperty\", \"_Name\": \"Customer\", \"Caption\": \"Customer\", \"Value\": \"\", \"IsVisible\": false}], \"\"]}"));
        StartExample.call(host, host.page.getJSONArray("Calls").getJSONObject(3));
        StartExample.call(host, host.page.getJSONArray("Calls").getJSONObject(4));
        assertNotNull(StartExample.find(root, "Leaking pump"));
    }
}

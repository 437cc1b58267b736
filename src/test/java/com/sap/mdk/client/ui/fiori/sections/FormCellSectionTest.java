/*
 * Shows a page whose FormCell section is one of several, and checks that its cells show. A switch
 * tap and a typed note each reach the valueChanged callback with section index, cell index and the
 * new value.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A FormCell section in a page of sections: its cells show, a change reaches the cell's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class FormCellSectionTest {

    @Test
    public void cellsShowAndChangesReachTheFormCellCallback() {
        ExampleHostActivity host = StartExample.show("example/pages/formcell.json");
        View root = host.getWindow().getDecorView();
        for (String text : new String[] {"4711", "Edit order", "Note", "Express"})
            assertNotNull(text, StartExample.find(root, text));
        // The note field is found by its starting text, so the reference must be taken before the
        // text changes.
        EditText note = (EditText) StartExample.find(root, "Leave at door");
        StartExample.tap(host, "Express");
        // The Express cell is section 1, cell 1; the tap reports the value false.
        assertEquals("valueChanged(1, 1, false)", host.calls.get(0));
        note.setText("Ring twice");
        // Typing reports at once with the whole new text for cell 0 of the same section.
        assertEquals("valueChanged(1, 0, Ring twice)", host.calls.get(host.calls.size() - 1));
    }
}

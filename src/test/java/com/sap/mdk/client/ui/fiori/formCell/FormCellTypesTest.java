/*
 * Opens the form page and works each kind of cell: text fields, switch, button, date and duration
 * pickers, choice cells and the inline signature pad. Every user change ends in a string that the
 * host appends to host.calls, and last reads the newest one, so each assertion follows the action
 * that caused it. first walks the view tree to reach widgets that have no text of their own. idle
 * runs the main looper so that dialog callbacks arrive before the check.
 */
package com.sap.mdk.client.ui.fiori.formCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.sap.cloud.mobile.fiori.formcell.SignaturePadView;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Each cell type of the form page (example/pages/form.json) shows its value and reports the user's change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FormCellTypesTest {

    /**
     * Returns the newest entry of host.calls and throws if nothing has been recorded yet.
     */
    static String last(ExampleHostActivity host) {
        return host.calls.get(host.calls.size() - 1);
    }

    /** The first shown view of this class under view. */
    static <T extends View> T first(View view, Class<T> type) {
        // Checks the view itself before its children, so the search is depth-first in child order;
        // isShown also requires every ancestor to be visible.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textCellsSwitchAndButtonReport() {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        View root = host.getWindow().getDecorView();
        for (String text : new String[] {"General", "Customer", "Notes", "Urgent", "Choices", "Colour", "Red", "Technician",
                "Capture", "Photos (0)", "Not signed", "Approval", "Map of the site"})
            assertNotNull(text, StartExample.find(root, text));
        EditText customer = null;
        // Finds the Customer field by its hint among the touchable views; if no field matches,
        // customer stays null and the next assertion fails with a NullPointerException.
        for (View v : root.getTouchables()) if (v instanceof EditText && "Who ordered".equals(String.valueOf(((EditText) v).getHint()))) customer = (EditText) v;
        // KeyboardType "Email": a text field for e-mail addresses
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, customer.getInputType());
        // Setting the text is enough to trigger a report, and the entry names cell (0, 0) and the
        // new text.
        customer.setText("ACME");
        assertEquals("valueChanged(0, 0, ACME)", last(host));
        ((EditText) StartExample.find(root, "Broken pump")).setText("Leaking pump");
        assertEquals("valueChanged(0, 1, Leaking pump)", last(host));
        ((EditText) StartExample.find(root, "Call before visiting")).setText("Ring twice");
        assertEquals("valueChanged(0, 2, Ring twice)", last(host));
        StartExample.tap(host, "Urgent");
        assertEquals("valueChanged(0, 3, true)", last(host));
        // The button cell reports no value, so its entry ends in null.
        StartExample.tap(host, "Check stock");
        assertEquals("valueChanged(0, 4, null)", last(host));
    }

    @Test
    public void pickersSetTheirValue() {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        View root = host.getWindow().getDecorView();
        StartExample.tap(host, "Dec 24, 2026");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 0 here is January and the cell then shows "Jan 2,
        // 2027".
        date.updateDate(2027, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(StartExample.find(root, "Jan 2, 2027"));
        // Only the cell prefix and the date parts are checked, not the whole reported date text.
        assertTrue(last(host), last(host).startsWith("valueChanged(0, 5, ") && last(host).contains("Jan 02") && last(host).contains("2027"));

        StartExample.tap(host, "1 h 30 min");
        AlertDialog duration = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first shown NumberPicker in the dialog is the hours wheel; starting from 1 h 30 min,
        // setting it to 2 gives 150 minutes.
        NumberPicker hours = first(duration.getWindow().getDecorView(), NumberPicker.class);
        hours.setValue(2);
        duration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The duration is reported in seconds: 150 minutes × 60 = 9000.
        assertEquals("valueChanged(0, 6, " + Duration.ofMinutes(150).getSeconds() + ")", last(host));
        assertNotNull(StartExample.find(root, "2 h 30 min"));
    }

    @Test
    public void choicesReportThePickedItems() {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        StartExample.tap(host, "Priority");
        // A tap on "Priority" reports 1 for cell (1, 0), and "Done" then reports the list [0, 2]
        // for cell (1, 1).
        assertEquals("valueChanged(1, 0, 1)", last(host));
        StartExample.tap(host, "Done");
        assertEquals("valueChanged(1, 1, [0, 2])", last(host));
    }

    @Test
    public void inlineSignatureGivesAnImageAndExtensionShowsTheRuntimesView() {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "Map of the site"));
        SignaturePadView pad = first(root, SignaturePadView.class);
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the down time t, which makes one stroke across the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 40, 0));
        StartExample.tap(host, "Save");
        // Advances the looper clock by 300 ms so that work posted with a delay after Save runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(last(host), last(host).startsWith("valueChanged(2, 2, {") && last(host).contains("contentType"));
    }
}

/*
 * Covers the list picker cells of the form page in two ways: as separate picker activities started
 * from the host, and as a picker container placed inside a modal page. open taps a cell, reads the
 * intent the host started and builds that activity from it, so the picker gets the same extras it
 * would get on a device. The tests pick items with tapIn. They then read the host's recorded value
 * after the picker activity is destroyed, or, inside the page, after onNavigatingBack.
 */
package com.sap.mdk.client.ui.fiori.formCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sap.cloud.mobile.fiori.search.FioriSearchView;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.ModalPage;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKListPickerFormCellActivity;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKObjectCellListPickerFormCellActivity;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKStringListPickerFormCellActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The list picker cells of example/pages/form.json: their picker activities and the picker inside a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ListPickerTest {

    static void tapIn(View root, String text) {
        View view = StartExample.find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the cell and starts the picker activity it asked for. */
    static ActivityController<? extends MDKListPickerFormCellActivity<?, ?>> open(ExampleHostActivity host, String cell,
                                                                                  Class<? extends MDKListPickerFormCellActivity<?, ?>> type) {
        StartExample.tap(host, cell);
        // The tap only asks the host to start the picker; Robolectric records the intent instead
        // of starting the activity, and this line reads it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its list is built before
        // the test looks at it.
        ActivityController<? extends MDKListPickerFormCellActivity<?, ?>> picker = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void stringPickerListsSearchesAndReturnsThePickedItem() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        ActivityController<? extends MDKListPickerFormCellActivity<?, ?>> picker = open(host, "Colour", MDKStringListPickerFormCellActivity.class);
        View list = picker.get().getWindow().getDecorView();
        assertEquals("Colour", picker.get().getTitle().toString());
        for (String item : new String[] {"Red", "Green", "Blue"}) assertNotNull(item, StartExample.find(list, item));

        FioriSearchView search = picker.get().getFioriSearchView();
        search.setIconified(false);
        // Typing "bl" without submitting leaves only Blue out of Red, Green and Blue.
        search.setQuery("bl", false);
        Thread.sleep(300); // the search runs on a timer
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StartExample.find(list, "Red"));
        tapIn(list, "Blue");
        // The host's Colour cell already shows Blue while the picker is still open.
        assertEquals("Blue", ((android.widget.TextView) StartExample.find(host.getWindow().getDecorView(), "Blue")).getText().toString());

        picker.get().onBackPressed();
        picker.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The value arrives after back and destroy, and Blue is index 2 in Red, Green, Blue.
        assertEquals("valueChanged(1, 2, [2])", host.calls.get(host.calls.size() - 1));
    }

    @Test
    public void objectCellPickerReturnsThePickedItems() {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        ActivityController<? extends MDKListPickerFormCellActivity<?, ?>> picker = open(host, "Technician", MDKObjectCellListPickerFormCellActivity.class);
        View list = picker.get().getWindow().getDecorView();
        assertNotNull(StartExample.find(list, "Pumps"));
        tapIn(list, "Ann Lee");
        tapIn(list, "Bo Ruiz");
        // Two items are tapped and confirmed with Done; the host reports indices [0, 1] and its
        // cell joins both names with a comma and a space.
        tapIn(list, "Done");
        picker.pause().stop().destroy();
        assertEquals("valueChanged(1, 3, [0, 1])", host.calls.get(host.calls.size() - 1));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Ann Lee, Bo Ruiz"));
    }

    /** In a modal page the runtime shows the picker through ListPickerFragmentContainer; going back reports the selection. */
    @Test
    public void pickerInsideAPageReportsOnGoingBack() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        ModalPage page = ModalPage.show(host);
        // Makes a ListPickerFragmentContainer on the host side and stores it under the name picker
        // for the later On calls.
        StartExample.call(host, new JSONObject("{\"Class\": \"com.sap.mdk.client.ui.fiori.formCell.ListPickerFragmentContainer\", \"New\": [], \"As\": \"picker\"}"));
        View frame = (View) host.makeCall(new JSONObject("{\"On\": \"picker\", \"Call\": \"create\", \"Args\": [\"$Technician\", \"$context\", \"$parent\"]}"));
        // The frame is added to the page's content and the looper runs before
        // onFragmentContainerLoaded is called.
        page.content().addView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        StartExample.call(host, new JSONObject("{\"On\": \"picker\", \"Call\": \"onFragmentContainerLoaded\"}"));
        View content = page.content();
        assertNotNull("the picker's search in the page's toolbar", page.toolbar().getMenu().findItem(com.sap.mdk.client.ui.R.id.menu_search));
        assertNotNull(StartExample.find(content, "Ann Lee"));
        tapIn(content, "Bo Ruiz");
        StartExample.call(host, new JSONObject("{\"On\": \"picker\", \"Call\": \"onNavigatingBack\"}"));
        // Going back reports refreshForSelections instead of valueChanged, with the tapped second
        // item at index 1.
        assertEquals("refreshForSelections(1, 3, [1])", host.calls.get(host.calls.size() - 1));
    }
}

/*
 * Shows the buttons page and checks each button's enabled state and style. It also checks that a
 * press records onPress with the button's index, and that a redraw with a changed alignment
 * replaces the buttons.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A ButtonSection: buttons show with their titles and styles, a press reaches onPress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ButtonSectionTest {

    @Test
    public void buttonsShowWithTheirStateAndAPressReachesOnPress() {
        ExampleHostActivity host = StartExample.show("example/pages/buttons.json");
        View root = host.getWindow().getDecorView();
        // find returns the MaterialButton itself, because the button is the view that shows its
        // title.
        MaterialButton save = (MaterialButton) StartExample.find(root, "Save");
        MaterialButton cancel = (MaterialButton) StartExample.find(root, "Cancel");
        assertTrue(save.isEnabled());
        // A primary button is filled, a secondary one outlined.
        assertNotNull(save.getBackgroundTintList());
        assertTrue(cancel.getStrokeWidth() > 0);
        assertFalse(StartExample.find(root, "Archive").isEnabled());
        StartExample.tap(host, "Cancel");
        // The recorded entry carries Cancel's index 1 and names the pressed view by its class and
        // title.
        assertEquals("onPress(0, 1, MaterialButton \"Cancel\")", host.calls.get(0));
    }

    @Test
    public void redrawWithAnotherAlignmentRebuildsTheButtons() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/buttons.json");
        JSONObject data = new JSONObject("{\"_Name\":\"Buttons\",\"layoutType\":\"Vertical\",\"horizontalAlignment\":\"Center\","
                + "\"items\":[{\"Title\":\"Send\"}]}");
        // Same layout type, other alignment: the layout counts as changed, so the view builds a new adapter.
        host.models[0].update(data);
        // The model's update and the view's redraw are separate steps here, and this check between
        // them shows that update alone sets the layout flag.
        assertTrue(host.models[0].isLayoutChanged());
        host.models[0].getView().redraw(data);
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        // After the rebuild the old Save button is gone, and Send, the only item, takes index 0.
        assertNull(StartExample.find(root, "Save"));
        StartExample.tap(host, "Send");
        // get(0) holds Send's press because nothing was pressed before the redraw.
        assertEquals("onPress(0, 0, MaterialButton \"Send\")", host.calls.get(0));
    }
}

/*
 * Shows an extension section whose content view comes from the host callback, and checks its
 * height and press reporting. It then checks that a redraw swaps the content.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionSectionTest {
    @Test
    public void showsTheCallbackViewAtItsHeightAndReportsPresses() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/extension.json");
        View view = StartExample.find(host.getWindow().getDecorView(), "Map goes here");
        // The page gives the height in dp, so the view's pixel height is 120 times the density; at
        // density 2 that would be 240.
        assertEquals(Math.round(120 * view.getResources().getDisplayMetrics().density), view.getHeight());
        StartExample.tap(host, "Map goes here");
        // The press names section 0, row 0 and the pressed view, here the callback's own TextView.
        assertEquals("[onPress(0, 0, TextView \"Map goes here\")]", host.calls.toString());

        // A redraw swaps in the callback's new view and drops the old one; no height means wrap content.
        ViewGroup placeholder = (ViewGroup) view.getParent();
        // The redraw data carries only a name and no height, which is what the wrap-content check
        // relies on.
        host.models[0].redraw(new JSONObject().put("_Name", "Map"));
        // The placeholder keeps exactly one child: the new view replaced the old one rather than
        // being added beside it.
        assertEquals(1, placeholder.getChildCount());
        assertNull(view.getParent());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, placeholder.getChildAt(0).getLayoutParams().height);
    }
}

/*
 * Shows an image section, the second section of the page, and checks that the image loads as a
 * bitmap at its dp height and reports presses. A redraw without OnPress leaves the image with no
 * click listener.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSectionTest {
    /**
     * Takes the first child of the image_section container in section 1's view. It is looked up on
     * each use, so a test gets the current view after a redraw instead of an old one.
     */
    static ImageView image(ExampleHostActivity host) {
        LinearLayout section = (LinearLayout) host.models[1].getView();
        return (ImageView) ((LinearLayout) section.findViewById(R.id.image_section)).getChildAt(0);
    }

    @Test
    public void imageShowsAndPressesOnlyWithOnPress() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/images.json");
        ImageView image = image(host);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        // The height is 80 dp converted to pixels; at density 2 that would be 160.
        assertEquals(Math.round(80 * image.getResources().getDisplayMetrics().density), image.getLayoutParams().height);
        image.performClick();
        assertEquals("[onPress(1, 0, ImageView)]", host.calls.toString());

        // Data with an empty Image and no OnPress.
        JSONObject data = new JSONObject().put("items", new JSONObject().put("Image", ""));
        host.models[1].redraw(data);
        // Without OnPress the redrawn image has no click listener at all.
        assertFalse(image(host).hasOnClickListeners());
    }
}

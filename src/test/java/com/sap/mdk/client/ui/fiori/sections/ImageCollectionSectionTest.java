/*
 * Shows an image collection section and checks that its item texts show and that a tap reports the
 * item's section, index and cell type.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCollectionSectionTest {
    @Test
    public void itemsShowTheirTextsAndReportPresses() {
        ExampleHostActivity host = StartExample.show("example/pages/images.json");
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Red"));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "8 px"));
        StartExample.tap(host, "Second");
        // "Second" is item 1 of section 0.
        assertEquals("[onPress(0, 1, CollectionViewItem)]", host.calls.toString());
    }
}

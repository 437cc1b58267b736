/*
 * Loads the styling example page and records a row's background. It then runs every Calls entry in
 * order and checks the app log, the colours read off the views, and StylingHelper. The missing
 * theme must only be logged, because an exception from any call would end the test before the
 * checks.
 */
package com.sap.mdk.client.ui.styling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A theme file applied from the page file: the rows that name its styles take their colours after the redraw; a
 * missing theme file is reported in the log and nothing is thrown.
 */
@RunWith(RobolectricTestRunner.class)
public class StylingHelperTest {

    /**
     * Walks up from the text's view to its enclosing ObjectCell. It returns 0 when the cell's
     * background is not a plain ColorDrawable. Text outside any ObjectCell makes the climb fail.
     */
    static int background(ExampleHostActivity host, String text) {
        View view = StartExample.find(host.getWindow().getDecorView(), text);
        while (!(view instanceof ObjectCell)) view = (View) view.getParent();
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    @Test
    public void theThemesColoursReachTheRowsAndAMissingFileIsReported() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/styling.json");
        // Taken before the calls, so the later check shows the expected colour is set by them
        // rather than already there.
        int before = background(host, "Order 1");
        int calls = host.page.getJSONArray("Calls").length();
        for (int i = 0; i < calls; i++) StartExample.call(host, host.page.getJSONArray("Calls").getJSONObject(i));

        // The error is looked for in logs/log.0.log under the app's files dir.
        String log = new String(Files.readAllBytes(new File(host.getFilesDir(), "logs/log.0.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("ERROR SAP.MDC: Error in StylingHelper : example/themes/missing.json (No such file or directory)"));

        assertTrue(before != 0xFFFDE7E9);
        TextView status = (TextView) StartExample.find(host.getWindow().getDecorView(), "Overdue");
        // Colours are compared as full ARGB ints, so the expected value includes the opaque 0xFF
        // alpha byte.
        assertEquals(0xFFBB0000, status.getCurrentTextColor());
        assertEquals(0xFFFDE7E9, background(host, "Order 1"));
        assertEquals(0xFFE8F5E9, background(host, "Order 2"));
        // After the theme is applied, StylingHelper also returns the style's colour by name.
        assertEquals(Integer.valueOf(0xFFBB0000), StylingHelper.getColor("UrgentTitle"));
    }
}

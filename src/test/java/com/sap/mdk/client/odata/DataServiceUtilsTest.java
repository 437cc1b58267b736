/*
 * Runs the first four calls of the odata example page, which copy demo files into the app's files
 * directory, and compares each copy with its source. It then overwrites one copy and reruns only
 * its copy call to show that an existing file is replaced. Finally it runs a call whose source
 * file is absent and checks the error that call raises.
 */
package com.sap.mdk.client.odata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DataServiceUtilsTest {
    @Test
    public void demoFilesAreCopiedFromTheAssetsAndAFolderAndAMissingOneIsReported() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/odata.json");
        JSONArray calls = host.page.getJSONArray("Calls");
        // Calls 0 to 3 run in page order before any file is checked, so both copies must exist
        // afterwards.
        for (int i = 0; i <= 3; i++) StartExample.call(host, calls.getJSONObject(i));
        File files = host.getFilesDir();
        assertEquals(new String(Files.readAllBytes(Paths.get("example/assets/demo/Products.json"))),
                new String(Files.readAllBytes(new File(files, "Products.json").toPath())));
        assertEquals(Files.size(Paths.get("example/pages/odata.json")), new File(files, "odata.json").length());
        // A second copy replaces the first.
        Files.write(new File(files, "Products.json").toPath(), "old".getBytes());
        // Only call 2 is rerun, so the check below ties Products.json to that call; "HT-1001"
        // comes from the asset and is absent from the "old" contents.
        StartExample.call(host, calls.getJSONObject(2));
        assertTrue(new String(Files.readAllBytes(new File(files, "Products.json").toPath())).contains("HT-1001"));

        try {
            StartExample.call(host, calls.getJSONObject(4));
            throw new AssertionError("no error");
        } catch (InvocationTargetException e) {
            assertEquals(IOException.class, e.getCause().getClass());
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("Failed to initialize demo database:"));
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("Orders.json"));
        }
    }
}

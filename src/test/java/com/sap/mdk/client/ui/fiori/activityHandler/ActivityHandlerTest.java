/*
 * Drives ActivityHandler's two routes. A camera permission refusal handed on through the context
 * must reach the barcode scanner's checking callback. A request code that no bridge asked with
 * returns false and adds no callback. An activity result with the document viewer's request code
 * deletes the cached file that OpenDocumentBridge was given.
 */
package com.sap.mdk.client.ui.fiori.activityHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.opendocument.OpenDocumentBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActivityHandlerTest {
    @Test
    public void permissionAndActivityResultsReachTheBridgeThatAsked() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/barcode.json");
        // The camera feature is declared present so that call 0 requests the permission; without a
        // camera the check fails at once.
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        StartExample.call(host, host.page.getJSONArray("Calls").getJSONObject(0));
        // The runtime hands the host's permission result on: a refusal reaches the barcode scanner's callback.
        StartExample.call(host, new JSONObject("{\"On\": \"context\", \"Call\": \"onRequestPermissionsResult\","
                + " \"Args\": [100, [\"android.permission.CAMERA\"], [-1]]}"));
        // The -1 in the result array is PackageManager.PERMISSION_DENIED, hence false.
        assertEquals("[finishedCheckingWithResults(false)]", host.calls.toString());
        // A request code no bridge asked with is left to the caller.
        assertEquals(false, StartExample.call(host, new JSONObject("{\"Class\": \"" + ActivityHandler.class.getName() + "\","
                + " \"Call\": \"onRequestPermissionsResult\", \"Args\": [7, [\"android.permission.CAMERA\"], [0], \"$context\"]}")));
        // Still one entry: request code 7 produced no callback.
        assertEquals(1, host.calls.size());

        // The document viewer's result (request 9999), even cancelled, removes the viewed copy from the cache.
        new OpenDocumentBridge(host);
        File viewed = new File(host.getCacheDir(), "document42_manual.pdf");
        assertTrue(viewed.createNewFile());
        // The bridge must hold the file before the result arrives, since the result handling
        // deletes that file.
        OpenDocumentBridge.Companion.setFile(viewed);
        // A cancelled result with null data still clears the viewed copy.
        ActivityHandler.onActivityResult(9999, Activity.RESULT_CANCELED, null, host);
        assertFalse(viewed.exists());
    }
}

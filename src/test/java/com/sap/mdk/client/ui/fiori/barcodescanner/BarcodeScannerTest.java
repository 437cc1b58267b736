/*
 * Tests the barcode page twice. With a camera, call 0 requests the camera permission with request
 * code 100 and waits, then call 1 delivers the answer and the checking callback reports true. Call
 * 2 opens the scanner dialog. Call 3 feeds a frame with no barcode and call 4 a frame holding a QR
 * code, which is reported once, closes the dialog and leaves the barcode in AppConfig. With the
 * camera feature absent, the check reports false without asking.
 */
package com.sap.mdk.client.ui.fiori.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;

import com.google.android.gms.vision.barcode.Barcode;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeScannerTest {
    @Test
    public void checkAsksForTheCameraAndTheScannerReportsTheBarcodeTheCameraSees() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/barcode.json");
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        JSONArray calls = host.page.getJSONArray("Calls");
        StartExample.call(host, calls.getJSONObject(0));
        assertEquals(100, shadowOf(host).getLastRequestedPermission().requestCode);
        // No callback yet: the check waits for the permission result.
        assertTrue(host.calls.isEmpty());
        StartExample.call(host, calls.getJSONObject(1));
        assertEquals("[finishedCheckingWithResults(true)]", host.calls.toString());

        StartExample.call(host, calls.getJSONObject(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(StartExample.find(dialog.getWindow().getDecorView(), "Scan Barcode"));
        // A frame without a barcode: nothing is read, the scanner stays open.
        assertEquals(false, StartExample.call(host, calls.getJSONObject(3)));
        assertTrue(dialog.isShowing());
        assertEquals(true, StartExample.call(host, calls.getJSONObject(4)));
        assertEquals("finishedScanningWithResults(PALLET-0042)", host.calls.get(host.calls.size() - 1));
        // Exactly two entries, the check result and one scan result, so the reading frame was
        // reported once.
        assertEquals(2, host.calls.size());
        assertFalse(dialog.isShowing());
        // AppConfig keeps the last barcode read, with its format and raw value.
        Barcode barcode = AppConfig.getInstance().getBarcode();
        assertEquals(Barcode.QR_CODE, barcode.format);
        assertEquals("PALLET-0042", barcode.rawValue);
    }

    @Test
    public void withoutACameraTheCheckFails() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/barcode.json");
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        StartExample.call(host, host.page.getJSONArray("Calls").getJSONObject(0));
        // The refusal is reported straight away, with no permission request in between.
        assertEquals("[finishedCheckingWithResults(false)]", host.calls.toString());
    }
}

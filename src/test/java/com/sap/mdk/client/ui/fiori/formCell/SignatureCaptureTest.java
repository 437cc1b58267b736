/*
 * Tests the signature cell of the form page along its two paths. Outside a page, tapping the sign
 * icon starts a capture activity, and its result is handed back to the host. Inside a modal page,
 * the cell records a request for a capture page, and the test builds
 * SignatureCaptureFragmentContainer itself. Both tests share sign, which draws one stroke on the
 * first shown pad under a root, and tapSign, which finds and taps the icon.
 */
package com.sap.mdk.client.ui.fiori.formCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.SignaturePadView;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.ModalPage;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKSignatureCaptureFormCellActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The signature cell of example/pages/form.json: the capture activity, or the capture page inside a modal page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SignatureCaptureTest {

    static void sign(View root) {
        SignaturePadView pad = FormCellTypesTest.first(root, SignaturePadView.class);
        // All three events share the down time t, so the pad gets one stroke from (10, 10) through
        // (90, 70) to (140, 30).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 90, 70, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 140, 30, 0));
    }

    /** Taps the sign icon at the end of the "Not signed" cell (a while after the page showed: a tap within 500 ms is dropped). */
    static void tapSign(ExampleHostActivity host) {
        // Moving the clock 1 s forward puts the tap past the 500 ms window after the page showed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View field = StartExample.find(host.getWindow().getDecorView(), "Not signed");
        while (field.findViewById(com.google.android.material.R.id.text_input_end_icon) == null) field = (View) field.getParent();
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signatureActivityReturnsTheImageThroughActivityHandler() {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        tapSign(host);
        // The host started the capture activity for a result; Robolectric keeps the intent so the
        // result can be sent back to the host.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MDKSignatureCaptureFormCellActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(MDKSignatureCaptureFormCellActivity.class, started.intent).setup().get();
        assertEquals("Signature", capture.getTitle().toString());
        sign(capture.getWindow().getDecorView());
        // Submitting from the menu finishes the capture activity and leaves the result code and
        // intent that are read below.
        shadowOf(capture).clickMenuItem(R.id.submit_menu_item);
        assertTrue(capture.isFinishing());

        // The capture's result code and intent are handed to the host as if the activity had
        // returned, and 300 ms of looper time then lets the cell change to "Signed".
        shadowOf(host).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Signed"));
        String last = host.calls.get(host.calls.size() - 1);
        assertTrue(last, last.startsWith("valueChanged(2, 1, {\"contentType\""));
    }

    /** Inside a modal page the cell asks the runtime for a capture page, which shows SignatureCaptureFragmentContainer. */
    @Test
    public void signatureInsideAModalPageThroughTheFragmentContainer() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        ModalPage page = ModalPage.show(host);
        tapSign(host);
        // Inside a modal page the tap records createSignatureCaptureFragmentPage for cell (2, 1).
        assertEquals("createSignatureCaptureFragmentPage(2, 1)", host.calls.get(host.calls.size() - 1));

        StartExample.call(host, new JSONObject("{\"Class\": \"com.sap.mdk.client.ui.fiori.formCell.SignatureCaptureFragmentContainer\", \"New\": [], \"As\": \"capture\"}"));
        // The container's create receives the Signature cell, the context and the parent, and its
        // view joins the page's content before onFragmentContainerLoaded is called.
        page.content().addView((View) host.makeCall(new JSONObject("{\"On\": \"capture\", \"Call\": \"create\", \"Args\": [\"$Signature\", \"$context\", \"$parent\"]}")));
        shadowOf(Looper.getMainLooper()).idle();
        StartExample.call(host, new JSONObject("{\"On\": \"capture\", \"Call\": \"onFragmentContainerLoaded\"}"));
        sign(page.content());
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting through the page's own toolbar menu records the value first and the close
        // request second, so valueChanged is the entry just before
        // closeSignatureCaptureFragmentPage.
        page.toolbar().getMenu().performIdentifierAction(R.id.submit_menu_item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("closeSignatureCaptureFragmentPage(2, 1)", host.calls.get(host.calls.size() - 1));
        String value = host.calls.get(host.calls.size() - 2);
        assertTrue(value, value.startsWith("valueChanged(2, 1, {\"contentType\""));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Signed"));
    }
}

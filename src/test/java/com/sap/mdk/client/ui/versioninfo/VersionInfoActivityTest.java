/*
 * Opens the version info example page with a fake Downloads folder already holding Overrides.json.
 * It runs every Calls entry and works the first activity they started. The log download is driven
 * as a document pick whose result is fed back by hand and then confirmed. The upload needs
 * all-files access granted before its click and is confirmed the same way. The main looper is
 * idled after each result and confirmation, so anything posted to it runs before files are read.
 */
package com.sap.mdk.client.ui.versioninfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The version info screen started from the page file: the version list from the app's assets, the log written to
 * the document the user picks, and Overrides.json taken from Downloads once all-files access is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionInfoActivityTest {

    /**
     * Confirms the newest dialog, which must be an AlertDialog already showing. It clicks the
     * positive button and drains the main looper so work posted by the click finishes first.
     */
    static void yes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionListLogDownloadAndOverridesUpload() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/versioninfo.json");
        // Registers a folder inside the cache dir as external storage, so the public Downloads
        // directory resolves there and can be created and written.
        ShadowEnvironment.addExternalDir(new File(host.getCacheDir(), "sdcard").getPath());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Written before the calls, so the file is already in Downloads when the upload reads it.
        Files.write(new File(downloads, "Overrides.json").toPath(), "{\"LogLevel\":\"Debug\"}".getBytes(StandardCharsets.UTF_8));
        int calls = host.page.getJSONArray("Calls").length();
        for (int i = 0; i < calls; i++) StartExample.call(host, host.page.getJSONArray("Calls").getJSONObject(i));

        // The first recorded start is cast to VersionInfoActivity, so the calls must start that
        // screen before any other activity.
        VersionInfoActivity screen = (VersionInfoActivity) StartExample.started.get(0);
        View root = screen.getWindow().getDecorView();
        // Each name is followed by the version the screen must show for it, for example MDKClient
        // Version with 24.4.0.
        for (String text : new String[] {"MDKClient Version", "24.4.0", "Definitions Version", "2.0.1", "com.sap.cloud.android:foundation", "7.1.8"})
            assertNotNull(text, StartExample.find(root, text));

        // the log goes to the document the user picked, after a yes
        View download = screen.findViewById(R.id.download_log_button);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The click must start a create-document picker for a result, titled with the log's file
        // name.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        assertEquals("log.0.log", pick.getStringExtra(Intent.EXTRA_TITLE));
        File picked = new File(screen.getCacheDir(), "picked.log");
        // Plays the user's choice by returning a file URI in the cache dir as the picked document.
        // The looper is then idled so the screen shows its confirmation.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        yes();
        String log = new String(Files.readAllBytes(picked.toPath()), StandardCharsets.UTF_8);
        // The copied text must contain a message already in the log, showing the log's content
        // reached the picked file.
        assertTrue(log, log.contains("Orders page opened"));

        // Overrides.json from Downloads, with all-files access, after a yes
        View upload = screen.findViewById(R.id.upload_overrides_json_button);
        assertEquals(View.VISIBLE, upload.getVisibility());
        // Granted before the click, since Overrides.json is taken from Downloads only with
        // all-files access.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        upload.performClick();
        yes();
        File overrides = new File(screen.getFilesDir(), "Overrides.json");
        // The file lands in the app's files dir with exactly the bytes written to Downloads.
        assertEquals("{\"LogLevel\":\"Debug\"}", new String(Files.readAllBytes(overrides.toPath()), StandardCharsets.UTF_8));
        // The copy must lack owner write permission; reading POSIX permissions needs the test to
        // run on a POSIX file system.
        assertTrue(!Files.getPosixFilePermissions(overrides.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OWNER_WRITE));
    }
}

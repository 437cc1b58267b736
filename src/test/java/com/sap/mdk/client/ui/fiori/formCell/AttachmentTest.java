/*
 * Works the attachment form cell through Robolectric shadows. The choose helper taps Add, clicks
 * the popup item with the given title through the popup's listener and returns the next activity
 * started for a result. The test checks the intents for taking a photo, picking a photo and
 * selecting a file. It answers the file picker with a FileProvider URI, so the cell shows one item
 * and reports its new value. It then refills the same view with an adapter over a proxy callback
 * to see which model a later item tap reaches.
 */
package com.sap.mdk.client.ui.fiori.formCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.fiori.formCell.adapters.AttachmentAdapter;
import com.sap.mdk.client.ui.fiori.formCell.models.AttachmentModel;
import com.sap.mdk.client.ui.fiori.formCell.models.IFormCellCallback;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKAttachmentFormCell;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The attachment cell of example/pages/form.json: its actions start their Intents, a picked file is added and reported; a refilled cell sends item taps to its new model. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class AttachmentTest {

    /** Taps Add, then the action with this title; gives the Intent it started for a result. */
    static ShadowActivity.IntentForResult choose(ExampleHostActivity host, String action) {
        StartExample.tap(host, "Add");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Every item with a matching title is clicked; if none matches, the returned value is
        // whatever activity was started next, possibly none.
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(action)) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void photoActionsStartTheirIntentsAndAPickedFileIsAdded() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/form.json");
        Intent camera = choose(host, "Take Photo").intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write into a URI from the app's FileProvider authority.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.sap.mdk.client.ui.fileprovider", photo.getAuthority());
        Intent gallery = choose(host, "Add Photo").intent;
        assertEquals("image/*", gallery.getType());

        File file = new File(host.getFilesDir(), "report.txt");
        Files.write(file.toPath(), "pump report".getBytes());
        // The URI uses the same provider authority as the camera's output, so the cell can open
        // the file through it.
        Uri uri = FileProvider.getUriForFile(host, "com.sap.mdk.client.ui.fileprovider", file);
        ShadowActivity.IntentForResult select = choose(host, "Select File");
        assertEquals(Intent.ACTION_GET_CONTENT, select.intent.getAction());
        // receiveResult hands the picker's answer to the activity as the result for that intent;
        // idling the main looper lets posted work finish before the title is checked.
        shadowOf(host).receiveResult(select.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Photos (1)"));
        String last = host.calls.get(host.calls.size() - 1);
        // The last callback must be valueChanged, with 2 and 0 as its first arguments and a value
        // naming report.txt.
        assertTrue(last, last.startsWith("valueChanged(2, 0, ") && last.contains("report.txt"));

        // the cell is filled again for another model, as a reused cell is: a tap on the item reaches that model's OnPress
        List<Object> pressed = new ArrayList<>();
        // The proxy records the first argument of each onPress call and returns null for every
        // method.
        IFormCellCallback other = (IFormCellCallback) Proxy.newProxyInstance(IFormCellCallback.class.getClassLoader(),
                new Class<?>[]{IFormCellCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onPress")) pressed.add(args[0]);
                    return null;
                });
        View cell = StartExample.find(host.getWindow().getDecorView(), "Photos (1)");
        while (!(cell instanceof MDKAttachmentFormCell)) cell = (View) cell.getParent();
        // The new model has one item, the same file, and its own callback; fillCell rebinds the
        // existing view to it.
        new AttachmentAdapter(new AttachmentModel(new JSONObject().put("_Name", "Files").put("AttachmentTitle", "Files (%d)").put("OnPress", "/Open.action")
                .put("Value", new JSONArray().put(new JSONObject().put("urlString", file.getPath()))), other)).fillCell((FormCell) cell);
        // The count is kept so the check below can show the earlier model's callback was not
        // called.
        int calls = host.calls.size();
        StartExample.tap(host, "report.txt");
        // onPress got item index 0 from the new model's callback, and host.calls did not grow.
        assertEquals(List.of(0), pressed);
        assertEquals(calls, host.calls.size());
    }
}

/*
 * Holds one app-wide popover. showPopover dismisses any open dialog, packs the JSON definition's
 * items, title and message into a bundle for a new dialog fragment, and remembers the callback.
 * When the fragment reports a pressed item, onPress closes the dialog and hands the item's payload
 * to that callback. Dialog and callback are single shared fields, so a new popover replaces the
 * previous one's callback.
 */
package com.sap.mdk.client.ui.popover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.json.JSONArray;
import org.json.JSONObject;

//Singleton that shows a popover from its json definition.
//When an item is pressed, the popover is dismissed and the callback's onPress is called with the item's payload.
public class Popover {
    private static final Popover instance = new Popover();
    private PopoverDialogFragment _dialog = null;
    private IPopoverCallback _callBack = null;

    private Popover() {
    }

    public static Popover getInstance() {
        return instance;
    }

    public void onPress(Object payload) {
        if (_dialog != null) {
            _dialog.dismiss();
            // Cleared so a later dismissPopover does not dismiss the same dialog again.
            _dialog = null;
        }
        if (_callBack != null)
            _callBack.onPress(payload);
    }

    public void showPopover(JSONObject popoverDefinition, View v, IPopoverCallback callBack, Context context) {
        if (_dialog != null)
            _dialog.dismiss();
        _callBack = callBack;
        JSONArray items = (JSONArray) popoverDefinition.opt("items");
        Bundle bundle = new Bundle();
        // Items cross the bundle as a JSON string; a missing entry becomes a null string, which
        // leaves the fragment's list empty.
        bundle.putString("items", (items == null ? null : items.toString()));
        bundle.putString("title", popoverDefinition.optString("title"));
        bundle.putString("message", popoverDefinition.optString("message"));
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
        _dialog = new PopoverDialogFragment();
        _dialog.setArguments(bundle);
        _dialog.setPressedItem(v);
        _dialog.setScreenSharing(popoverDefinition.optBoolean("screenSharing"));
        _dialog.show(fm, "Popover");
    }

    public void dismissPopover() {
        if (_dialog != null) {
            // Unlike onPress, this leaves _dialog set.
            _dialog.dismiss();
        }
    }
}

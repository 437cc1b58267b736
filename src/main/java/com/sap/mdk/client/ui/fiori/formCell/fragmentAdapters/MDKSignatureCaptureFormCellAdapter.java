/*
 * Shows a signature capture page inside a modal page and hands the drawn signature back to the
 * model as PNG content. setModel must run first, since it registers this adapter on the model and
 * caches the foreground activity. addSignatureCaptureFormCell then pushes a
 * SignatureCaptureFragment onto the modal page's child back stack and records that fragment
 * manager. configureToolbar uses that manager to find the toolbar of the sibling fragment whose
 * root view is a NativeScript GridLayout, and replaces its menu with a Done item. Tapping Done
 * encodes the signature, updates the status text, notifies the model callback and closes the page.
 */
package com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters;

import android.graphics.Bitmap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;
import com.sap.cloud.mobile.fiori.formcell.SignatureInfo;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.formCell.adapters.SignatureCaptureAdapter;
import com.sap.mdk.client.ui.fiori.formCell.models.SignatureCaptureModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MDKSignatureCaptureFormCellAdapter {

    private static final String TAG = "MDKSignatureCaptureFormCellAdapter";
    private SignatureCaptureModel currentModel;
    private SignatureCaptureFragment fragment;
    /**
     * Set by configureToolbar; it is the fragment whose toolbar receives the Done menu.
     */
    protected Fragment gridLayoutFragment;
    /**
     * Child manager of the modal page fragment, or null when there is no modal page, in which case
     * adding, toolbar lookup and back navigation do nothing.
     */
    protected FragmentManager pageFragmentManager;
    protected Toolbar pageToolbar;
    private AppCompatActivity _activity;

    public void setModel(SignatureCaptureModel model) {
        currentModel = model;
        currentModel.setAdapter(this);
        _activity = currentModel.getForegroundAppCompatActivity();
    }

    /**
     * A new fragment is created on every call, and the field points at it even when there is no
     * manager to commit it to.
     */
    public void addSignatureCaptureFormCell() {
        fragment = new SignatureCaptureFragment();
        pageFragmentManager = _getPageFragmentManager();
        if (pageFragmentManager != null) {
            FragmentTransaction fragmentTransaction = pageFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.signature_capture_fragment_layout, fragment);
            fragmentTransaction.setCustomAnimations(com.sap.cloud.mobile.fiori.R.anim.slide_in_right,
                    com.sap.cloud.mobile.fiori.R.anim.slide_out_left);
            // The back stack entry is what onNavigatingBack later pops to leave the page.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Returns null when the model has no modal page fragment.
     */
    private FragmentManager _getPageFragmentManager() {
        Fragment modalPageFragment = currentModel.getModalPageFragment();
        return (modalPageFragment != null) ? modalPageFragment.getChildFragmentManager() : null;
    }

    /**
     * Relies on addSignatureCaptureFormCell having set pageFragmentManager first; pageToolbar
     * keeps any earlier value when no Toolbar child is found.
     */
    public void configureToolbar() {
        if (pageFragmentManager != null)
            gridLayoutFragment = _getGridLayoutFragment(pageFragmentManager);
        // Works as a null check because the field is already typed Fragment; only direct children
        // of the fragment's root view are scanned, and the first Toolbar wins.
        if (gridLayoutFragment instanceof Fragment) {
            ViewGroup parent = (ViewGroup) gridLayoutFragment.getView();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof Toolbar) {
                    pageToolbar = (Toolbar) parent.getChildAt(i);
                    break;
                }
            }
        }
        if (pageToolbar != null) {
            // Pins the toolbar's current height as its minimum height before the menu is rebuilt.
            pageToolbar.setMinimumHeight(pageToolbar.getHeight());
            onCreateOptionsMenu();
        }
    }

    /**
     * Returns the first fragment whose root view class matches by fully qualified name, or null
     * when none does.
     */
    private Fragment _getGridLayoutFragment(FragmentManager parentFragmentManager) {
        List<Fragment> fragments = parentFragmentManager.getFragments();
        Fragment fragment = null;
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getView().getClass().getName().equals("org.nativescript.widgets.GridLayout")) {
                fragment = fragments.get(i);
                break;
            }
        }
        return fragment;
    }

    /**
     * Needs pageToolbar and _activity to be set; it always returns true.
     */
    public boolean onCreateOptionsMenu() {
        Menu menu = pageToolbar.getMenu();
        // inflateMenu adds to the existing menu, so clearing first keeps repeated calls from
        // stacking duplicate Done items.
        menu.clear();
        pageToolbar.inflateMenu(R.menu.actionbar_submit);
        MenuItem menuItem = menu.findItem(R.id.submit_menu_item);
        menuItem.setTitle(_activity.getString(R.string.done));
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Nothing happens unless getValue returns a SignatureInfo that reports itself
                // valid, so a tap without one leaves the page open.
                SignatureInfo signatureInfo = fragment.getFormCell().getValue();
                if (signatureInfo != null && signatureInfo.isValid()) {
                    // Encode the signature bitmap as PNG bytes.
                    Bitmap bitmap = signatureInfo.getBitmap();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream ();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream );
                    byte[] byteArray = byteArrayOutputStream .toByteArray();
                    // The bitmap is recycled once its PNG bytes are copied out, so it must not be
                    // used after this point.
                    bitmap.recycle();

                    String statusText = currentModel.capturedStatusText();
                    // Fall back to the default status text if none is set
                    statusText = (statusText == null) ? _activity.getString(R.string.signature_captured) : statusText;
                    // The status text goes to the current signature cell held statically by
                    // SignatureCaptureAdapter, not to the form cell in this fragment.
                    SignatureCaptureAdapter.getCurrentSignatureCell().setValue(statusText);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("contentType", "image/png");
                        // If a put fails, the error is only logged and the partly filled object is
                        // still passed to the callback.
                        jsonObject.put("content", byteArray);
                    } catch (JSONException e) {
                        SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
                    }
                    currentModel.notifyCallback(jsonObject);
                    // The callback receives the result before the page is closed.
                    currentModel.closeSignatureCaptureFragmentPage();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Pops only when an entry exists, so nothing happens if no page was ever committed.
     */
    public void onNavigatingBack() {
        if (pageFragmentManager != null && pageFragmentManager.getBackStackEntryCount() > 0) {
            pageFragmentManager.popBackStack();
        }
    }

    /**
     * Must run while the fragment's view exists, because getFormCell returns null before
     * onCreateView and after the view is destroyed.
     */
    public void configureSignatureCell() {
        SignatureCaptureFormCell signatureCaptureFormCell = fragment.getFormCell();
        SignatureCaptureAdapter.configureSignatureCell(currentModel.getData(), signatureCaptureFormCell);
    }

    /**
     * Destroys the model before dropping the other references; the fragment's destroy only clears
     * its form cell reference.
     */
    public void destroy() {
        if (currentModel != null) {
            currentModel.destroy();
            currentModel = null;
        }
        _activity = null;
        gridLayoutFragment = null;
        pageFragmentManager = null;
        pageToolbar = null;
        if (fragment != null) {
            fragment.destroy();
            fragment = null;
        }
    }
}

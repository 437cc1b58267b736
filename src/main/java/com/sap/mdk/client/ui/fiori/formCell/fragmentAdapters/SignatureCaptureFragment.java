/*
 * Hosts the signature form cell and a Clear button, and sizes the form cell to fill the window of
 * the dialog shown by its parent fragment. The height is recomputed when the view is created and
 * again on each configuration change. It is derived from the display height minus fixed dp
 * allowances for the margins and the footer buttons. The form cell reference is dropped when the
 * view or the fragment is destroyed, so getFormCell returns null outside the view's lifetime.
 */
package com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;
import com.sap.mdk.client.ui.R;

public class SignatureCaptureFragment extends Fragment {

    private SignatureCaptureFormCell formCell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_signature_capture_form_cell, container, false);
        formCell = view.findViewById(R.id.signature_capture_form_cell);
        // Horizontal margin around the signature area
        formCell.setHorizontalMargin(16);
        AppCompatButton clearButton = view.findViewById(R.id.text_button);
        clearButton.setText(getContext().getString(R.string.clear));
        // Clear only empties the drawing area and reports nothing to the adapter.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formCell.clearSignature();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSignatureFormCellHeight();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setSignatureFormCellHeight();
    }

    private void setSignatureFormCellHeight() {
        // Requires the parent fragment to be a DialogFragment with a live dialog, otherwise the
        // cast or the dialog lookup fails. Height and width are written into the dialog window's
        // attributes object and then copied into new LinearLayout params for the form cell.
        DialogFragment dialogFragment = (DialogFragment) getParentFragment();
        WindowManager.LayoutParams layoutParams = dialogFragment.getDialog().getWindow().getAttributes();
        layoutParams.height = getSignatureFormCellHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        formCell.setLayoutParams(new LinearLayout.LayoutParams(layoutParams));
    }

    private int getSignatureFormCellHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int height = metrics.heightPixels;
        // Converts 96 dp and 52 dp to pixels, rounded to the nearest pixel; at density 2.0 these
        // come to 192 and 104 pixels.
        int margins = (int) (96 * (getContext().getResources().getDisplayMetrics().density) + 0.5f);
        int footerButtonsHeight = (int) (52 * (getContext().getResources().getDisplayMetrics().density) + 0.5f);
        if (Utility.isTablet(getContext())) {
            // Tablets subtract a fixed offset instead of adding the status bar height
            height = height - 52;
        } else {
            // Example: a phone with a 1920 pixel display height, a visible frame top of 48 and
            // density 2.0 gives 1920 + 48 - (192 + 104) = 1672.
            height = height + getStatusBarHeight();
        }
        return height - (margins + footerButtonsHeight);
    }

    /**
     * Reads the top edge of the activity window's visible display frame as the status bar height.
     */
    private int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    public SignatureCaptureFormCell getFormCell() {
        return formCell;
    }

    public void destroy() {
        formCell = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in both onDestroyView and onDestroy, so the form cell is not held after its view
        // goes away.
        destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroy();
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.fiori.search.FioriSearchView: an androidx
// SearchView (so the ids search_mag_icon, search_edit_frame, search_src_text and search_close_btn are its own)
// with a scan button and a collapse button. The stand-in has no camera scanner: the scan button asks for the
// code in a dialog and hands it on like a scan, as the local broadcast "SEARCHVIEW-SCAN" with "SCAN-RESULT".
package com.sap.cloud.mobile.fiori.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sap.cloud.mobile.fiori.R;

public class FioriSearchView extends SearchView {

    private final ImageView mScanButton;
    private OnClickListener mCollapseListener;

    public FioriSearchView(Context context) {
        this(context, null);
    }

    public FioriSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.searchViewStyle);
    }

    public FioriSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanButton = new ImageView(context);
        mScanButton.setImageResource(R.drawable.ic_scan);
        mScanButton.setContentDescription("Scan");
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        mScanButton.setPadding(pad, 0, pad, 0);
        mScanButton.setVisibility(GONE);
        mScanButton.setOnClickListener(v -> askForCode());
        ViewGroup plate = findViewById(R.id.search_plate);
        if (plate != null) {
            plate.addView(mScanButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            addView(mScanButton);
        }
        // The magnifier doubles as the collapse (back) button once the field is in use.
        ImageView magIcon = findViewById(R.id.search_mag_icon);
        if (magIcon != null) {
            magIcon.setOnClickListener(v -> {
                if (mCollapseListener != null) {
                    mCollapseListener.onClick(v);
                }
            });
        }
    }

    public void setScanEnabled(boolean enabled) {
        mScanButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setScanIcon(Drawable icon) {
        mScanButton.setImageDrawable(icon);
    }

    public void setOnCollapseBtnClickListener(OnClickListener listener) {
        mCollapseListener = listener;
    }

    private void askForCode() {
        EditText input = new EditText(getContext());
        input.setSingleLine(true);
        new AlertDialog.Builder(getContext())
                .setTitle("Scan")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent("SEARCHVIEW-SCAN");
                    intent.putExtra("SCAN-RESULT", input.getText().toString());
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

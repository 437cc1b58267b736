// Stand-in for the outside library class com.sap.cloud.mobile.fiori.footer.PersistentFooter: a bar pinned
// under a screen's content that holds its primary action button.
package com.sap.cloud.mobile.fiori.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public class PersistentFooter extends LinearLayout {

    private final MaterialButton mPrimaryButton;

    public PersistentFooter(Context context) {
        this(context, null);
    }

    public PersistentFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
        setBackgroundColor(Color.WHITE);
        mPrimaryButton = new MaterialButton(context);
        mPrimaryButton.setText(android.R.string.ok);
        addView(mPrimaryButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public Button getPrimaryButton() {
        return mPrimaryButton;
    }
}

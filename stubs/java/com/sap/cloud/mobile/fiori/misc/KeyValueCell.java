// Stand-in for the outside library class com.sap.cloud.mobile.fiori.misc.KeyValueCell: a key label over its
// value; the value can be made a link with a click listener.
package com.sap.cloud.mobile.fiori.misc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KeyValueCell extends LinearLayout {

    private final TextView mKeyView;
    private final TextView mValueView;

    public KeyValueCell(Context context) {
        this(context, null);
    }

    public KeyValueCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mKeyView = new TextView(context);
        mKeyView.setTextSize(14);
        mKeyView.setTextColor(Color.parseColor("#556B82"));
        addView(mKeyView);
        mValueView = new TextView(context);
        mValueView.setTextSize(16);
        mValueView.setTextColor(Color.parseColor("#223548"));
        addView(mValueView);
    }

    public void setKey(CharSequence key) {
        mKeyView.setText(key);
    }

    public CharSequence getKey() {
        return mKeyView.getText();
    }

    public TextView getKeyView() {
        return mKeyView;
    }

    public void setValue(CharSequence value) {
        mValueView.setText(value);
    }

    public CharSequence getValue() {
        return mValueView.getText();
    }

    public TextView getValueView() {
        return mValueView;
    }

    /** Makes the value a link: tapping it calls the listener (null turns the link off). */
    public void setValueOnClickListener(OnClickListener listener) {
        mValueView.setOnClickListener(listener);
        mValueView.setClickable(listener != null);
    }
}

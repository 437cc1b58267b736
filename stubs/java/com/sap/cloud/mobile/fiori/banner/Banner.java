// Stand-in for the outside library class com.sap.cloud.mobile.fiori.banner.Banner: a message strip under the
// app bar with an optional action button and a dismiss button (both its direct children); show() and
// dismiss() slide it in and out.
package com.sap.cloud.mobile.fiori.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Banner extends LinearLayout {

    private final TextView mMessageView;
    private final Button mConfirmButton;
    private final Button mDismissButton;
    private boolean mIsShown;

    public Banner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad / 2, pad / 2);
        mMessageView = new TextView(context);
        mMessageView.setTextSize(14);
        mMessageView.setTextColor(Color.parseColor("#223548"));
        mMessageView.setMaxLines(3);
        mMessageView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mMessageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mConfirmButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        mConfirmButton.setAllCaps(false);
        mConfirmButton.setVisibility(GONE);
        addView(mConfirmButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mDismissButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        mDismissButton.setAllCaps(false);
        mDismissButton.setText("\u2715");
        mDismissButton.setOnClickListener(v -> dismiss());
        addView(mDismissButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void show() {
        mIsShown = true;
        setVisibility(VISIBLE);
        setTranslationY(-getHeight());
        animate().translationY(0).setDuration(200).start();
    }

    public void dismiss() {
        mIsShown = false;
        animate().cancel();
        setTranslationY(0);
        setVisibility(GONE);
    }

    public boolean getIsShown() {
        return mIsShown;
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
    }

    public void setHeadlineLines(int lines) {
        mMessageView.setMaxLines(lines);
    }

    public void setDismissButtonText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mDismissButton.setText(text);
        }
    }

    public void setDismissClickListener(OnClickListener listener) {
        mDismissButton.setOnClickListener(listener);
    }

    /** The action button's text; null or empty hides the button. */
    public void setConfirmButtonText(CharSequence text) {
        mConfirmButton.setText(text);
        mConfirmButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setConfirmClickListener(OnClickListener listener) {
        mConfirmButton.setOnClickListener(listener);
    }
}

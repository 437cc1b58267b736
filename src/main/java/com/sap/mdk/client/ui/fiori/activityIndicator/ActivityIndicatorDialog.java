package com.sap.mdk.client.ui.fiori.activityIndicator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sap.mdk.client.ui.R;

/**
 * The modal activity indicator: a spinner with a text (layout activity_indicator_layout, text view
 * activity_indicator_textview) that the user cannot cancel. Unless the screen may be shared, the
 * window is kept out of screenshots and non-secure displays.
 */
public class ActivityIndicatorDialog extends Dialog {
    private final TextView _textView;

    public ActivityIndicatorDialog(Context context, String text, boolean isScreenViewShared) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_indicator_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!isScreenViewShared) {
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        _textView = findViewById(R.id.activity_indicator_textview);
        setText(text);
    }

    public void setText(String text) {
        if (_textView != null) {
            _textView.setText(text);
        }
    }
}

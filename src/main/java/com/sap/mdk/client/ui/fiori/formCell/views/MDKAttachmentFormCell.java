/*
 * Adds inline validation to the attachment form cell. The Activity constructor builds an error
 * text view and adds it to the layout that holds the attachment header, and the validation methods
 * read or write that view's text. The class also remembers the item-click listener it registered,
 * so callers can check for it and remove it later.
 */
package com.sap.mdk.client.ui.fiori.formCell.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;
import com.sap.cloud.mobile.fiori.attachment.AttachmentItemClickListener;
import com.sap.cloud.mobile.fiori.formcell.InlineValidation;

public class MDKAttachmentFormCell extends AttachmentFormCell implements InlineValidation {

    private TextView errorView;
    private boolean errorEnabled;
    private AttachmentItemClickListener listener;

    public MDKAttachmentFormCell(Activity context) {
        super(context);

        // The error view is created before setErrorTextAppearance below, which styles it.
        errorView = new AppCompatTextView(this.getContext());
            errorView.setText("");
        errorView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        errorView.setId(View.generateViewId());
        this.setErrorTextAppearance(R.style.TextAppearance_Fiori_Formcell_Error);
        // ensure the padding between filename and attachment item layout
        errorView.setPadding((int)getResources().getDimension(R.dimen.attachment_key_line_icon),
                0, 0, (int)getResources().getDimension(R.dimen.attachment_key_line_icon));

        // The message goes into the header's parent LinearLayout, beside the header, not inside
        // the header view.
        View attachmentHeaderView = findViewById(R.id.attachmentHeader);
        ((LinearLayout)(attachmentHeaderView.getParent())).addView(errorView);
    }

    /**
     * This constructor builds no error view, so getError returns null and setError does nothing
     * for cells made this way.
     */
    public MDKAttachmentFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getError() {
        if (errorView != null) {
            return errorView.getText();
        };
        return null;
    }

    @Override
    public void setError(CharSequence s) {
        if (errorView != null) {
            errorView.setText(s);
        }
    }

    @Override
    public void setErrorTextAppearance(int i) {
        errorView.setTextAppearance(i);
    }

    @Override
    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    @Override
    public void setErrorEnabled(boolean b) {
        // This only stores the flag; nothing here shows or hides the message based on it.
        errorEnabled = b;
    }

    @Override
    public TextView getErrorView() {
        return errorView;
    }

    public void setAttachmentTouchListener(AttachmentItemClickListener listener) {
        // Only the latest listener is remembered, so clearAttachmentTouchListener removes just
        // that one.
        this.listener = listener;
        addAttachmentTouchListener(listener);
    }

    public boolean isSetAttachmentTouchListener() {
        return listener != null;
    }

    public void clearAttachmentTouchListener() {
        // Does nothing when no listener is held, so it can be called more than once.
        if (this.listener != null) {
            removeAttachmentTouchListener(this.listener);
            this.listener = null;
        }
    }
}

/*
 * Extends the inline signature pad with an error message view pinned to the bottom-left, with the
 * footer constrained above it, and raises the minimum height to fit the message. A non-empty error
 * also switches the key text to the error style, and an empty one switches it back. Once
 * savePenColor is called, the saved colour overrides every later setPenColor argument. Starting a
 * signature hides the soft keyboard.
 */
package com.sap.mdk.client.ui.fiori.formCell.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.formcell.InlineValidation;
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureInline;

public class MDKSignatureCaptureInline extends SignatureCaptureInline implements InlineValidation  {
    private TextView errorView;
    private boolean errorEnabled;
    private Integer penColor;

    public MDKSignatureCaptureInline(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by both constructors. It uses the header text, footer and signature pad provided by
     * the base class.
     */
    private void init() {
        errorView = new AppCompatTextView(this.getContext());
        errorView.setLayoutParams(new Constraints.LayoutParams(
                Constraints.LayoutParams.WRAP_CONTENT,
                Constraints.LayoutParams.WRAP_CONTENT
        ));
        errorView.setText("");
        errorView.setId(View.generateViewId());
        this.setErrorTextAppearance(R.style.TextAppearance_Fiori_Formcell_Error);

        Paint.FontMetrics fontMetrics = errorView.getPaint().getFontMetrics();
        // The height of one text line, from ascent to descent. Ascent is negative, so the
        // difference is positive.
        int errorTextLineHeight = (int)(fontMetrics.descent - fontMetrics.ascent);

        // ensure the padding between left edge of the signature pad and keyline
        errorView.setPadding((int)getResources().getDimension(R.dimen.signature_capture_formcell_padding),
                0, 0, (int)getResources().getDimension(R.dimen.signature_capture_formcell_padding));

        // Minimum height is the default pad height plus one padding dimension plus one error line.
        // For example, 200 px plus 16 px plus 19 px gives 235 px.
        setMinimumHeight(getDefaultHeight() + (int)getResources().getDimension(R.dimen.signature_capture_formcell_padding) + errorTextLineHeight);

        // The error view must be added before the constraint set is cloned, because cloning copies
        // only the constraints of current children.
        addView(errorView);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.constrainHeight(mHeaderText.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Id 0 is the parent id, so these two calls pin the error view to the bottom-left of this
        // layout.
        constraintSet.connect(errorView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0);
        constraintSet.connect(errorView.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT, 0);
        constraintSet.constrainHeight(errorView.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The footer's bottom is tied to the top of the error view, which keeps the footer above
        // the message.
        constraintSet.connect(getFooter().getId(), ConstraintSet.BOTTOM, errorView.getId(), ConstraintSet.TOP, 0);
        constraintSet.applyTo(this);
        // Replaces the pad's listener with the inner subclass below, which adds keyboard
        // dismissal.
        mSignaturePad.setOnSignedListener(new OnSignedListener());
    }

    public MDKSignatureCaptureInline(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void savePenColor(int color) {
        penColor = color;
    }

    @Override
    public void setPenColor(int color) {
        // Until savePenColor is called, the requested colour is used; after that, the saved colour
        // is used every time.
        if (penColor == null) {
            super.setPenColor(color);
        } else {
            super.setPenColor(penColor);
        }
    }

    public TextView getKeyView() {
        return mHeaderText;
    }

    public void setPadBackgroundColor(int color) {
        mSignaturePad.setBackgroundColor(color);
    }

    public  int getDefaultHeight() {
        return (int)getContext().getResources().getDimension(R.dimen.signature_capture_formcell_minimum_height);
    }

    @Override
    public CharSequence getError() {
        if (errorView != null) {
            return errorView.getText();
        }
        return null;
    }

    @Override
    public void setError(CharSequence s) {
        if (errorView != null) {
            errorView.setText(s);
        }
        if (!TextUtils.isEmpty(s)) { // show the key text in the error appearance while there is an error message
            setKeyTextAppearance(R.style.TextAppearance_Fiori_Formcell_Error);
        } else {
            setKeyTextAppearance(R.style.TextAppearance_Fiori_Formcell_FormCellKey);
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
        errorEnabled = b;
    }

    @Override
    public TextView getErrorView() {
        return errorView;
    }

    /**
     * Empty override, so the base class's implementation does not run.
     */
    @Override
    protected void saveUpdatedUIState(boolean isSignNow) {
    }

    protected class OnSignedListener extends com.sap.cloud.mobile.fiori.formcell.SignatureCaptureInline.OnSignedListener {
        protected OnSignedListener() {
            super();
        }

        @Override
        public void onStartSigning() {
            super.onStartSigning();

            // dismiss the keyboard
            View focusView = MDKSignatureCaptureInline.this.getRootView();
            // Uses the root view's window token, so the keyboard is hidden whichever field in the
            // window has focus.
            InputMethodManager imm = (InputMethodManager)focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
}

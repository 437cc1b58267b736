// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.SignatureCaptureInline: a signature
// cell inside a form: the key, a pad and a footer. While signing the footer offers Cancel, Clear and Save; Save
// keeps the signature as the value (reported to the value listener and the save listener) and locks the pad,
// after which Re-enter starts over.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.button.MaterialButton;
import com.sap.cloud.mobile.fiori.R;

import java.text.DateFormat;

public class SignatureCaptureInline extends ConstraintLayout implements FormCell<SignatureInfo>, SupportsKey {

    /** Follows the pad: signing starts, a stroke ends, the pad is cleared. */
    public class OnSignedListener implements SignaturePadView.OnSignedListener {
        public OnSignedListener() {
        }

        @Override
        public void onStartSigning() {
            updateButtons();
        }

        @Override
        public void onSigned() {
            updateButtons();
        }

        @Override
        public void onClear() {
            updateButtons();
        }
    }

    protected TextView mHeaderText;
    protected SignaturePadView mSignaturePad;
    private final LinearLayout mFooter;
    private final Button mCancel, mClear, mSave, mReenter;
    private SignatureCaptureFormCell.BitmapMode mBitmapMode = SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE;
    private SignatureInfo mValue;
    private CellValueChangeListener<SignatureInfo> mListener;
    private OnClickListener mOnSaveListener;
    private boolean mEditable = true;
    private String mWatermark = "";
    private int mMaxLines = 1;

    public SignatureCaptureInline(Context context) {
        this(context, null);
    }

    public SignatureCaptureInline(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(16);
        mHeaderText = new TextView(context);
        mHeaderText.setId(View.generateViewId());
        mHeaderText.setTextAppearance(R.style.TextAppearance_Fiori_Formcell_FormCellKey);
        mHeaderText.setPaddingRelative(pad, pad / 2, pad, pad / 2);
        addView(mHeaderText, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        mSignaturePad = new SignaturePadView(context);
        mSignaturePad.setId(View.generateViewId());
        addView(mSignaturePad, new LayoutParams(0, dp(160)));
        mFooter = new LinearLayout(context);
        mFooter.setId(View.generateViewId());
        mFooter.setGravity(Gravity.END);
        mCancel = footerButton(R.string.fiori_formcell_cancel, v -> clickCancel());
        mClear = footerButton(R.string.fiori_formcell_clear, v -> mSignaturePad.clear());
        mSave = footerButton(R.string.fiori_formcell_save, v -> save());
        mReenter = footerButton(R.string.fiori_formcell_reenter, v -> clickReenter());
        addView(mFooter, new LayoutParams(0, LayoutParams.WRAP_CONTENT));

        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(mHeaderText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(mHeaderText.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(mHeaderText.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(mSignaturePad.getId(), ConstraintSet.TOP, mHeaderText.getId(), ConstraintSet.BOTTOM);
        set.connect(mSignaturePad.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, pad);
        set.connect(mSignaturePad.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, pad);
        set.connect(mFooter.getId(), ConstraintSet.TOP, mSignaturePad.getId(), ConstraintSet.BOTTOM);
        set.connect(mFooter.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, pad);
        set.connect(mFooter.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, pad);
        set.applyTo(this);

        mSignaturePad.setOnSignedListener(new OnSignedListener());
        updateButtons();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private Button footerButton(int text, OnClickListener listener) {
        MaterialButton button = new MaterialButton(getContext(), null, com.google.android.material.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setOnClickListener(listener);
        mFooter.addView(button);
        return button;
    }

    private void updateButtons() {
        boolean signed = mValue != null;
        mFooter.setVisibility(mEditable ? VISIBLE : GONE);
        mCancel.setVisibility(signed ? GONE : VISIBLE);
        mClear.setVisibility(signed ? GONE : VISIBLE);
        mSave.setVisibility(signed ? GONE : VISIBLE);
        mSave.setEnabled(!mSignaturePad.isEmpty());
        mReenter.setVisibility(signed ? VISIBLE : GONE);
        mSignaturePad.setEnabled(mEditable && !signed);
    }

    /** Called whenever the cell switches between signing (false) and showing a saved signature (true). */
    protected void saveUpdatedUIState(boolean isSignNow) {
    }

    private void save() {
        Bitmap image = mSignaturePad.render(mBitmapMode);
        if (image == null) {
            return;
        }
        mValue = new SignatureInfo(image);
        updateButtons();
        saveUpdatedUIState(true);
        if (mListener != null) {
            mListener.cellChangeHandler(mValue);
        }
        if (mOnSaveListener != null) {
            mOnSaveListener.onClick(mSave);
        }
    }

    /** Drops the strokes not yet saved. */
    public void clickCancel() {
        if (mValue == null) {
            mSignaturePad.clear();
        }
        updateButtons();
        saveUpdatedUIState(false);
    }

    /** Drops the saved signature and lets the user sign again. */
    public void clickReenter() {
        mValue = null;
        mSignaturePad.clear();
        updateButtons();
        saveUpdatedUIState(false);
    }

    public boolean isSigned() {
        return mValue != null;
    }

    public void setOnSaveListener(OnClickListener listener) {
        mOnSaveListener = listener;
    }

    public View getFooter() {
        return mFooter;
    }

    /** Height of the pad, in dp. */
    public void setHeight(int dp) {
        ViewGroup.LayoutParams params = mSignaturePad.getLayoutParams();
        params.height = dp(dp);
        mSignaturePad.setLayoutParams(params);
    }

    public void setKeyTextAppearance(int resId) {
        mHeaderText.setTextAppearance(resId);
    }

    @Override
    public void setKey(CharSequence key) {
        mHeaderText.setText(key);
    }

    public void setDateTimeFormatter(DateFormat formatter) {
        mSignaturePad.setDateTimeFormatter(formatter);
    }

    public void setXmarkEnabled(boolean enabled) {
        mSignaturePad.setXmarkEnabled(enabled);
    }

    public void setUnderlineEnabled(boolean enabled) {
        mSignaturePad.setUnderlineEnabled(enabled);
    }

    public void setUnderlineColor(int color) {
        mSignaturePad.setUnderlineColor(color);
    }

    /** Thickness of the underline, in px. */
    public void setUnderlineHeight(int px) {
        mSignaturePad.setUnderlineHeight(px);
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        mSignaturePad.setWatermark(mWatermark, mMaxLines);
    }

    public void setWatermarkTitle(String title) {
        mWatermark = title;
        mSignaturePad.setWatermark(mWatermark, mMaxLines);
    }

    public void setBitmapMode(SignatureCaptureFormCell.BitmapMode mode) {
        mBitmapMode = mode;
    }

    public void setPenColor(int color) {
        mSignaturePad.setPenColor(color);
    }

    /** Pen width, in px. */
    public void setPenStrokeMaximumWidth(int px) {
        mSignaturePad.setPenStrokeWidth(px);
    }

    @Override
    public int getCellType() {
        return WidgetType.SIGNATURE_CAPTURE_INLINE.ordinal();
    }

    @Override
    public boolean isEditable() {
        return mEditable;
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
        updateButtons();
    }

    @Override
    public CellValueChangeListener<SignatureInfo> getCellValueChangeListener() {
        return mListener;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener<SignatureInfo> listener) {
        mListener = listener;
    }

    /** The saved signature, null before Save. */
    @Override
    public SignatureInfo getValue() {
        return mValue;
    }

    /** Shows a saved signature (null: none) without reporting it. */
    @Override
    public void setValue(SignatureInfo value) {
        mValue = value != null && value.isValid() ? value : null;
        mSignaturePad.setImage(mValue == null ? null : mValue.getBitmap());
        updateButtons();
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell: a full-size
// signature pad (used on its own screen); each finished stroke reports the signature as its value.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import java.text.DateFormat;

public class SignatureCaptureFormCell extends LinearLayout implements FormCell<SignatureInfo> {

    /** What the captured image holds besides the strokes. */
    public enum BitmapMode { REGULAR, REGULAR_WITH_WATERMARK, REGULAR_WITH_WATERMARK_XMARK_UNDERLINE }

    protected final SignaturePadView mSignaturePad;
    private BitmapMode mBitmapMode = BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE;
    private CellValueChangeListener<SignatureInfo> mListener;
    private boolean mEditable = true;
    private String mWatermark = "";
    private int mMaxLines = 1;

    public SignatureCaptureFormCell(Context context) {
        this(context, null);
    }

    public SignatureCaptureFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSignaturePad = new SignaturePadView(context);
        addView(mSignaturePad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
        mSignaturePad.setOnSignedListener(new SignaturePadView.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                if (mListener != null) {
                    mListener.cellChangeHandler(getValue());
                }
            }

            @Override
            public void onClear() {
            }
        });
    }

    /** Horizontal margin of the pad, in dp. */
    public void setHorizontalMargin(int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        LayoutParams params = (LayoutParams) mSignaturePad.getLayoutParams();
        params.setMarginStart(px);
        params.setMarginEnd(px);
        mSignaturePad.setLayoutParams(params);
    }

    public void clearSignature() {
        mSignaturePad.clear();
    }

    public boolean isSigned() {
        return !mSignaturePad.isEmpty();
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

    public void setBitmapMode(BitmapMode mode) {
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
        return WidgetType.SIGNATURE_CAPTURE_CELL.ordinal();
    }

    @Override
    public boolean isEditable() {
        return mEditable;
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
        mSignaturePad.setEnabled(editable);
    }

    @Override
    public CellValueChangeListener<SignatureInfo> getCellValueChangeListener() {
        return mListener;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener<SignatureInfo> listener) {
        mListener = listener;
    }

    /** The signature as an image in the bitmap mode; its bitmap is null when nothing is signed. */
    @Override
    public SignatureInfo getValue() {
        return new SignatureInfo(mSignaturePad.render(mBitmapMode));
    }

    /** Shows a signature image (null clears the pad). */
    @Override
    public void setValue(SignatureInfo value) {
        mSignaturePad.setImage(value == null ? null : value.getBitmap());
    }
}

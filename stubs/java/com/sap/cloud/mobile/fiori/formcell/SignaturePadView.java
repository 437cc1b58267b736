// Stand-in helper for the outside library's signature views of com.sap.cloud.mobile.fiori.formcell: the pad the
// user signs on with a finger or pen, with the optional guides (an X mark and an underline) and a watermark line
// (title and timestamp) under the underline. It renders the signature to a bitmap in one of the BitmapModes.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormat;
import java.util.Date;

public class SignaturePadView extends View {

    /** Told when the user starts a signature, finishes a stroke and when the pad is cleared. */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Path mPath = new Path();
    private final Paint mPen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuide = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener mListener;
    private boolean mEmpty = true;
    private Bitmap mImage;
    private boolean mXmarkEnabled = true;
    private boolean mUnderlineEnabled = true;
    private int mUnderlineColor = Color.parseColor("#767F88");
    private float mUnderlineHeight;
    private String mWatermark = "";
    private int mMaxLines = 1;
    private DateFormat mFormatter = DateFormat.getDateInstance();
    private Date mSignedAt;

    public SignaturePadView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mPen.setStyle(Paint.Style.STROKE);
        mPen.setStrokeCap(Paint.Cap.ROUND);
        mPen.setStrokeJoin(Paint.Join.ROUND);
        mPen.setColor(Color.parseColor("#555A5D"));
        mPen.setStrokeWidth(3 * density);
        mUnderlineHeight = density;
        mGuide.setStrokeWidth(2 * density);
        mText.setTextSize(12 * density);
        mText.setColor(Color.GRAY);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (160 * density));
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mListener = listener;
    }

    public void setPenColor(int color) {
        mPen.setColor(color);
        invalidate();
    }

    public void setPenStrokeWidth(float px) {
        mPen.setStrokeWidth(px);
        invalidate();
    }

    void setXmarkEnabled(boolean enabled) {
        mXmarkEnabled = enabled;
        invalidate();
    }

    void setUnderlineEnabled(boolean enabled) {
        mUnderlineEnabled = enabled;
        invalidate();
    }

    void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    void setUnderlineHeight(float px) {
        mUnderlineHeight = px;
        invalidate();
    }

    void setWatermark(String text, int maxLines) {
        mWatermark = text == null ? "" : text;
        mMaxLines = Math.max(1, maxLines);
        invalidate();
    }

    void setDateTimeFormatter(DateFormat formatter) {
        mFormatter = formatter;
        invalidate();
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    public void clear() {
        mPath.reset();
        mImage = null;
        mEmpty = true;
        mSignedAt = null;
        invalidate();
        if (mListener != null) {
            mListener.onClear();
        }
    }

    /** Shows a signature image instead of strokes (null: none). */
    void setImage(Bitmap image) {
        mPath.reset();
        mImage = image;
        mEmpty = image == null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mEmpty && mListener != null) {
                    mListener.onStartSigning();
                }
                mPath.moveTo(x, y);
                mPath.lineTo(x + 0.1f, y);
                mEmpty = false;
                mSignedAt = new Date();
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                if (mListener != null) {
                    mListener.onSigned();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas, true, true);
    }

    private void drawContent(Canvas canvas, boolean guides, boolean watermark) {
        int w = getWidth(), h = getHeight();
        float lineY = h * 0.7f;
        float margin = w * 0.05f;
        if (guides && mUnderlineEnabled) {
            mGuide.setColor(mUnderlineColor);
            mGuide.setStrokeWidth(mUnderlineHeight);
            canvas.drawLine(margin, lineY, w - margin, lineY, mGuide);
        }
        if (guides && mXmarkEnabled) {
            float s = h * 0.08f;
            mGuide.setColor(mUnderlineColor);
            mGuide.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            canvas.drawLine(margin, lineY - 3 * s, margin + s, lineY - 2 * s, mGuide);
            canvas.drawLine(margin + s, lineY - 3 * s, margin, lineY - 2 * s, mGuide);
        }
        if (mImage != null) {
            canvas.drawBitmap(mImage, null, new android.graphics.Rect(0, 0, w, h), null);
        }
        canvas.drawPath(mPath, mPen);
        if (watermark) {
            float y = lineY + mText.getTextSize() * 1.5f;
            String[] lines = mWatermark.split("\n");
            for (int i = 0; i < Math.min(lines.length, mMaxLines); i++) {
                if (!lines[i].isEmpty()) {
                    canvas.drawText(lines[i], margin, y, mText);
                    y += mText.getTextSize() * 1.3f;
                }
            }
            if (mSignedAt != null && mFormatter != null) {
                String stamp = mFormatter.format(mSignedAt);
                if (!stamp.isEmpty()) {
                    canvas.drawText(stamp, margin, y, mText);
                }
            }
        }
    }

    /** The signature drawn on the pad's background as the mode asks; null when nothing is signed. */
    Bitmap render(SignatureCaptureFormCell.BitmapMode mode) {
        if (mEmpty || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() != null) {
            getBackground().draw(canvas);
        }
        drawContent(canvas, mode == SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE,
                mode != SignatureCaptureFormCell.BitmapMode.REGULAR);
        return bitmap;
    }
}

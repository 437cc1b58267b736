// Stand-in helper for the outside library's views (com.sap.cloud.mobile.fiori.*): a text view whose look follows
// a TextPaint the view hands out (getHeadlinePaint() and the like), so callers that restyle the paint restyle
// the shown text. Changes of the paint's colour, size, typeface and background colour are copied over before
// the view is measured or drawn.
package com.sap.cloud.mobile.fiori.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

public class PaintedTextView extends AppCompatTextView {

    private final TextPaint mSource = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private int mColor;
    private float mSize;
    private Typeface mTypeface;
    private int mBgColor;

    public PaintedTextView(Context context, float sizeSp, int color, int style) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        setTextColor(color);
        setTypeface(Typeface.defaultFromStyle(style));
        mSource.set(getPaint());
        mSource.setColor(color);
        mSource.bgColor = 0;
        mColor = color;
        mSize = mSource.getTextSize();
        mTypeface = mSource.getTypeface();
    }

    /** The paint that styles this text. */
    public TextPaint getSourcePaint() {
        return mSource;
    }

    private void follow() {
        if (mSource.getColor() != mColor) {
            mColor = mSource.getColor();
            setTextColor(mColor);
        }
        if (mSource.getTextSize() != mSize) {
            mSize = mSource.getTextSize();
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        }
        if (!Objects.equals(mSource.getTypeface(), mTypeface)) {
            mTypeface = mSource.getTypeface();
            setTypeface(mTypeface);
        }
        if (mSource.bgColor != mBgColor) {
            mBgColor = mSource.bgColor;
            setBackgroundColor(mBgColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        follow();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        follow();
        super.onDraw(canvas);
    }
}

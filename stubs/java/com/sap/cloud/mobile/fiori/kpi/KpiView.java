// Stand-in for the outside library class com.sap.cloud.mobile.fiori.kpi.KpiView: a key figure: an optional
// icon, the metric with a leading figure and units (e.g. "7/10 h"), and its label under it. With progress
// enabled the leading figure over the metric is drawn as a ring around the figures.
package com.sap.cloud.mobile.fiori.kpi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.common.PaintedTextView;

public class KpiView extends LinearLayout {

    private static final int TEXT_COLOR = Color.parseColor("#0064D9");

    protected final ImageView mIconView;
    protected final PaintedTextView mLeftMetricView;
    protected final PaintedTextView mLeftUnitView;
    protected final PaintedTextView mMetricView;
    protected final PaintedTextView mRightUnitView;
    protected final PaintedTextView mSubheadlineView;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mLeftMetric;
    private CharSequence mLeftUnit;
    private CharSequence mMetric;
    private boolean mIsProgressEnabled;
    private int mMaxWidth;

    public KpiView(Context context) {
        this(context, null);
    }

    public KpiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        setWillNotDraw(false);
        LinearLayout figures = new LinearLayout(context);
        figures.setOrientation(HORIZONTAL);
        figures.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mIconView = new ImageView(context);
        mIconView.setVisibility(GONE);
        figures.addView(mIconView, new LayoutParams(dp(32), dp(32)));
        mLeftMetricView = text(figures, 36, Typeface.NORMAL);
        mLeftUnitView = text(figures, 16, Typeface.NORMAL);
        mMetricView = text(figures, 36, Typeface.NORMAL);
        mRightUnitView = text(figures, 16, Typeface.NORMAL);
        addView(figures, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSubheadlineView = text(this, 14, Typeface.NORMAL);
        mSubheadlineView.setGravity(Gravity.CENTER_HORIZONTAL);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dp(6));
        mRingPaint.setColor(Color.parseColor("#D5DADD"));
        mActivePaint.setStyle(Paint.Style.STROKE);
        mActivePaint.setStrokeWidth(dp(6));
        mActivePaint.setColor(TEXT_COLOR);
    }

    private PaintedTextView text(LinearLayout parent, float sizeSp, int style) {
        PaintedTextView view = new PaintedTextView(getContext(), sizeSp, TEXT_COLOR, style);
        view.setVisibility(GONE);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        parent.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The paint of the metric. */
    public TextPaint getHeadlinePaint() {
        return mMetricView.getSourcePaint();
    }

    public TextPaint getLeftMetricPaint() {
        return mLeftMetricView.getSourcePaint();
    }

    public TextPaint getLeftUnitPaint() {
        return mLeftUnitView.getSourcePaint();
    }

    public TextPaint getRightUnitPaint() {
        return mRightUnitView.getSourcePaint();
    }

    /** The paint of the label. */
    public TextPaint getSubheadlinePaint() {
        return mSubheadlineView.getSourcePaint();
    }

    /** The colour of the progress ring. */
    public void setActivePaintColor(int color) {
        mActivePaint.setColor(color);
        invalidate();
    }

    public void setLeftMetric(CharSequence leftMetric) {
        mLeftMetric = leftMetric;
        show(mLeftMetricView, leftMetric);
        invalidate();
    }

    public CharSequence getLeftMetric() {
        return mLeftMetric;
    }

    public void setLeftUnit(CharSequence leftUnit) {
        mLeftUnit = leftUnit;
        show(mLeftUnitView, leftUnit);
    }

    public CharSequence getLeftUnit() {
        return mLeftUnit;
    }

    public void setMetric(CharSequence metric) {
        mMetric = metric;
        show(mMetricView, metric);
        invalidate();
    }

    public CharSequence getMetric() {
        return mMetric;
    }

    public void setRightUnit(CharSequence rightUnit) {
        show(mRightUnitView, rightUnit);
    }

    public void setIsProgressEnabled(boolean enabled) {
        mIsProgressEnabled = enabled;
        int pad = enabled ? dp(20) : dp(8);
        setPadding(pad, pad, pad, pad);
        invalidate();
    }

    public boolean getIsProgressEnabled() {
        return mIsProgressEnabled;
    }

    public void setIcon(Drawable icon) {
        mIconView.setImageDrawable(icon);
        mIconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /** 0 square, 1 circle. */
    public void setImageOutlineShape(int shape) {
        mIconView.setClipToOutline(shape == 1);
    }

    public ImageView getDetailImageView() {
        return mIconView;
    }

    public void setLabel(CharSequence label) {
        show(mSubheadlineView, label);
    }

    /** The widest the view may get, in pixels. */
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > mMaxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static float parse(CharSequence text) {
        try {
            return text == null ? Float.NaN : Float.parseFloat(text.toString().trim());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsProgressEnabled) {
            return;
        }
        float inset = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        RectF ring = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f,
                (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        canvas.drawOval(ring, mRingPaint);
        float part = parse(mLeftMetric) / parse(mMetric);
        if (!Float.isNaN(part) && !Float.isInfinite(part)) {
            canvas.drawArc(ring, -90f, 360f * Math.max(0f, Math.min(1f, part)), false, mActivePaint);
        }
    }
}

// Stand-in helper for the outside library's charts (com.sap.cloud.mobile.fiori.chart, chartcard, chartheader):
// draws data series as a line, column (vertical bars) or bar (horizontal bars) chart with the x labels and the
// value range, and reports which point a touch selects.
package com.sap.cloud.mobile.fiori.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PlotView extends View {

    public static final int LINE = 0;
    public static final int BAR = 1;
    public static final int COLUMN = 2;

    /** Told the index of the point the user touches. */
    public interface OnSelectListener {
        void onSelect(int index);
    }

    static final int[] PALETTE = {Color.parseColor("#5899DA"), Color.parseColor("#E8743B"),
            Color.parseColor("#19A979"), Color.parseColor("#ED4A7B"), Color.parseColor("#945ECF"),
            Color.parseColor("#13A4B4")};

    private final List<float[]> mSeries = new ArrayList<>();
    private final List<String> mXLabels = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint();
    private int mType = LINE;
    private boolean mYAxisLeft = true;
    private int mSelected = -1;
    private OnSelectListener mListener;

    public PlotView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mLabelPaint.setTextSize(11 * density);
        mLabelPaint.setColor(Color.parseColor("#556B82"));
        mAxisPaint.setColor(Color.parseColor("#D5DADD"));
        mAxisPaint.setStrokeWidth(density);
        setMinimumHeight(Math.round(120 * density));
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setSeries(List<float[]> series) {
        mSeries.clear();
        mSeries.addAll(series);
        mSelected = -1;
        invalidate();
    }

    public void setXLabels(List<String> labels) {
        mXLabels.clear();
        if (labels != null) {
            mXLabels.addAll(labels);
        }
        invalidate();
    }

    public void setYAxisLeft(boolean left) {
        mYAxisLeft = left;
        invalidate();
    }

    public void setLabelColor(int color) {
        mLabelPaint.setColor(color);
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /** The number of points of the longest series. */
    public int getPointCount() {
        int count = 0;
        for (float[] values : mSeries) {
            count = Math.max(count, values.length);
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPointCount();
        if (count == 0) {
            return;
        }
        float min = 0f;
        float max = 0f;
        for (float[] values : mSeries) {
            for (float value : values) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        if (max == min) {
            max = min + 1f;
        }
        float text = mLabelPaint.getTextSize();
        String maxText = format(max);
        String minText = format(min);
        float axisWidth = Math.max(mLabelPaint.measureText(maxText), mLabelPaint.measureText(minText)) + text / 2;
        float left = getPaddingLeft() + (mYAxisLeft ? axisWidth : 0);
        float right = getWidth() - getPaddingRight() - (mYAxisLeft ? 0 : axisWidth);
        float top = getPaddingTop() + text;
        float bottom = getHeight() - getPaddingBottom() - text * 1.5f;
        float axisX = mYAxisLeft ? getPaddingLeft() : right + text / 2;
        canvas.drawText(maxText, axisX, top, mLabelPaint);
        canvas.drawText(minText, axisX, bottom, mLabelPaint);
        canvas.drawLine(left, bottom, right, bottom, mAxisPaint);
        if (mType == BAR) {
            drawBars(canvas, count, min, max, left, top, right, bottom);
            return;
        }
        float step = (right - left) / count;
        for (int i = 0; i < count; i++) {
            if (i < mXLabels.size()) {
                canvas.drawText(mXLabels.get(i), left + step * i + step / 2 - mLabelPaint.measureText(mXLabels.get(i)) / 2,
                        bottom + text * 1.3f, mLabelPaint);
            }
        }
        if (mSelected >= 0) {
            float x = left + step * mSelected + step / 2;
            canvas.drawLine(x, top, x, bottom, mAxisPaint);
        }
        float zero = bottom - (0 - min) / (max - min) * (bottom - top);
        for (int s = 0; s < mSeries.size(); s++) {
            float[] values = mSeries.get(s);
            mPaint.setColor(PALETTE[s % PALETTE.length]);
            if (mType == LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                Path path = new Path();
                for (int i = 0; i < values.length; i++) {
                    float x = left + step * i + step / 2;
                    float y = bottom - (values[i] - min) / (max - min) * (bottom - top);
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                    canvas.drawCircle(x, y, mPaint.getStrokeWidth() * 1.5f, mPaint);
                }
                canvas.drawPath(path, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                float width = step * 0.8f / mSeries.size();
                for (int i = 0; i < values.length; i++) {
                    float x = left + step * i + step * 0.1f + width * s;
                    float y = bottom - (values[i] - min) / (max - min) * (bottom - top);
                    canvas.drawRect(x, Math.min(y, zero), x + width, Math.max(y, zero), mPaint);
                }
            }
        }
    }

    private void drawBars(Canvas canvas, int count, float min, float max, float left, float top, float right, float bottom) {
        float labelWidth = 0;
        for (String label : mXLabels) {
            labelWidth = Math.max(labelWidth, mLabelPaint.measureText(label));
        }
        float start = left + labelWidth + mLabelPaint.getTextSize() / 2;
        float step = (bottom - top) / count;
        float zero = start + (0 - min) / (max - min) * (right - start);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            if (i < mXLabels.size()) {
                canvas.drawText(mXLabels.get(i), left, top + step * i + step / 2 + mLabelPaint.getTextSize() / 3, mLabelPaint);
            }
        }
        for (int s = 0; s < mSeries.size(); s++) {
            float[] values = mSeries.get(s);
            mPaint.setColor(PALETTE[s % PALETTE.length]);
            float height = step * 0.8f / mSeries.size();
            for (int i = 0; i < values.length; i++) {
                float y = top + step * i + step * 0.1f + height * s;
                float x = start + (values[i] - min) / (max - min) * (right - start);
                canvas.drawRect(Math.min(x, zero), y, Math.max(x, zero), y + height, mPaint);
            }
        }
    }

    private static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getPointCount();
        if (count == 0 || mListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float position = mType == BAR ? event.getY() / Math.max(1, getHeight()) : event.getX() / Math.max(1, getWidth());
            int index = Math.max(0, Math.min(count - 1, (int) (position * count)));
            if (index != mSelected) {
                mSelected = index;
                invalidate();
                mListener.onSelect(index);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

package com.sap.mdk.client.ui.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.OnWidthChangeListener;

import java.util.Locale;

/**
 * A frame for an extension view: its width is capped at a maximum width, and its height comes from a
 * width:height ratio, or else from a fixed height, or else from its children. When the width it is
 * offered is larger than the maximum, the width change listener is told how many pixels stay unused.
 * In XML, max_width is a dimension and ratio a string; from code, setMaxWidth and setHeight take dp.
 */
public class RectangleLayout extends FrameLayout {
    private int _maxWidth = 0;
    private int _height = 0;
    private float _ratio = 0f;
    private int _reportedWidthAddition = 0;
    private OnWidthChangeListener _widthChangeListener;

    public RectangleLayout(Context context) {
        super(context);
    }

    public RectangleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectangleLayout, defStyleAttr, 0);
        try {
            _maxWidth = a.getDimensionPixelSize(R.styleable.RectangleLayout_max_width, 0);
            _ratio = parseRatio(a.getString(R.styleable.RectangleLayout_ratio));
        } finally {
            a.recycle();
        }
    }

    public void setWidthChangeListener(OnWidthChangeListener widthChangeListener) {
        _widthChangeListener = widthChangeListener;
        _reportedWidthAddition = 0;
    }

    /**
     * @param maxWidth in dp; 0 or less removes the cap
     */
    public void setMaxWidth(int maxWidth) {
        _maxWidth = maxWidth > 0 ? dpToPx(maxWidth) : 0;
        requestLayout();
    }

    /**
     * @param height in dp; 0 or less lets the ratio or the children decide
     */
    public void setHeight(int height) {
        _height = height > 0 ? dpToPx(height) : 0;
        requestLayout();
    }

    /**
     * @param ratio width to height as "16:9", "16/9" or "1.78"; empty, null or unparsable means none
     */
    public void setRatio(String ratio) {
        _ratio = parseRatio(ratio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // e.g. in a horizontally scrolling list: the cap, or the height and ratio, give the width
            if (_maxWidth > 0) {
                width = _maxWidth;
            } else if (_height > 0 && _ratio > 0) {
                width = Math.round(_height * _ratio);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                width = getMeasuredWidth();
            }
        } else if (_maxWidth > 0 && width > _maxWidth) {
            int widthAddition = width - _maxWidth;
            width = _maxWidth;
            if (_widthChangeListener != null && widthAddition != _reportedWidthAddition) {
                _reportedWidthAddition = widthAddition;
                _widthChangeListener.onWidthChanged(widthAddition);
            }
        }

        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (_ratio > 0) {
            int height = Math.round(width / _ratio);
            super.onMeasure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (_height > 0) {
            super.onMeasure(childWidthSpec, MeasureSpec.makeMeasureSpec(_height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(childWidthSpec, heightMeasureSpec);
        }
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static float parseRatio(String ratio) {
        if (ratio == null) {
            return 0f;
        }
        String value = ratio.trim().toLowerCase(Locale.ROOT);
        if (value.isEmpty()) {
            return 0f;
        }
        try {
            String[] parts = value.split("[:/x]");
            float result = parts.length == 2
                    ? Float.parseFloat(parts[0].trim()) / Float.parseFloat(parts[1].trim())
                    : Float.parseFloat(value);
            return (result > 0 && !Float.isInfinite(result) && !Float.isNaN(result)) ? result : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}

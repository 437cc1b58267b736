// Stand-in for the outside library class com.sap.cloud.mobile.fiori.common.FioriAvatar: a small round or
// rounded-square picture of a person or thing, showing an image or, without one, initials on a coloured shape,
// with an optional border and a badge in its corner.
package com.sap.cloud.mobile.fiori.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class FioriAvatar extends FrameLayout {

    private final ImageView mImageView;
    private final TextView mTextView;
    private final ImageView mBadgeView;
    private final GradientDrawable mShape = new GradientDrawable();
    private int mOutlineShape;

    public FioriAvatar(Context context) {
        this(context, null);
    }

    public FioriAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(40);
        setLayoutParams(new LayoutParams(size, size));
        mShape.setColor(Color.parseColor("#D1EFFF"));
        setBackground(mShape);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.parseColor("#0040B0"));
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBadgeView = new ImageView(context);
        mBadgeView.setVisibility(GONE);
        addView(mBadgeView, new LayoutParams(dp(14), dp(14), Gravity.BOTTOM | Gravity.END));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (mOutlineShape == 1) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mOutlineShape == 0 ? 0 : dp(8));
                }
            }
        });
        setClipToOutline(true);
        setImageOutlineShape(1);
    }

    private int dp(float v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public void setImage(int resId) {
        mImageView.setImageResource(resId);
        mImageView.setVisibility(VISIBLE);
    }

    /** A null image shows the initials again. */
    public void setImage(Drawable image) {
        mImageView.setImageDrawable(image);
        mImageView.setVisibility(image == null ? GONE : VISIBLE);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setImageCharacter(String text) {
        mTextView.setText(text);
    }

    public void setShapeColor(int color) {
        mShape.setColor(color);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /** 0 square, 1 circle, 2 and 3 rounded squares. */
    public void setImageOutlineShape(int shape) {
        mOutlineShape = shape;
        mShape.setShape(shape == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        mShape.setCornerRadius(shape == 0 || shape == 1 ? 0 : dp(8));
        invalidateOutline();
    }

    public void setUseBorder(boolean useBorder) {
        mShape.setStroke(useBorder ? dp(1) : 0, Color.WHITE);
    }

    public void setBadge(Drawable badge) {
        mBadgeView.setImageDrawable(badge);
        mBadgeView.setVisibility(badge == null ? GONE : VISIBLE);
    }

    public ImageView getBadgeView() {
        return mBadgeView;
    }
}

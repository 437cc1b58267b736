// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.AbstractEntityCell: the base of the
// list cells that show an entity (ObjectCell, ContactCell): a detail image (or its initials) beside a column of
// headline, subheadline and description, each styled through a TextPaint the cell hands out.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.common.PaintedTextView;

/**
 * Builds a horizontal row with a detail frame and a text column. The frame is clipped to a square
 * (shape 0), a circle (shape 1) or an 8 dp rounded square (any other value), and it holds an image
 * over an initials text. updateDetailFrame settles the frame: an image wins over initials, and the
 * tinted placeholder background shows only behind initials. With neither, the frame is GONE, or
 * INVISIBLE while spacing is preserved. The three paints belong to the painted text views, so
 * changing them restyles those texts directly. Subheadline and description hide when empty, and
 * setLines gives all three texts one ellipsized line limit, where 0 or less means none.
 */
public abstract class AbstractEntityCell extends LinearLayout {

    protected final FrameLayout mDetailFrame;
    protected final ImageView mDetailImageView;
    protected final TextView mDetailImageTextView;
    protected final LinearLayout mTextColumn;
    protected final PaintedTextView mHeadlineView;
    protected final PaintedTextView mSubheadlineView;
    protected final PaintedTextView mDescriptionView;
    protected CharSequence mHeadline = "";
    protected CharSequence mSubheadline;
    protected CharSequence mDescription;
    protected TextPaint mHeadlinePaint;
    protected TextPaint mSubheadlinePaint;
    protected TextPaint mDescriptionPaint;
    protected final boolean mIsTablet;
    protected final int mMediumMargin;
    private Drawable mDetailImage;
    private boolean mPreserveDetailImageSpacing;
    private int mImageOutlineShape;

    protected AbstractEntityCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mIsTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        mMediumMargin = dp(16);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(mMediumMargin, dp(12), mMediumMargin, dp(12));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDetailFrame = new FrameLayout(context);
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(Color.parseColor("#D1EFFF"));
        mDetailFrame.setBackground(placeholder);
        mDetailImageView = new ImageView(context);
        mDetailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mDetailFrame.addView(mDetailImageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDetailImageTextView = new TextView(context);
        mDetailImageTextView.setGravity(Gravity.CENTER);
        mDetailImageTextView.setTextColor(Color.parseColor("#0040B0"));
        mDetailImageTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mDetailFrame.addView(mDetailImageTextView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDetailFrame.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (mImageOutlineShape == 1) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mImageOutlineShape == 0 ? 0 : dp(8));
                }
            }
        });
        mDetailFrame.setClipToOutline(true);
        mDetailFrame.setVisibility(GONE);

        mTextColumn = new LinearLayout(context);
        mTextColumn.setOrientation(VERTICAL);
        mHeadlineView = new PaintedTextView(context, 16, Color.parseColor("#223548"), Typeface.NORMAL);
        mSubheadlineView = new PaintedTextView(context, 14, Color.parseColor("#223548"), Typeface.NORMAL);
        mDescriptionView = new PaintedTextView(context, 14, Color.parseColor("#556B82"), Typeface.NORMAL);
        mHeadlinePaint = mHeadlineView.getSourcePaint();
        mSubheadlinePaint = mSubheadlineView.getSourcePaint();
        mDescriptionPaint = mDescriptionView.getSourcePaint();
        mTextColumn.addView(mHeadlineView);
        mTextColumn.addView(mSubheadlineView);
        setText(mSubheadlineView, null);
        setText(mDescriptionView, null);
    }

    protected int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Shows the text, or hides the view when there is none. */
    protected static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    protected void updateDetailFrame() {
        boolean hasCharacter = !TextUtils.isEmpty(mDetailImageTextView.getText()) && mDetailImage == null;
        mDetailImageTextView.setVisibility(hasCharacter ? VISIBLE : GONE);
        mDetailImageView.setVisibility(mDetailImage != null ? VISIBLE : GONE);
        if (mDetailImage != null || hasCharacter) {
            mDetailFrame.setVisibility(VISIBLE);
            mDetailFrame.getBackground().setAlpha(hasCharacter ? 255 : 0);
        } else {
            mDetailFrame.setVisibility(mPreserveDetailImageSpacing ? INVISIBLE : GONE);
        }
    }

    public void setPreserveDetailImageSpacing(boolean preserve) {
        mPreserveDetailImageSpacing = preserve;
        updateDetailFrame();
    }

    public void setDetailImage(Drawable image) {
        mDetailImage = image;
        mDetailImageView.setImageDrawable(image);
        updateDetailFrame();
    }

    protected Drawable getDetailImage() {
        return mDetailImage;
    }

    public ImageView getDetailImageView() {
        return mDetailImageView;
    }

    /** Initials shown in place of the detail image while there is no image. */
    public void setDetailImageCharacter(String text) {
        mDetailImageTextView.setText(text);
        updateDetailFrame();
    }

    /** 0 square, 1 circle, 2 rounded square. */
    public void setImageOutlineShape(int shape) {
        mImageOutlineShape = shape;
        mDetailFrame.invalidateOutline();
    }

    public TextPaint getHeadlinePaint() {
        return mHeadlinePaint;
    }

    public TextPaint getSubheadlinePaint() {
        return mSubheadlinePaint;
    }

    public TextPaint getDescriptionPaint() {
        return mDescriptionPaint;
    }

    public void setHeadline(CharSequence headline) {
        mHeadline = headline;
        mHeadlineView.setText(headline);
    }

    public CharSequence getHeadline() {
        return mHeadline;
    }

    public void setSubheadline(CharSequence subheadline) {
        mSubheadline = subheadline;
        setText(mSubheadlineView, subheadline);
    }

    public void setDescription(CharSequence description) {
        mDescription = description;
        setText(mDescriptionView, description);
    }

    /** The most lines each text may take; 0 for no limit. */
    public void setLines(int lines) {
        for (TextView view : new TextView[]{mHeadlineView, mSubheadlineView, mDescriptionView}) {
            view.setMaxLines(lines <= 0 ? Integer.MAX_VALUE : lines);
            view.setEllipsize(lines <= 0 ? null : TextUtils.TruncateAt.END);
        }
    }
}

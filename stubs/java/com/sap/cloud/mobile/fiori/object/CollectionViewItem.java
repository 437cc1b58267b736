// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.CollectionViewItem: one tile of a
// collection: a square image (a placeholder drawable until the real one arrives) over headline, subheadline
// and attribute texts.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.common.PaintedTextView;

/**
 * Stacks a square image view over three texts. The image's height is measured from its width, and
 * it is clipped to a circle for shape 1 or an 8 dp rounded square otherwise. Below it sit a bold
 * headline of at most two lines and single-line subheadline and attribute texts, which stay hidden
 * until given non-empty text. Headline styling goes through the painted view's paint, with sizes
 * in pixels. Subheadline and attribute styling go to their TextViews, and the description setters
 * style the attribute line.
 */
public class CollectionViewItem extends LinearLayout {

    private final ImageView mDetailImageView;
    private final PaintedTextView mHeadlineView;
    private final TextView mSubheadlineView;
    private final TextView mAttributeView;
    private int mImageOutlineShape;

    public CollectionViewItem(Context context) {
        this(context, null);
    }

    public CollectionViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mDetailImageView = new SquareImageView(context);
        mDetailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mDetailImageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (mImageOutlineShape == 1) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 8 * getResources().getDisplayMetrics().density);
                }
            }
        });
        mDetailImageView.setClipToOutline(true);
        addView(mDetailImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeadlineView = new PaintedTextView(context, 14, Color.parseColor("#223548"), Typeface.BOLD);
        mHeadlineView.setMaxLines(2);
        mHeadlineView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mHeadlineView);
        mSubheadlineView = text(context);
        mAttributeView = text(context);
    }

    /** An image view as high as it is wide. */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(12);
        view.setTextColor(Color.parseColor("#556B82"));
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setDetailImage(int resId) {
        mDetailImageView.setImageResource(resId);
    }

    public void setDetailImage(Drawable image) {
        mDetailImageView.setImageDrawable(image);
    }

    public ImageView getDetailImageView() {
        return mDetailImageView;
    }

    /** The image keeps its square even while it is empty. */
    public void setPreserveDetailImageSpacing(boolean preserve) {
        mDetailImageView.setVisibility(preserve || mDetailImageView.getDrawable() != null ? VISIBLE : GONE);
    }

    /** 1 circle, otherwise a rounded square. */
    public void setImageOutlineShape(int shape) {
        mImageOutlineShape = shape;
        mDetailImageView.invalidateOutline();
    }

    public TextPaint getHeadlinePaint() {
        return mHeadlineView.getSourcePaint();
    }

    public void setHeadline(CharSequence text) {
        mHeadlineView.setText(text);
    }

    public void setHeadlineColor(int color) {
        mHeadlineView.getSourcePaint().setColor(color);
        mHeadlineView.invalidate();
    }

    /** The headline's size in pixels. */
    public void setHeadlineSize(int size) {
        mHeadlineView.getSourcePaint().setTextSize(size);
        mHeadlineView.requestLayout();
    }

    public void setHeadlineFont(Typeface typeface) {
        mHeadlineView.getSourcePaint().setTypeface(typeface);
        mHeadlineView.requestLayout();
    }

    public void setSubheadline(CharSequence text) {
        show(mSubheadlineView, text);
    }

    public void setSubheadlineColor(int color) {
        mSubheadlineView.setTextColor(color);
    }

    public void setSubheadlineSize(int size) {
        mSubheadlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setSubheadlineFont(Typeface typeface) {
        mSubheadlineView.setTypeface(typeface);
    }

    public void setAttribute(CharSequence text) {
        show(mAttributeView, text);
    }

    /** The description is the attribute line. */
    public void setDescriptionColor(int color) {
        mAttributeView.setTextColor(color);
    }

    public void setDescriptionSize(int size) {
        mAttributeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setDescriptionFont(Typeface typeface) {
        mAttributeView.setTypeface(typeface);
    }
}

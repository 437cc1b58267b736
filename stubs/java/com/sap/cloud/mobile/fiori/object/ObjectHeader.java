// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.ObjectHeader: the header of an
// object's page: a detail image beside headline, subheadline, tags, body, footnote, description and label
// items, with two statuses (text, or image with a label) inline beside the texts or under them, a KPI status
// view, and an analytic detail view (a KPI or chart) under it all.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.common.PaintedTextView;
import com.sap.cloud.mobile.fiori.kpi.KpiView;

/**
 * Builds its view tree in the constructor: a top row with the detail image, a weighted text column
 * and a status column, and a container for the detail view below. Text views made by the text
 * helper start gone, and show() reveals one only when its text is non-empty. Tags and label items
 * are made on demand, so index 2 on an empty row adds three hidden views and shows the row.
 * Setting a status text hides that slot's image, and setting an image hides its text. Turning
 * inline layout off moves the status column from the top row into the text column.
 */
public class ObjectHeader extends LinearLayout {

    /** A KPI shown as the status of an object header; its parts are open to styling. */
    public static class KpiItemView extends KpiView {
        public KpiItemView(Context context) {
            super(context);
        }

        public KpiItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TextView getLeftMetricView() {
            return mLeftMetricView;
        }

        public TextView getLeftUnitView() {
            return mLeftUnitView;
        }

        public TextView getMetricView() {
            return mMetricView;
        }

        public TextView getRightUnitView() {
            return mRightUnitView;
        }

        public TextView getSubheadlineView() {
            return mSubheadlineView;
        }
    }

    private static final int TEXT = Color.parseColor("#223548");
    private static final int TEXT2 = Color.parseColor("#556B82");

    private final ImageView mDetailImageView;
    private final LinearLayout mTopRow;
    private final LinearLayout mTextColumn;
    private final PaintedTextView mHeadlineView;
    private final TextView mSubheadlineView;
    private final LinearLayout mTagRow;
    private final TextView mBodyView;
    private final TextView mFootnoteView;
    private final TextView mDescriptionView;
    private final LinearLayout mLabelRow;
    private final LinearLayout mStatusColumn;
    private final TextView[] mStatusTexts = new TextView[2];
    private final ImageView[] mStatusImages = new ImageView[2];
    private final TextView[] mStatusLabels = new TextView[2];
    private final LinearLayout[] mStatusSlots = new LinearLayout[2];
    private final LinearLayout mKpiStatusContainer;
    private final LinearLayout mDetailViewContainer;
    private boolean mStatusInline = true;
    private boolean mShouldAttachOrientationListener;

    public ObjectHeader(Context context) {
        this(context, null);
    }

    public ObjectHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        mTopRow = new LinearLayout(context);
        mTopRow.setOrientation(HORIZONTAL);
        addView(mTopRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDetailImageView = new ImageView(context);
        mDetailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mDetailImageView.setVisibility(GONE);
        LayoutParams imageLp = new LayoutParams(dp(64), dp(64));
        imageLp.setMarginEnd(pad);
        mTopRow.addView(mDetailImageView, imageLp);

        mTextColumn = new LinearLayout(context);
        mTextColumn.setOrientation(VERTICAL);
        mHeadlineView = new PaintedTextView(context, 20, TEXT, Typeface.BOLD);
        mTextColumn.addView(mHeadlineView);
        mSubheadlineView = text(mTextColumn, 16, TEXT);
        mTagRow = row(context);
        mTextColumn.addView(mTagRow);
        mBodyView = text(mTextColumn, 14, TEXT2);
        mFootnoteView = text(mTextColumn, 14, TEXT2);
        mDescriptionView = text(mTextColumn, 14, TEXT2);
        mLabelRow = row(context);
        mTextColumn.addView(mLabelRow);
        mTopRow.addView(mTextColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mStatusColumn = new LinearLayout(context);
        mStatusColumn.setOrientation(VERTICAL);
        mStatusColumn.setGravity(Gravity.END);
        for (int i = 0; i < 2; i++) {
            mStatusSlots[i] = row(context);
            mStatusSlots[i].setVisibility(VISIBLE);
            mStatusImages[i] = new ImageView(context);
            mStatusImages[i].setVisibility(GONE);
            mStatusSlots[i].addView(mStatusImages[i], new LayoutParams(dp(16), dp(16)));
            mStatusLabels[i] = text(mStatusSlots[i], 14, TEXT);
            mStatusTexts[i] = text(mStatusSlots[i], 14, i == 0 ? TEXT : TEXT2);
            mStatusColumn.addView(mStatusSlots[i]);
        }
        mKpiStatusContainer = new LinearLayout(context);
        mStatusColumn.addView(mKpiStatusContainer);
        LayoutParams statusLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusLp.setMarginStart(pad);
        mTopRow.addView(mStatusColumn, statusLp);

        mDetailViewContainer = new LinearLayout(context);
        mDetailViewContainer.setOrientation(VERTICAL);
        addView(mDetailViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setVisibility(GONE);
        return row;
    }

    private TextView text(LinearLayout parent, float sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setVisibility(GONE);
        parent.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    // ---- texts

    public void setHeadline(CharSequence text) {
        show(mHeadlineView, text);
    }

    public void setHeadlineLines(int lines) {
        mHeadlineView.setMaxLines(lines <= 0 ? Integer.MAX_VALUE : lines);
        mHeadlineView.setEllipsize(lines <= 0 ? null : TextUtils.TruncateAt.END);
    }

    public TextPaint getHeadlinePaint() {
        return mHeadlineView.getSourcePaint();
    }

    public void setHeadlineColor(int color) {
        mHeadlineView.getSourcePaint().setColor(color);
        mHeadlineView.invalidate();
    }

    public void setSubheadline(CharSequence text) {
        show(mSubheadlineView, text);
    }

    public void setSubheadlineColor(int color) {
        mSubheadlineView.setTextColor(color);
    }

    public void setBody(CharSequence text) {
        show(mBodyView, text);
    }

    public void setBodyColor(int color) {
        mBodyView.setTextColor(color);
    }

    public void setFootnote(CharSequence text) {
        show(mFootnoteView, text);
    }

    public void setFootnoteColor(int color) {
        mFootnoteView.setTextColor(color);
    }

    public void setDescription(CharSequence text) {
        show(mDescriptionView, text);
    }

    public void setDescriptionColor(int color) {
        mDescriptionView.setTextColor(color);
    }

    // ---- detail image

    public void showDetailImageView() {
        mDetailImageView.setVisibility(VISIBLE);
    }

    public void hideDetailImageView() {
        mDetailImageView.setVisibility(GONE);
    }

    public void setDetailImage(Drawable image) {
        mDetailImageView.setImageDrawable(image);
    }

    public ImageView getDetailImageView() {
        return mDetailImageView;
    }

    /** 1 circle, otherwise a rounded square. */
    public void setImageOutlineShape(int shape) {
        GradientDrawable outline = new GradientDrawable();
        outline.setShape(shape == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        outline.setCornerRadius(shape == 1 ? 0 : dp(8));
        outline.setColor(Color.WHITE);
        mDetailImageView.setBackground(outline);
        mDetailImageView.setClipToOutline(true);
    }

    // ---- statuses

    public void setStatus(String text, int index) {
        mStatusImages[index].setVisibility(GONE);
        show(mStatusTexts[index], text);
    }

    public void setStatus(Drawable image, int index, String contentDescription) {
        mStatusTexts[index].setVisibility(GONE);
        mStatusImages[index].setImageDrawable(image);
        mStatusImages[index].setContentDescription(contentDescription);
        mStatusImages[index].setVisibility(image == null ? GONE : VISIBLE);
    }

    public void setStatusLabel(String label, int index) {
        show(mStatusLabels[index], label);
    }

    /** Whether a status image comes before (true) or after its label. */
    public void setStatusLeadingIcon(int index, boolean leading) {
        LinearLayout slot = mStatusSlots[index];
        slot.removeView(mStatusImages[index]);
        slot.addView(mStatusImages[index], leading ? 0 : slot.getChildCount(), new LayoutParams(dp(16), dp(16)));
    }

    public View getStatusView(int index) {
        return mStatusImages[index].getVisibility() == VISIBLE ? mStatusImages[index] : mStatusTexts[index];
    }

    public void setStatusColor(int color, int index) {
        mStatusTexts[index].setTextColor(color);
        mStatusLabels[index].setTextColor(color);
    }

    public void setStatusWidth(int width) {
        for (int i = 0; i < 2; i++) {
            mStatusTexts[i].setMaxWidth(width);
            mStatusLabels[i].setMaxWidth(width);
        }
    }

    /** Whether the status column sizes to its texts; otherwise it keeps the status width. */
    public void setDynamicStatusWidth(boolean dynamic) {
        mStatusColumn.setMinimumWidth(dynamic ? 0 : dp(120));
    }

    public void clearStatuses() {
        for (int i = 0; i < 2; i++) {
            setStatus((String) null, i);
            setStatusLabel(null, i);
            mStatusImages[i].setImageDrawable(null);
            mStatusImages[i].setVisibility(GONE);
        }
    }

    /** Inline: the statuses stand beside the texts; otherwise under them. */
    public void setStatusInlineLayout(boolean inline) {
        if (inline == mStatusInline) {
            return;
        }
        mStatusInline = inline;
        ((ViewGroup) mStatusColumn.getParent()).removeView(mStatusColumn);
        if (inline) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(dp(16));
            mTopRow.addView(mStatusColumn, lp);
            mStatusColumn.setGravity(Gravity.END);
        } else {
            mTextColumn.addView(mStatusColumn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mStatusColumn.setGravity(Gravity.START);
        }
    }

    /** Stacked: the two statuses one above the other; otherwise side by side. */
    public void setStatusStackedLayout(boolean stacked) {
        mStatusColumn.setOrientation(stacked ? VERTICAL : HORIZONTAL);
        // side by side, the second status keeps a gap to the first
        ((LayoutParams) mStatusSlots[1].getLayoutParams()).setMarginStart(stacked ? 0 : dp(8));
        mStatusSlots[1].requestLayout();
    }

    public void setKpiStatusView(View view) {
        clearKpiStatusView();
        mKpiStatusContainer.addView(view);
    }

    public void clearKpiStatusView() {
        mKpiStatusContainer.removeAllViews();
    }

    // ---- tags

    private TextView tag(int index) {
        while (mTagRow.getChildCount() <= index) {
            TextView view = new TextView(getContext());
            view.setTextSize(12);
            view.setPadding(dp(4), dp(1), dp(4), dp(1));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(4));
            background.setColor(Color.parseColor("#EAECEE"));
            view.setBackground(background);
            view.setTextColor(Color.parseColor("#5B738B"));
            view.setVisibility(GONE);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(dp(4));
            mTagRow.addView(view, lp);
        }
        mTagRow.setVisibility(VISIBLE);
        return (TextView) mTagRow.getChildAt(index);
    }

    public void setTag(String text, int index) {
        show(tag(index), text);
    }

    public void setTagTextColor(int color, int index) {
        tag(index).setTextColor(color);
    }

    public void setTagTint(int color, int index) {
        ((GradientDrawable) tag(index).getBackground()).setColor(color);
    }

    public void clearTags() {
        mTagRow.removeAllViews();
        mTagRow.setVisibility(GONE);
    }

    // ---- label items

    private TextView label(int index) {
        while (mLabelRow.getChildCount() <= index) {
            TextView view = new TextView(getContext());
            view.setTextSize(14);
            view.setTextColor(TEXT2);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setVisibility(GONE);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(dp(12));
            mLabelRow.addView(view, lp);
        }
        mLabelRow.setVisibility(VISIBLE);
        return (TextView) mLabelRow.getChildAt(index);
    }

    /** A label with an icon resource (0 for none) before or after its text; empty text hides it. */
    public void setLabelItem(String text, int index, int iconRes, boolean iconLeading) {
        setLabelItem(text, index, iconRes == 0 ? null : getContext().getDrawable(iconRes), iconLeading, true);
    }

    /** A label with an icon before or after its text, tinted in the label colour when asked. */
    public void setLabelItem(String text, int index, Drawable icon, boolean iconLeading, boolean tintIcon) {
        TextView view = label(index);
        show(view, text);
        if (icon != null) {
            int size = dp(16);
            icon = icon.mutate();
            icon.setBounds(0, 0, size, size);
            if (tintIcon) {
                icon.setTint(view.getCurrentTextColor());
            }
        }
        view.setCompoundDrawablesRelative(iconLeading ? icon : null, null, iconLeading ? null : icon, null);
    }

    public void setLabelItemIconPadding(int index, int paddingDp) {
        label(index).setCompoundDrawablePadding(dp(paddingDp));
    }

    public void setLabelItemTextColor(int color, int index) {
        label(index).setTextColor(color);
    }

    public void setLabelItemBackground(int color, int index) {
        label(index).setBackgroundColor(color);
    }

    /** The colour label item icons are drawn in. */
    public int getDefaultIconLabelColor() {
        return TEXT2;
    }

    // ---- detail view

    /** The analytic view (KPI, chart or the app's own) under the header; null removes it. */
    public void setDetailView(View view) {
        mDetailViewContainer.removeAllViews();
        if (view != null) {
            mDetailViewContainer.addView(view);
        }
    }

    public boolean isTabletLandscape() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether the header lays itself out again when the device turns; it always follows its size here. */
    public void setShouldAttachOrientationListener(boolean attach) {
        mShouldAttachOrientationListener = attach;
    }
}

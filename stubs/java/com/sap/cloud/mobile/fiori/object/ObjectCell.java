// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.ObjectCell: the list cell of an
// object. In one row it shows a selection check box, the detail image, a column of headline, subheadline,
// footnote, tags, attribute icons and avatars, a description column, two statuses (text, or image with a label),
// a stack of icons and a secondary action button; texts are styled through the TextPaints it hands out.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sap.cloud.mobile.fiori.common.FioriAvatar;
import com.sap.cloud.mobile.fiori.common.PaintedTextView;

import java.util.ArrayList;
import java.util.List;

public class ObjectCell extends AbstractEntityCell {

    /** The avatars shown in a row after the stack, at most a given number plus one "+n" avatar. */
    public static class AvatarGrid extends LinearLayout {
        private final List<FioriAvatar> mAvatars = new ArrayList<>();
        private int mMax = Integer.MAX_VALUE;
        private FioriAvatar mExtraAvatar;

        public AvatarGrid(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        void setAvatars(List<FioriAvatar> avatars) {
            mAvatars.clear();
            mAvatars.addAll(avatars);
            layoutAvatars();
        }

        void setMax(int max) {
            mMax = max <= 0 ? Integer.MAX_VALUE : max;
            layoutAvatars();
        }

        private void layoutAvatars() {
            removeAllViews();
            mExtraAvatar = null;
            int shown = Math.min(mMax, mAvatars.size());
            for (int i = 0; i < shown; i++) {
                addAvatar(mAvatars.get(i));
            }
            if (mAvatars.size() > shown) {
                mExtraAvatar = new FioriAvatar(getContext());
                mExtraAvatar.setImageCharacter("+" + (mAvatars.size() - shown));
                addAvatar(mExtraAvatar);
            }
            setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
        }

        private void addAvatar(FioriAvatar avatar) {
            if (avatar.getParent() instanceof LinearLayout) {
                ((LinearLayout) avatar.getParent()).removeView(avatar);
            }
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMarginEnd(size / 6);
            addView(avatar, lp);
        }

        /** The "+n" avatar standing for the avatars over the maximum, or null. */
        public FioriAvatar getExtraAvatar() {
            return mExtraAvatar;
        }
    }

    private final CheckBox mCheckBox;
    private final PaintedTextView mFootnoteView;
    private final LinearLayout mTagRow;
    private final LinearLayout mAttributeIconRow;
    private final LinearLayout mAvatarStack;
    private final AvatarGrid mAvatarGrid;
    private final LinearLayout mStatusColumn;
    private final AppCompatTextView[] mStatusTexts = new AppCompatTextView[2];
    private final ImageView[] mStatusImages = new ImageView[2];
    private final AppCompatTextView[] mStatusLabels = new AppCompatTextView[2];
    private final LinearLayout mIconStack;
    private final ImageButton mSecondaryAction;
    protected TextPaint mFootnotePaint;
    protected CharSequence mFootnote;
    protected int mMaxStatusSize;
    private float mDescriptionWidthPercent = 0.3f;
    private boolean mDynamicStatusWidth;
    private int mStatusWidth;
    private boolean mPreserveIconStackSpacing;
    private boolean mIsSelected;
    private boolean mUseCutOut;
    private int mBackgroundColor = Color.TRANSPARENT;

    public ObjectCell(Context context) {
        this(context, null);
    }

    public ObjectCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObjectCell(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ObjectCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setGravity(Gravity.TOP);
        mCheckBox = new CheckBox(context);
        mCheckBox.setVisibility(GONE);
        addView(mCheckBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams imageLp = new LayoutParams(dp(40), dp(40));
        imageLp.setMarginEnd(mMediumMargin);
        addView(mDetailFrame, imageLp);

        mFootnoteView = new PaintedTextView(context, 14, Color.parseColor("#556B82"), Typeface.NORMAL);
        mFootnotePaint = mFootnoteView.getSourcePaint();
        setText(mFootnoteView, null);
        mTextColumn.addView(mFootnoteView);
        mTagRow = row(context);
        mTextColumn.addView(mTagRow);
        mAttributeIconRow = row(context);
        mTextColumn.addView(mAttributeIconRow);
        LinearLayout avatarRow = row(context);
        mAvatarStack = row(context);
        mAvatarGrid = new AvatarGrid(context);
        mAvatarGrid.setVisibility(GONE);
        avatarRow.addView(mAvatarStack);
        avatarRow.addView(mAvatarGrid);
        avatarRow.setVisibility(VISIBLE);
        mTextColumn.addView(avatarRow);
        addView(mTextColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        LayoutParams descriptionLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0f);
        descriptionLp.setMarginStart(mMediumMargin);
        addView(mDescriptionView, descriptionLp);

        mStatusColumn = new LinearLayout(context);
        mStatusColumn.setOrientation(VERTICAL);
        mStatusColumn.setGravity(Gravity.END);
        for (int i = 0; i < 2; i++) {
            LinearLayout slot = row(context);
            slot.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            slot.setVisibility(VISIBLE);
            mStatusImages[i] = new ImageView(context);
            mStatusImages[i].setVisibility(GONE);
            slot.addView(mStatusImages[i], new LayoutParams(dp(16), dp(16)));
            mStatusLabels[i] = new AppCompatTextView(context);
            mStatusLabels[i].setTextSize(14);
            mStatusLabels[i].setPadding(dp(4), 0, 0, 0);
            mStatusLabels[i].setVisibility(GONE);
            slot.addView(mStatusLabels[i]);
            mStatusTexts[i] = new AppCompatTextView(context);
            mStatusTexts[i].setTextSize(14);
            mStatusTexts[i].setTextColor(i == 0 ? Color.parseColor("#223548") : Color.parseColor("#556B82"));
            mStatusTexts[i].setGravity(Gravity.END);
            mStatusTexts[i].setVisibility(GONE);
            slot.addView(mStatusTexts[i]);
            mStatusColumn.addView(slot);
        }
        LayoutParams statusLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusLp.setMarginStart(mMediumMargin);
        addView(mStatusColumn, statusLp);

        mIconStack = new LinearLayout(context);
        mIconStack.setOrientation(VERTICAL);
        mIconStack.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.setMarginStart(dp(8));
        addView(mIconStack, iconLp);

        mSecondaryAction = new ImageButton(context);
        mSecondaryAction.setBackground(null);
        mSecondaryAction.setVisibility(GONE);
        addView(mSecondaryAction, new LayoutParams(dp(40), dp(40)));
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setVisibility(GONE);
        return row;
    }

    /** The width left for content of a measure spec after the paddings and the given width. */
    protected int getRemainedWidth(int widthMeasureSpec, int used) {
        return MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - used;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The status size may change while measuring (subclasses set it right before); a limit is applied
        // only when it differs, so measuring does not ask for another layout.
        int limit = mStatusWidth > 0 && !mDynamicStatusWidth ? mStatusWidth : mMaxStatusSize > 0 ? mMaxStatusSize : Integer.MAX_VALUE;
        for (int i = 0; i < 2; i++) {
            if (mStatusTexts[i].getMaxWidth() != limit) {
                mStatusTexts[i].setMaxWidth(limit);
            }
            if (mStatusLabels[i].getMaxWidth() != limit) {
                mStatusLabels[i].setMaxWidth(limit);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateDescription() {
        boolean showDescription = mDescriptionWidthPercent > 0 && !TextUtils.isEmpty(mDescription);
        mDescriptionView.setVisibility(showDescription ? VISIBLE : GONE);
        ((LayoutParams) mDescriptionView.getLayoutParams()).weight = showDescription
                ? mDescriptionWidthPercent / Math.max(0.01f, 1f - mDescriptionWidthPercent) : 0f;
        mDescriptionView.requestLayout();
    }

    private void updateIconStack() {
        mIconStack.setVisibility(mIconStack.getChildCount() > 0 ? VISIBLE : mPreserveIconStackSpacing ? INVISIBLE : GONE);
        mIconStack.setMinimumWidth(mPreserveIconStackSpacing ? dp(24) : 0);
    }

    // ---- texts

    public TextPaint getFootnotePaint() {
        return mFootnotePaint;
    }

    public void setFootnote(CharSequence footnote) {
        mFootnote = footnote;
        setText(mFootnoteView, footnote);
    }

    /** The share of the row the description column takes (0 hides it). */
    public void setDescriptionWidthPercent(float percent) {
        mDescriptionWidthPercent = percent;
        updateDescription();
    }

    @Override
    public void setDescription(CharSequence description) {
        super.setDescription(description);
        updateDescription();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        mFootnoteView.setMaxLines(lines <= 0 ? Integer.MAX_VALUE : lines);
    }

    public View getDetailImageTextView() {
        return mDetailImageTextView;
    }

    // ---- statuses

    public void setStatus(String text, int index) {
        mStatusImages[index].setVisibility(GONE);
        mStatusLabels[index].setVisibility(GONE);
        mStatusTexts[index].setText(text);
        mStatusTexts[index].setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setStatus(Drawable image, int index, String contentDescription) {
        mStatusTexts[index].setVisibility(GONE);
        mStatusImages[index].setImageDrawable(image);
        mStatusImages[index].setContentDescription(contentDescription);
        mStatusImages[index].setVisibility(image == null ? GONE : VISIBLE);
    }

    /** The text shown beside a status image. */
    public void setStatusLabel(String label, int index) {
        mStatusLabels[index].setText(label);
        mStatusLabels[index].setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    /** The image of an image status, otherwise the status text view. */
    public View getStatusView(int index) {
        if (index < 0 || index > 1) {
            return null;
        }
        return mStatusImages[index].getVisibility() == VISIBLE ? mStatusImages[index] : mStatusTexts[index];
    }

    public View getStatusLabelView(int index) {
        return index < 0 || index > 1 ? null : mStatusLabels[index];
    }

    public void setStatusColor(int color, int index) {
        mStatusTexts[index].setTextColor(color);
        mStatusLabels[index].setTextColor(color);
        mStatusImages[index].setImageTintList(ColorStateList.valueOf(color));
    }

    public void setStatusWidth(int width) {
        mStatusWidth = width;
        requestLayout();
    }

    public void setDynamicStatusWidth(boolean dynamic) {
        mDynamicStatusWidth = dynamic;
        requestLayout();
    }

    public void clearStatuses() {
        for (int i = 0; i < 2; i++) {
            setStatus((String) null, i);
            setStatusLabel(null, i);
            mStatusImages[i].setImageDrawable(null);
            mStatusImages[i].setVisibility(GONE);
        }
    }

    // ---- icons

    private static ImageView slot(LinearLayout group, int index, int size) {
        while (group.getChildCount() <= index) {
            ImageView view = new ImageView(group.getContext());
            view.setVisibility(INVISIBLE);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(0, 0, size / 4, size / 4);
            group.addView(view, lp);
        }
        group.setVisibility(VISIBLE);
        return (ImageView) group.getChildAt(index);
    }

    public void setIcon(Drawable icon, int index, String contentDescription) {
        ImageView view = slot(mIconStack, index, dp(16));
        view.setImageDrawable(icon);
        view.setContentDescription(contentDescription);
        view.setVisibility(VISIBLE);
        updateIconStack();
    }

    public View getIconView(int index) {
        return index < mIconStack.getChildCount() ? mIconStack.getChildAt(index) : null;
    }

    public void clearIcons() {
        mIconStack.removeAllViews();
        updateIconStack();
    }

    public void setAttributeIcon(Drawable icon, int index, String contentDescription) {
        ImageView view = slot(mAttributeIconRow, index, dp(16));
        view.setImageDrawable(icon);
        view.setContentDescription(contentDescription);
        view.setVisibility(VISIBLE);
    }

    public View getAttributeIconView(int index) {
        return index < mAttributeIconRow.getChildCount() ? mAttributeIconRow.getChildAt(index) : null;
    }

    public void clearAttributeIcons() {
        mAttributeIconRow.removeAllViews();
        mAttributeIconRow.setVisibility(GONE);
    }

    public void setPreserveIconStackSpacing(boolean preserve) {
        mPreserveIconStackSpacing = preserve;
        updateIconStack();
    }

    protected boolean getPreserveIconStackSpacing() {
        return mPreserveIconStackSpacing;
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
        TextView view = tag(index);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTagTextColor(int color, int index) {
        tag(index).setTextColor(color);
    }

    public void setTagTint(int color, int index) {
        ((GradientDrawable) tag(index).getBackground()).setColor(color);
    }

    // ---- avatars

    public void setAvatarStack(List<FioriAvatar> avatars) {
        mAvatarStack.removeAllViews();
        int size = dp(24);
        for (FioriAvatar avatar : avatars) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMarginEnd(mUseCutOut ? -size / 4 : size / 6);
            mAvatarStack.addView(avatar, lp);
        }
        mAvatarStack.setVisibility(avatars.isEmpty() ? GONE : VISIBLE);
    }

    public void setAvatarGrid(List<FioriAvatar> avatars) {
        mAvatarGrid.setAvatars(avatars);
    }

    public void setAvatarGridMax(int max) {
        mAvatarGrid.setMax(max);
    }

    public AvatarGrid getAvatarGrid() {
        return mAvatarGrid;
    }

    /** Whether stacked avatars overlap. */
    public void setUseCutOut(boolean useCutOut) {
        mUseCutOut = useCutOut;
    }

    // ---- secondary action

    public void setSecondaryActionIcon(Drawable icon) {
        mSecondaryAction.setImageDrawable(icon);
        mSecondaryAction.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setSecondaryActionIconDescription(String description) {
        mSecondaryAction.setContentDescription(description);
    }

    public void setSecondaryActionOnClickListener(OnClickListener listener) {
        mSecondaryAction.setOnClickListener(listener);
    }

    // ---- selection

    /** Shows the selection check box. */
    public void setIsSelectable(boolean selectable) {
        mCheckBox.setVisibility(selectable ? VISIBLE : GONE);
    }

    public void setIsSelected(boolean selected) {
        mIsSelected = selected;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }

    public void setIsChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public boolean getIsChecked() {
        return mCheckBox.isChecked();
    }

    public void setCheckBoxListener(OnClickListener listener) {
        mCheckBox.setOnClickListener(listener);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        super.setBackgroundColor(color);
    }

    /** Shows the selected state: a light highlight behind a selected cell. */
    public void updateUiOnSelected() {
        super.setBackgroundColor(mIsSelected ? Color.parseColor("#EBF8FF") : mBackgroundColor);
        mCheckBox.setChecked(mIsSelected);
    }

    /** Empties the cell for reuse. */
    public void resetCell() {
        setHeadline("");
        setSubheadline(null);
        setFootnote(null);
        setDescription(null);
        setDetailImage(null);
        setDetailImageCharacter(null);
        clearStatuses();
        clearIcons();
        clearAttributeIcons();
        mTagRow.removeAllViews();
        mTagRow.setVisibility(GONE);
        setAvatarStack(new ArrayList<>());
        mAvatarGrid.setAvatars(new ArrayList<>());
        setSecondaryActionIcon(null);
        mIsSelected = false;
        mCheckBox.setChecked(false);
    }
}

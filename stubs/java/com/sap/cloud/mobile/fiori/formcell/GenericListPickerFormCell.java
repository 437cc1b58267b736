// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell: a key
// label over the text of the selected items and a select icon; tapping it starts the picker activity set with
// setPickerActivity, which reports each selection change back to this cell.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GenericListPickerFormCell<V extends View, T extends Serializable> extends FormCellBase<List<T>> {

    static final String EXTRA_SINGLE_SELECT = "isSingleSelect";
    static final String EXTRA_SELECTED = "IDS_FOR_SELECTED_ITEM";
    static final String EXTRA_DISMISS_ON_SINGLE_SELECTION = "DISMISS_ON_SINGLE_SELECTION";
    static final String EXTRA_CLEAR_SINGLE_SELECTION = "CLEAR_SINGLE_SELECTION";
    static final String EXTRA_CELL_TOKEN = "LIST_PICKER_CELL_TOKEN";

    /** The cell whose picker is open; the picker reports to it by the token it was started with. */
    private static WeakReference<GenericListPickerFormCell<?, ?>> sOpenCell = new WeakReference<>(null);
    private static int sOpenToken;

    private final TextView mValueView;
    private final ImageView mSelectIcon;
    private ArrayList<T> mValue = new ArrayList<>();
    private CharSequence mActivityTitle;
    private boolean mSingleSelectOnly;
    private boolean mShowSelected;
    private boolean mDismissOnSingleSelection;
    private boolean mClearSingleSelection;
    private boolean mShowPrompt;
    private CharSequence mPromptText;
    private GenericListPickerFormCellActivity<V, T> mPickerActivity;

    public GenericListPickerFormCell(Context context) {
        this(context, null);
    }

    public GenericListPickerFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mValueView = new TextView(context);
        mValueView.setTextAppearance(R.style.TextAppearance_Fiori_Formcell_Value);
        row.addView(mValueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSelectIcon = new ImageView(context);
        row.addView(mSelectIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (mEditable) {
                openPicker();
            }
        });
    }

    public TextView getKeyLabel() {
        return mKeyView;
    }

    public TextView getValueTextFieldView() {
        return mValueView;
    }

    public void setActivityTitle(CharSequence title) {
        mActivityTitle = title;
    }

    public boolean isSingleSelectOnly() {
        return mSingleSelectOnly;
    }

    public void setSingleSelectOnly(boolean singleSelectOnly) {
        mSingleSelectOnly = singleSelectOnly;
    }

    /** Kept for the picker; this stand-in's picker lists selected items in place. */
    public void showSelected(boolean showSelected) {
        mShowSelected = showSelected;
    }

    public void setDismissOnSingleSelection(boolean dismiss) {
        mDismissOnSingleSelection = dismiss;
    }

    /** In single selection, tapping the selected item again clears the selection. */
    public void setClearSingleSelection(boolean clear) {
        mClearSingleSelection = clear;
    }

    /** Text alignment of the shown selection: start (true) or end (false) of the row. */
    public void setLeftToRight(boolean leftToRight) {
        mValueView.setGravity(leftToRight ? Gravity.START : Gravity.END);
    }

    public void setSelectIconDrawable(int resId) {
        mSelectIcon.setImageResource(resId);
    }

    public void setShowPrompt(boolean show) {
        mShowPrompt = show;
        mValueView.setHint(show ? mPromptText : null);
    }

    public void setPromptText(CharSequence prompt) {
        mPromptText = prompt;
        mValueView.setHint(mShowPrompt ? prompt : null);
    }

    public void setDisplayValue(CharSequence text) {
        mValueView.setText(text);
    }

    /** The picker's class is started when the cell is tapped; this instance only supplies its saveData. */
    public void setPickerActivity(GenericListPickerFormCellActivity<V, T> activity) {
        mPickerActivity = activity;
    }

    @Override
    public int getCellType() {
        return WidgetType.GENERIC_LISTPICKER.ordinal();
    }

    @Override
    public List<T> getValue() {
        return mValue;
    }

    /** Keeps the selection without reporting it as a user change; setDisplayValue sets its text. */
    @Override
    public void setValue(List<T> value) {
        mValue = value == null ? new ArrayList<>() : new ArrayList<>(value);
    }

    private void openPicker() {
        if (mPickerActivity == null) {
            return;
        }
        Bundle data = mPickerActivity.saveData();
        Intent intent = new Intent(getContext(), mPickerActivity.getClass());
        if (data != null) {
            intent.putExtras(data);
        }
        if (mActivityTitle != null) {
            intent.putExtra(String.valueOf(R.string.list_picker_activity_title), mActivityTitle.toString());
        }
        intent.putExtra(EXTRA_SINGLE_SELECT, mSingleSelectOnly);
        intent.putExtra(EXTRA_SELECTED, new ArrayList<>(mValue));
        intent.putExtra(EXTRA_DISMISS_ON_SINGLE_SELECTION, mDismissOnSingleSelection);
        intent.putExtra(EXTRA_CLEAR_SINGLE_SELECTION, mClearSingleSelection);
        sOpenToken++;
        sOpenCell = new WeakReference<>(this);
        intent.putExtra(EXTRA_CELL_TOKEN, sOpenToken);
        getContext().startActivity(intent);
    }

    /** Called by the picker on each selection change. */
    @SuppressWarnings("unchecked")
    static void deliverSelection(int token, List<? extends Serializable> selection) {
        GenericListPickerFormCell<?, ?> cell = sOpenCell.get();
        if (cell != null && token == sOpenToken) {
            ((GenericListPickerFormCell<View, Serializable>) cell).selectionChanged(selection);
        }
    }

    private void selectionChanged(List<? extends T> selection) {
        mValue = new ArrayList<>(selection);
        CharSequence text = notifyValueChanged(mValue);
        if (text != null) {
            mValueView.setText(text);
        }
    }
}

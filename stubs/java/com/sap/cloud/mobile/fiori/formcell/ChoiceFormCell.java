// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.ChoiceFormCell: a key label over a
// row of choice chips of which one (or, when deselecting is allowed, none) is selected.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class ChoiceFormCell extends FormCellBase<Integer> {

    private final ChipGroup mChips;
    private boolean mSettingValue;

    public ChoiceFormCell(Context context) {
        this(context, null);
    }

    public ChoiceFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChips = new ChipGroup(context);
        mChips.setSingleSelection(true);
        mChips.setSelectionRequired(true);
        addView(mChips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mChips.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (!mSettingValue) {
                notifyValueChanged(getValue());
            }
        });
    }

    public TextView getKeyLabel() {
        return mKeyView;
    }

    public void setKeyEnabled(boolean enabled) {
        mKeyView.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void setKey(CharSequence key) {
        mKeyView.setText(key);
    }

    public void setAllowDeselect(boolean allow) {
        mChips.setSelectionRequired(!allow);
    }

    public void setValueOptions(String[] options) {
        mSettingValue = true;
        mChips.removeAllViews();
        for (String option : options) {
            Chip chip = new Chip(getContext());
            chip.setText(option);
            chip.setCheckable(true);
            chip.setClickable(true);
            chip.setId(View.generateViewId());
            chip.setEnabled(mEditable);
            mChips.addView(chip);
        }
        mSettingValue = false;
    }

    public void setSingleLine(boolean singleLine) {
        mChips.setSingleLine(singleLine);
    }

    @Override
    public int getCellType() {
        return WidgetType.CHOICE_CONTROL.ordinal();
    }

    /** The index of the selected option, -1 when none is selected. */
    @Override
    public Integer getValue() {
        for (int i = 0; i < mChips.getChildCount(); i++) {
            if (((Chip) mChips.getChildAt(i)).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the value without reporting it as a user change. */
    @Override
    public void setValue(Integer index) {
        mSettingValue = true;
        mChips.clearCheck();
        if (index != null && index >= 0 && index < mChips.getChildCount()) {
            ((Chip) mChips.getChildAt(index)).setChecked(true);
        }
        mSettingValue = false;
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        for (int i = 0; i < mChips.getChildCount(); i++) {
            mChips.getChildAt(i).setEnabled(editable);
        }
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.FilterFormCell: a key label over
// filter chips of which any number can be selected; the value is the list of selected indexes.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class FilterFormCell extends FormCellBase<List<Integer>> {

    private final ChipGroup mChips;
    private boolean mSettingValue;

    public FilterFormCell(Context context) {
        this(context, null);
    }

    public FilterFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChips = new ChipGroup(context);
        mChips.setSingleSelection(false);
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
        return WidgetType.FILTER.ordinal();
    }

    /** The indexes of the selected options, in option order (an ArrayList). */
    @Override
    public List<Integer> getValue() {
        ArrayList<Integer> selected = new ArrayList<>();
        for (int i = 0; i < mChips.getChildCount(); i++) {
            if (((Chip) mChips.getChildAt(i)).isChecked()) {
                selected.add(i);
            }
        }
        return selected;
    }

    /** Shows the value without reporting it as a user change. */
    @Override
    public void setValue(List<Integer> indexes) {
        mSettingValue = true;
        mChips.clearCheck();
        if (indexes != null) {
            for (Integer index : indexes) {
                if (index != null && index >= 0 && index < mChips.getChildCount()) {
                    ((Chip) mChips.getChildAt(index)).setChecked(true);
                }
            }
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

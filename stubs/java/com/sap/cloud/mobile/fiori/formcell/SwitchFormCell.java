// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.SwitchFormCell: a label and a switch
// in one row; tapping the row or the switch flips the value.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

public class SwitchFormCell extends FormCellBase<Boolean> {

    private final MaterialSwitch mSwitch;
    private boolean mSettingValue;

    public SwitchFormCell(Context context) {
        this(context, null);
    }

    public SwitchFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        removeView(mKeyView);
        row.addView(mKeyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // MaterialSwitch draws its thumb and track from Material 3 theme colours, which the app theme lacks.
        mSwitch = new MaterialSwitch(new ContextThemeWrapper(context, com.google.android.material.R.style.Theme_Material3_Light));
        mSwitch.setShowText(false);
        row.addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (!mSettingValue) {
                notifyValueChanged(checked);
            }
        });
        setOnClickListener(v -> {
            if (mEditable) {
                mSwitch.toggle();
            }
        });
    }

    @Override
    public void setKey(CharSequence key) {
        mKeyView.setText(key);
    }

    public TextView getSwitchLabel() {
        return mKeyView;
    }

    public MaterialSwitch getSwitch() {
        return mSwitch;
    }

    @Override
    public int getCellType() {
        return WidgetType.SWITCH.ordinal();
    }

    @Override
    public Boolean getValue() {
        return mSwitch.isChecked();
    }

    /** Shows the value without reporting it as a user change. */
    @Override
    public void setValue(Boolean value) {
        mSettingValue = true;
        mSwitch.setChecked(Boolean.TRUE.equals(value));
        mSettingValue = false;
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        mSwitch.setEnabled(editable);
    }
}

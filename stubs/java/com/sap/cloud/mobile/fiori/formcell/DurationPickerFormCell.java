// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.DurationPickerFormCell: a key label
// over the duration; tapping it opens a dialog with hour and minute wheels.
package com.sap.cloud.mobile.fiori.formcell;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class DurationPickerFormCell extends FormCellBase<Duration> {

    private final TextView mValueView;
    private Duration mValue;
    private int mMinuteInterval = 1;

    public DurationPickerFormCell(Context context) {
        this(context, null);
    }

    public DurationPickerFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mValueView = new TextView(context);
        mValueView.setTextAppearance(com.sap.cloud.mobile.fiori.R.style.TextAppearance_Fiori_Formcell_Value);
        addView(mValueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (mEditable) {
                pick();
            }
        });
    }

    public TextView getKeyView() {
        return mKeyView;
    }

    public TextView getValueView() {
        return mValueView;
    }

    /** The step of the minute wheel, for example 15 gives 0, 15, 30, 45. */
    public void setMinuteInterval(int interval) {
        mMinuteInterval = interval > 0 && interval < 60 ? interval : 1;
    }

    @Override
    public int getCellType() {
        return WidgetType.DURATION_PICKER.ordinal();
    }

    @Override
    public Duration getValue() {
        return mValue;
    }

    /** Shows the value without reporting it as a user change. */
    @Override
    public void setValue(Duration value) {
        mValue = value;
        mValueView.setText(value == null ? "" : value.toString());
    }

    private void pick() {
        Context context = getContext();
        NumberPicker hours = new NumberPicker(context);
        hours.setMinValue(0);
        hours.setMaxValue(99);
        NumberPicker minutes = new NumberPicker(context);
        int steps = (59 / mMinuteInterval) + 1;
        String[] labels = new String[steps];
        for (int i = 0; i < steps; i++) {
            labels[i] = String.valueOf(i * mMinuteInterval);
        }
        minutes.setMinValue(0);
        minutes.setMaxValue(steps - 1);
        minutes.setDisplayedValues(labels);
        if (mValue != null) {
            hours.setValue(Math.min(mValue.getHour(), 99));
            minutes.setValue(Math.min(mValue.getMinute() / mMinuteInterval, steps - 1));
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(hours);
        wheels.addView(minutes);
        new AlertDialog.Builder(context)
                .setTitle(mKeyView.getText())
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    mValue = new Duration(hours.getValue(), minutes.getValue() * mMinuteInterval);
                    CharSequence text = notifyValueChanged(mValue);
                    mValueView.setText(text != null ? text : mValue.toString());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

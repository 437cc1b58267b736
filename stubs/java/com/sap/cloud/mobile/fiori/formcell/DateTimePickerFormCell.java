// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.DateTimePickerFormCell: a key label
// over the formatted date/time; tapping it opens the platform's date and/or time picker dialogs.
package com.sap.cloud.mobile.fiori.formcell;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerFormCell extends FormCellBase<Date> {

    private final TextView mValueView;
    private DateTimePicker.DateTimePickerMode mMode = DateTimePicker.DateTimePickerMode.DATE_TIME_PICKER;
    private DateFormat mFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    private Date mValue;
    private FragmentManager mManager;

    public DateTimePickerFormCell(Context context) {
        this(context, null);
    }

    public DateTimePickerFormCell(Context context, AttributeSet attrs) {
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

    /** The fragment manager of the hosting screen; the platform dialogs used here do not need it. */
    public void setManager(FragmentManager manager) {
        mManager = manager;
    }

    public DateTimePicker.DateTimePickerMode getDateTimePickerMode() {
        return mMode;
    }

    public void setDateTimePickerMode(DateTimePicker.DateTimePickerMode mode) {
        mMode = mode;
        showValue(null);
    }

    public DateFormat getDateTimeFormatter() {
        return mFormatter;
    }

    public void setDateTimeFormatter(DateFormat formatter) {
        mFormatter = formatter;
        showValue(null);
    }

    @Override
    public int getCellType() {
        return WidgetType.DATE_TIME_PICKER.ordinal();
    }

    @Override
    public Date getValue() {
        return mValue;
    }

    /** Shows the value without reporting it as a user change. */
    @Override
    public void setValue(Date value) {
        mValue = value;
        showValue(null);
    }

    private void showValue(CharSequence text) {
        mValueView.setText(text != null ? text : mValue == null ? "" : mFormatter.format(mValue));
    }

    private void pick() {
        Calendar calendar = Calendar.getInstance();
        if (mValue != null) {
            calendar.setTime(mValue);
        }
        if (mMode == DateTimePicker.DateTimePickerMode.TIME_PICKER) {
            pickTime(calendar);
            return;
        }
        new DatePickerDialog(getContext(), (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (mMode == DateTimePicker.DateTimePickerMode.DATE_TIME_PICKER) {
                pickTime(calendar);
            } else {
                picked(calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime(Calendar calendar) {
        new TimePickerDialog(getContext(), (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            picked(calendar);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                android.text.format.DateFormat.is24HourFormat(getContext())).show();
    }

    private void picked(Calendar calendar) {
        mValue = calendar.getTime();
        showValue(notifyValueChanged(mValue));
    }
}

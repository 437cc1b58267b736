/*
 * Binds a date/time model to a DateTimePickerFormCell and reports picked dates back to the model.
 * fillCell first runs the base fill and gives the picker the foreground activity's fragment
 * manager. It then picks date, date-time or time mode from the model's mode string and chooses a
 * display format for that mode. It adjusts that format's hour pattern to the device's 12- or
 * 24-hour setting before setting the value. The change listener zeroes the seconds of each picked
 * Date before notifying the model, and builds display text with whatever formatter the cell holds
 * at that moment.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sap.cloud.mobile.fiori.formcell.DateTimePicker;
import com.sap.cloud.mobile.fiori.formcell.DateTimePickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.DateTimeFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.DateTimeModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class DateTimeAdapter extends BaseFormCellAdapter {

    /**
     * Shared by every DateTimeAdapter instance until resetDefaults clears it.
     */
    protected static IFormCellDefaultStyle _defaultStyle;
    
    public DateTimeAdapter(@NonNull BaseFormCellModel model) {
        super(model);
    }

    public static void resetDefaults() {
        DateTimeAdapter._defaultStyle = null;
    }

    @Override
    public void applyStyles(@NonNull FormCell formCell) {
        super.applyStyles(formCell);

        DateTimePickerFormCell cell = (DateTimePickerFormCell)formCell;
        // Caption styles the key view and Value styles the value view, both applied after the base
        // styles.
        StylingHelper.applyStyle(cell.getKeyView(), _model.getStyle("Caption"));
        StylingHelper.applyStyle(cell.getValueView(), _model.getStyle("Value"));
    }
    
    @Override
    protected void saveDefaultStyle(@NonNull FormCell formCell) {
        DateTimePickerFormCell dateTimePickerFormCell = (DateTimePickerFormCell)formCell;
        _defaultStyle = createDefaultStyle(dateTimePickerFormCell);
    }

    protected DateTimeFormCellDefaultStyle createDefaultStyle(@NonNull DateTimePickerFormCell dateTimePickerFormCell) {
        return new DateTimeFormCellDefaultStyle(dateTimePickerFormCell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() { return _defaultStyle; }

    @Override
    public @Nullable FormCell fillCell(@NonNull FormCell formCell) {
        super.fillCell(formCell);

        DateTimeModel model = (DateTimeModel) _model;
        DateTimePickerFormCell cell = (DateTimePickerFormCell)formCell;
        
        // Set the FragmentManager of the foreground activity
        AppCompatActivity foregroundActivity = model.getForegroundAppCompatActivity();
        // With no foreground activity, the cell keeps whatever fragment manager it had before.
        if(foregroundActivity != null) {
            cell.setManager(Objects.requireNonNull(foregroundActivity).getSupportFragmentManager());
        }
        
        // Lower-casing makes the match case-insensitive, so "DateTime" selects DATE_TIME_PICKER.
        // Any other string leaves the cell's current mode unchanged.
        String mode = model.mode().toLowerCase(Locale.getDefault());
        if ("date".equals(mode)) {
            cell.setDateTimePickerMode(DateTimePicker.DateTimePickerMode.DATE_PICKER);
        } else if ("datetime".equals(mode)) {
            cell.setDateTimePickerMode(DateTimePicker.DateTimePickerMode.DATE_TIME_PICKER);
        } else if ("time".equals(mode)) {
            cell.setDateTimePickerMode(DateTimePicker.DateTimePickerMode.TIME_PICKER);
        }

        // Choose the date format for the picker mode
        Map<DateTimePicker.DateTimePickerMode, DateFormat> dateFormatsMap = new HashMap<>();
        
        // The map is rebuilt on each fillCell using the default locale: date mode gets the default
        // date style, date-time mode a medium date with a short time, and time mode a short time.
        dateFormatsMap.put(DateTimePicker.DateTimePickerMode.DATE_PICKER, DateFormat.getDateInstance());
        dateFormatsMap.put(DateTimePicker.DateTimePickerMode.DATE_TIME_PICKER, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT));
        dateFormatsMap.put(DateTimePicker.DateTimePickerMode.TIME_PICKER, DateFormat.getTimeInstance(DateFormat.SHORT));

        // The lookup uses the cell's current mode, so an unmatched mode string gets the format of
        // whatever mode the cell already had.
        DateFormat dateFormat = dateFormatsMap.get(cell.getDateTimePickerMode());
        
        cell.setDateTimeFormatter(dateFormat);
        // This applies only to modes with a time part whose formatter exposes a SimpleDateFormat
        // pattern. Any "a" in the pattern counts as an AM/PM marker. In a 24-hour setting, "h:mm
        // a" becomes "HH:mm"; in a 12-hour setting, "HH:mm" becomes "h:mm a". replace swaps only
        // those exact substrings, so any other layout is rebuilt unchanged.
        if ((cell.getDateTimePickerMode()==DateTimePicker.DateTimePickerMode.DATE_TIME_PICKER || cell.getDateTimePickerMode()==DateTimePicker.DateTimePickerMode.TIME_PICKER) && cell.getDateTimeFormatter() instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat) cell.getDateTimeFormatter()).toPattern();
            if (android.text.format.DateFormat.is24HourFormat(cell.getContext())) { // 24 hour format
                if (pattern.indexOf("a") > -1) {
                    pattern = pattern.replace("h:mm a", "HH:mm");
                    cell.setDateTimeFormatter(new SimpleDateFormat(pattern, Locale.getDefault()));
                }
            } else { // 12 hour format
                if (pattern.indexOf("a") == -1) { // there is no "AM/PM"
                    pattern = pattern.replace("HH:mm", "h:mm a");
                    cell.setDateTimeFormatter(new SimpleDateFormat(pattern, Locale.getDefault()));
                }
            }
        }
        
        // The value is set after the formatter is chosen.
        cell.setValue(model.value());
        
        return formCell;
    }

    @Override
    protected void _setCellChangeListener(@NonNull FormCell formCell) {
        _onCellChangeHandler = new FormCell.CellValueChangeListener<Date>() {
            @Override
            protected void cellChangeHandler(@NonNull Date newValue) {
                // Drop the seconds of the picked value
                newValue.setSeconds(0);
                // The picked Date is changed in place, so 14:35:48 reaches the model as 14:35:00.
                _model.notifyCallback(newValue);
            }

            @Override
            public @Nullable CharSequence updatedDisplayText(@NonNull Date newValue) {
                // The formatter is read when this is called, so the display follows the formatter
                // fillCell last chose.
                final DateTimePickerFormCell dateTimePickerFormCell = (DateTimePickerFormCell)formCell;
                DateFormat dateFormat = dateTimePickerFormCell.getDateTimeFormatter();
                return dateFormat.format(newValue);
            }
        };
        formCell.setCellValueChangeListener(_onCellChangeHandler);
    }
}

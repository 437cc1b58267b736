/*
 * Binds a duration model, held as whole seconds, to a DurationPickerFormCell that works in hours
 * and minutes. fillCell runs the base fill, sets the minute step, and converts the seconds to an
 * hours-and-minutes Duration for display. The change listener converts a picked Duration back to
 * seconds for notifyCallback. applyStyles adds Caption and Value styles after the base ones, and
 * the default style is shared statically by all DurationAdapter instances.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sap.cloud.mobile.fiori.formcell.Duration;
import com.sap.cloud.mobile.fiori.formcell.DurationPickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.DurationFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.DurationModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

public class DurationAdapter extends BaseFormCellAdapter {

    protected static IFormCellDefaultStyle _defaultStyle;
    
    public DurationAdapter(@NonNull BaseFormCellModel model) {
        super(model);
    }

    public static void resetDefaults() {
        DurationAdapter._defaultStyle = null;
    }

    @Override
    public void applyStyles(@NonNull FormCell formCell) {
        super.applyStyles(formCell);

        DurationPickerFormCell cell = (DurationPickerFormCell)formCell;
        // StylingHelper returns non-null when a Caption style was actually applied, and only then
        // is the key style override switched on.
        if (StylingHelper.applyStyle(cell.getKeyView(), _model.getStyle("Caption")) != null) {
            // Override the key style only when a caption style was applied.
            cell.setOverrideKeyStyle(true);
        }
        StylingHelper.applyStyle(cell.getValueView(), _model.getStyle("Value"));
    }
    
    @Override
    protected void saveDefaultStyle(@NonNull FormCell formCell) {
        DurationPickerFormCell durationPickerFormCell = (DurationPickerFormCell)formCell;
        _defaultStyle = createDefaultStyle(durationPickerFormCell);
    }

    protected DurationFormCellDefaultStyle createDefaultStyle(@NonNull DurationPickerFormCell durationPickerFormCell) {
        return new DurationFormCellDefaultStyle(durationPickerFormCell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() { return _defaultStyle; }

    @Override
    public @Nullable FormCell fillCell(@NonNull FormCell formCell) {
        super.fillCell(formCell);

        DurationModel model = (DurationModel) _model;
        DurationPickerFormCell cell = (DurationPickerFormCell)formCell;
        // The picker's minute step comes from the model.
        cell.setMinuteInterval(model.minuteIntervalue());
        int h;
        int m;
        // Convert the value in seconds to hours and minutes
        int seconds = model.value().intValue();
        // Integer division does the split. For example, 5430 seconds gives m = 90 and h = 1, then
        // m = 30, which shows 1 h 30 min; the leftover 30 seconds are dropped.
        m = seconds/60;
        h = m/60;
        m = m -(h*60);
        cell.setValue(new Duration(h, m));
        
        return formCell;
    }

    @Override
    protected void _setCellChangeListener(@NonNull FormCell formCell) {
        _onCellChangeHandler = new FormCell.CellValueChangeListener<Duration>() {
            @Override
            public void cellChangeHandler(@NonNull Duration newValue) {
                int h = newValue.getHour();
                int m = newValue.getMinute();
                // For example, 1 h 30 min gives 3600 + 1800 = 5400 seconds, so a value of 5430
                // loaded by fillCell comes back as 5400 after a change.
                int seconds = h*60*60 + m*60;
                _model.notifyCallback(seconds);
            }
        };
        formCell.setCellValueChangeListener(_onCellChangeHandler);
    }
}

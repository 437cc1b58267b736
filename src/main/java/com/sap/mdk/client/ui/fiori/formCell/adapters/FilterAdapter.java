/*
 * Binds a multi-select filter model to a FilterFormCell. fillCell runs the base fill and then
 * loads the option list and the selected values. The change listener turns the cell's list of
 * selected positions into an int array for the model, or null when nothing is selected.
 * applyStyles adds a Caption style on the key label. The default style sits in a static field
 * shared by all FilterAdapter instances until resetDefaults clears it.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sap.cloud.mobile.fiori.formcell.FilterFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.FilterFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.FilterModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;

public class FilterAdapter extends BaseFormCellAdapter {

    protected static IFormCellDefaultStyle _defaultStyle;

    public FilterAdapter(@NonNull BaseFormCellModel model) {
        super(model);
    }

    public static void resetDefaults() {
        FilterAdapter._defaultStyle = null;
    }

    @Override
    public void applyStyles(@NonNull FormCell formCell) {
        super.applyStyles(formCell);

        FilterFormCell cell = (FilterFormCell)formCell;
        // Override the key style only when a caption style was applied.
        if (StylingHelper.applyStyle(cell.getKeyLabel(), _model.getStyle("Caption")) != null)  {
            cell.setOverrideKeyStyle(true);
        }
    }

    @Override
    protected void saveDefaultStyle(@NonNull FormCell formCell) {
        FilterFormCell filterFormCell = (FilterFormCell)formCell;
        _defaultStyle = createDefaultStyle(filterFormCell);
    }

    protected FilterFormCellDefaultStyle createDefaultStyle(@NonNull FilterFormCell filterFormCell) {
        return new FilterFormCellDefaultStyle(filterFormCell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() { return _defaultStyle; }

    @Override
    public @Nullable FormCell fillCell(@NonNull FormCell formCell) {
        super.fillCell(formCell);

        FilterModel model = (FilterModel) _model;
        FilterFormCell cell = (FilterFormCell)formCell;

        // Must do it after calling super method fillCell().
        cell.setValueOptions(model.items());
        // The model's values, not a single value, are passed, which matches the multi-select cell.
        cell.setValue(model.values());
        // Turns single-line mode off, as ChoiceAdapter does.
        cell.setSingleLine(false);

        return formCell;
    }

    @Override
    protected void _setCellChangeListener(@NonNull FormCell formCell) {
        // The listener is raw, so its value arrives as Object and is cast to a list of Integer
        // positions.
        _onCellChangeHandler = new FormCell.CellValueChangeListener() {
            @Override
            protected void cellChangeHandler(@NonNull Object o) {
                ArrayList<Integer> newIndexes = (ArrayList<Integer>)o;
                // For example, a selection of [0, 2] sends int[]{0, 2}. An empty or null list
                // sends null rather than an empty array, so the model sees null for no selection.
                if (newIndexes != null && newIndexes.size() > 0) {
                    int[] indexes = new int[newIndexes.size()];
                    for (int i=0; i<newIndexes.size(); i++) {
                        indexes[i] = newIndexes.get(i);
                    }
                    _model.notifyCallback(indexes);
                } else {
                    _model.notifyCallback(null);
                }
            }
        };
        formCell.setCellValueChangeListener(_onCellChangeHandler);
    }
}

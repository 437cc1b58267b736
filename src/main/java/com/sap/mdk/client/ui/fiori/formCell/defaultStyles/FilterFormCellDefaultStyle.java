package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FilterFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class FilterFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class FilterFormCellDefaultStyle implements IFormCellDefaultStyle {

    protected ViewStyle _viewStyle;

    protected TextViewStyle _keyStyle;

    /**
     * The cell view and its key label are styled; the filter chips keep the cell's own look.
     */
    public FilterFormCellDefaultStyle(FilterFormCell cell) {
        this._viewStyle = new ViewStyle(cell);
        this._keyStyle = new TextViewStyle(cell.getKeyLabel());
    }

    public void applyDefaultStyle(FormCell cell) {
        StylingHelper.applyStyle((View) cell, _viewStyle);
        // The cast requires a FilterFormCell; any other FormCell throws ClassCastException.
        FilterFormCell filterFormCell = (FilterFormCell) cell;
        StylingHelper.applyStyle(filterFormCell.getKeyLabel(), _keyStyle);
        // The key style is the cell's own again until a Caption style overrides it.
        filterFormCell.setOverrideKeyStyle(false);
    }
}

/*
 * Abstract base for choice-type cells: subclasses supply the item labels and the selected index,
 * while this class reads shared segment-width and empty-selection options and reports the
 * choice-control widget type.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;

import org.json.JSONObject;

/**
 * Chooser Base Class Model
 */
public abstract class ChoiceBaseModel extends BaseFormCellModel {

    public ChoiceBaseModel(JSONObject formCellData, IFormCellCallback callback) throws Exception {
        super(formCellData, callback);
    }

    @Override
    public void initialize(JSONObject formCellData) throws Exception {
        super.initialize(formCellData);
    }

    public abstract String[] items();

    public abstract Integer value();

    public Boolean apportionsSegmentWidthsByContent() {
        return  _data.optBoolean("ApportionsSegmentWidthsByContent", false);
    }

    public boolean allowsEmptySelection() {
        // Defaults to false here; FilterModel overrides it to default to true.
        return _data.optBoolean("AllowEmptySelection", false);
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.CHOICE_CONTROL;
    }
}

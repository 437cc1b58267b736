package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ExtensionModel;
import com.sap.mdk.client.ui.fiori.formCell.views.ExtensionFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Adapter for extension cells. An ExtensionFormCell is filled with the view of its ExtensionModel;
 * cells created by an IExtensionView are only given the base handling.
 */
public class ExtensionAdapter extends BaseFormCellAdapter {

    protected static IFormCellDefaultStyle _defaultStyle;

    public ExtensionAdapter(BaseFormCellModel model) {
        super(model);
    }

    public static void resetDefaults() {
        _defaultStyle = null;
    }

    @Override
    public FormCell fillCell(FormCell formCell) {
        super.fillCell(formCell);
        if (formCell instanceof ExtensionFormCell && _model instanceof ExtensionModel) {
            ((ExtensionFormCell) formCell).configureExtension((ExtensionModel) _model);
        }
        return formCell;
    }

    /**
     * Only the cell's own background and padding are saved; the extension's view is the host's.
     */
    @Override
    protected void saveDefaultStyle(FormCell formCell) {
        final ViewStyle viewStyle = new ViewStyle((View) formCell);
        _defaultStyle = cell -> StylingHelper.applyStyle((View) cell, viewStyle);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() {
        return _defaultStyle;
    }
}

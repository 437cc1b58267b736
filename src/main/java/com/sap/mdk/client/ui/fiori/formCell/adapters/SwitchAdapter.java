/*
 * Binds a switch model to a switch form cell. It styles the label and the switch, gives the cell
 * the theme's selectable ripple as foreground, and copies the model value into the cell. The
 * default style is cached in a static field shared by all instances until resetDefaults clears it.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.SwitchFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.SwitchModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

/**
 * Adapter for {@link SwitchFormCell}
 */
public class SwitchAdapter extends BaseFormCellAdapter {

    public SwitchAdapter(BaseFormCellModel model) {
        super(model);
    }

    /**
     * Shared by every SwitchAdapter. It is set by saveDefaultStyle and returned by
     * getDefaultStyle.
     */
    protected static IFormCellDefaultStyle _defaultStyle;

    public static void resetDefaults() {
        _defaultStyle = null;
    }

    @Override
    public void applyStyles(FormCell formCell) {
        super.applyStyles(formCell);
        SwitchFormCell cell = (SwitchFormCell)formCell;
        StylingHelper.applyStyle(cell.getSwitchLabel(), _model.getStyle("Caption"));
        StylingHelper.applyStyle(cell.getSwitch(), _model.getStyle("Switch"));

        // resolveAttribute with resolveRefs true yields the resource id of the theme's
        // selectableItemBackground drawable. The foreground is skipped when the cell has no
        // context or theme.
        if(cell.getContext() != null && cell.getContext().getTheme() != null) {
            // Set default foreground with ripple effect
            TypedValue outValue = new TypedValue();
            cell.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            cell.setForeground(AppCompatResources.getDrawable(cell.getContext(), outValue.resourceId));
        }
    }

    @Override
    protected void saveDefaultStyle(FormCell formCell){
        _defaultStyle = createDefaultStyle((SwitchFormCell)formCell);
    }

    protected SwitchFormCellDefaultStyle createDefaultStyle(SwitchFormCell cell){
        return new SwitchFormCellDefaultStyle(cell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle(){
        return _defaultStyle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public FormCell fillCell(FormCell formCell) {
        super.fillCell(formCell);

        SwitchModel model = (SwitchModel)_model;
        SwitchFormCell cell = (SwitchFormCell) formCell;
        // The model value is pushed on every fill, and the cell's key becomes its content
        // description for accessibility services.
        cell.setValue(model.value());
        cell.setContentDescription(cell.getKey());

        return formCell;
    }
}

/*
 * Binds a button model to an MDK button form cell that wraps a ButtonFormCell. fillCell does the
 * work in a fixed order. It initialises the wrapped button from the model, runs the shared base
 * fill, configures the button, and then applies the model's Background, Value and Button styles to
 * the wrapped button. The default style is taken from the wrapped button and stored in a static
 * field. Every ButtonAdapter instance shares that field until resetDefaults clears it.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.annotation.SuppressLint;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sap.cloud.mobile.fiori.formcell.ButtonFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.ButtonFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ButtonModel;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKButtonFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;

public class ButtonAdapter extends BaseFormCellAdapter {

    /**
     * Shared by all ButtonAdapter instances. saveDefaultStyle sets it, getDefaultStyle returns it,
     * and resetDefaults sets it back to null.
     */
    protected static IFormCellDefaultStyle _defaultStyle;
    
    public ButtonAdapter(@NonNull BaseFormCellModel model) {
        super(model);
    }

    public static void resetDefaults() {
        ButtonAdapter._defaultStyle = null;
    }

    /**
     * No CellValueChangeListener is registered for button cells, so value changes here never reach
     * the model through notifyCallback.
     */
    @Override
    protected void _setCellChangeListener(FormCell formCell) {
        // nothing to do 
    }

    /**
     * Styles go to the inner ButtonFormCell, not the MDK wrapper. fillCell calls this last, so the
     * styles land after configureButtonFormCell has set the button up.
     */
    void _applyStyles(FormCell formCell) {
        MDKButtonFormCell mdkButtonFormCell = (MDKButtonFormCell)formCell;
        ButtonFormCell buttonFormCell = mdkButtonFormCell.getButtonFormCell();
        // style for the button form cell view
        applyButtonStyles(buttonFormCell, formCell);
    }
    
    /**
     * The public styling entry point does nothing for buttons; styling happens through
     * _applyStyles at the end of fillCell.
     */
    @Override
    public void applyStyles(FormCell formCell) {}
    
    @SuppressLint("RestrictedApi")
    protected void applyButtonStyles(ButtonFormCell buttonFormCell, FormCell formCell) {
        
        // Style for the form cell view
        StylingHelper.applyStyle(buttonFormCell, _model.getStyle("Background"));
        // Style for the caption text
        StylingHelper.applyStyle((Button)buttonFormCell, _model.getStyle("Value"));
        // Style for the button
        StylingHelper.applyStyle(buttonFormCell, _model.getStyle("Button"));
    }

    //
    // create style
    //
    @Override
    protected void saveDefaultStyle(@NonNull FormCell formCell) {
        // Like styling, the default style is read from the inner button rather than from the
        // wrapper.
        MDKButtonFormCell mdkButtonFormCell = (MDKButtonFormCell)formCell;
        ButtonFormCell buttonFormCell = mdkButtonFormCell.getButtonFormCell();
        _defaultStyle = createDefaultStyle(buttonFormCell);
    }

    protected ButtonFormCellDefaultStyle createDefaultStyle(@NonNull ButtonFormCell buttonFormCell) {
        return new ButtonFormCellDefaultStyle(buttonFormCell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() { return _defaultStyle; }

    //
    // resetStyles
    //
    
    @Override
    public void resetStyles(@NonNull FormCell formCell) {
        // The reset goes through the wrapper, and the base resetStyles is not called.
        MDKButtonFormCell  mdkButtonFormCell = (MDKButtonFormCell)formCell;
        mdkButtonFormCell.resetButtonFormCell();
    }

    @Override
    public @Nullable FormCell fillCell(@NonNull FormCell formCell) {
        // The wrapped button is initialised before the base fill and configured after it, so the
        // base fill works on an initialised button and the configuration is applied over what the
        // base set.
        MDKButtonFormCell mdkButtonFormCell = (MDKButtonFormCell)formCell;
        mdkButtonFormCell.initButtonFormCell((ButtonModel)_model);

        super.fillCell(formCell);
        
        mdkButtonFormCell.configureButtonFormCell((ButtonModel)_model);
         
        _applyStyles(formCell);
 
        return formCell;
    }
}

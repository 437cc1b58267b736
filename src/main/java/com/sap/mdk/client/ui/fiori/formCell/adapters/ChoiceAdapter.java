/*
 * Binds a single-choice model to a ChoiceFormCell. fillCell sets the key visibility and
 * tap-to-deselect from the model, runs the base fill, and then loads the options and the selected
 * value. applyStyles adds a Caption style on the key label after the base styles. The default
 * style sits in a static field shared by all ChoiceAdapter instances until resetDefaults clears
 * it.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sap.cloud.mobile.fiori.formcell.ChoiceFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.ChoiceFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ChoiceBaseModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

public class ChoiceAdapter extends BaseFormCellAdapter {

    /**
     * One default style per adapter class, shared by every ChoiceAdapter instance.
     */
    protected static IFormCellDefaultStyle _defaultStyle;
    
    public ChoiceAdapter(@NonNull BaseFormCellModel model) {
        super(model);
    }

    public static void resetDefaults() {
        ChoiceAdapter._defaultStyle = null;
    }

    @Override
    public @Nullable FormCell fillCell(@NonNull FormCell formCell) {
        ChoiceBaseModel model = (ChoiceBaseModel) _model;
        ChoiceFormCell cell = (ChoiceFormCell)formCell;

        // The key shows only for a non-empty caption; for example, caption "" gives
        // setKeyEnabled(false) and "Priority" gives true.
        boolean hasCaption = !model.caption().isEmpty();
        cell.setKeyEnabled(hasCaption);

        // Set flag for deselection by tapping the selected item again
        cell.setAllowDeselect(model.allowsEmptySelection());

        super.fillCell(formCell);
        
        // Must do it after calling super method fillCell().
        cell.setValueOptions(model.items());
        // The value is set after the options, so it is applied against the list that was just
        // loaded.
        cell.setValue(model.value());
        // Turns single-line mode off for the choice cell.
        cell.setSingleLine(false);

        return formCell;
    }
    
    @Override
    public void applyStyles(@NonNull FormCell formCell) {
        super.applyStyles(formCell);

        ChoiceFormCell cell = (ChoiceFormCell)formCell;
        // Override the key style only when a caption style was applied.
        if (StylingHelper.applyStyle(cell.getKeyLabel(), _model.getStyle("Caption")) != null)  {
            cell.setOverrideKeyStyle(true);
        }
    }
    
    @Override
    public void resetStyles(@NonNull FormCell formCell) {
        // Adds no choice-specific reset to the base behaviour.
        super.resetStyles(formCell);
    }

    @Override
    protected void saveDefaultStyle(@NonNull FormCell formCell) {
        // The cell itself is the ChoiceFormCell, so no unwrapping is needed before capturing its
        // default style.
        ChoiceFormCell choiceFormCell = (ChoiceFormCell)formCell;
        _defaultStyle = createDefaultStyle(choiceFormCell);
    }

    protected ChoiceFormCellDefaultStyle createDefaultStyle(@NonNull ChoiceFormCell choiceFormCell) {
        return new ChoiceFormCellDefaultStyle(choiceFormCell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() { return _defaultStyle; }
}

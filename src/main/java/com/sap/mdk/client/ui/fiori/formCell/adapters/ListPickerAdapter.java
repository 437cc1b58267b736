/*
 * Binds a list-picker model to a GenericListPickerFormCell. fillCell copies the caption, selection
 * mode, selected keys, display text and prompt onto the cell, then attaches a picker activity
 * whose type depends on whether the model uses object cells. applyStyles layers the caption and
 * value styles and a themed touch foreground on top of the base styling. The change listener turns
 * the selected keys into display text and, for no-search pickers only, writes the selection back
 * to the model. The default style sits in a static field shared by every instance;
 * saveDefaultStyle fills it and resetDefaults clears it.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKListPickerFormCellActivity;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKListPickerModelRegister;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKObjectCellListPickerFormCellActivity;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKStringListPickerFormCellActivity;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.ListPickerFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.List;

public class ListPickerAdapter extends BaseFormCellAdapter {

    /////////////////////////////////////////////
    // Protected Static Members
    protected static IFormCellDefaultStyle _defaultStyle;

    /////////////////////////////////////////////
    // Public Static Methods
    public static void resetDefaults() {
        _defaultStyle = null;
    }

    /////////////////////////////////////////////
    // Public Ctors & Initializers
    public ListPickerAdapter(BaseFormCellModel model) {
        super(model);
    }

    @Override
    public void applyStyles(FormCell cell) {
        super.applyStyles(cell);
        GenericListPickerFormCell listPickerFormCell = (GenericListPickerFormCell) cell;

        // The key style is marked as overridden only when applying the model's Caption style
        // returns a non-null result.
        if(StylingHelper.applyStyle(listPickerFormCell.getKeyLabel(), _model.getStyle("Caption")) != null) {
            listPickerFormCell.setOverrideKeyStyle(true);
        }

        StylingHelper.applyStyle(listPickerFormCell.getValueTextFieldView(), _model.getStyle("Value"));

		// Looks up the theme's selectableItemBackground attribute and uses its resource as the
		// cell's foreground, so taps show the theme's pressed feedback. This step is skipped when
		// the context or theme is missing.
		if (listPickerFormCell.getContext() != null && listPickerFormCell.getContext().getTheme() != null) {
			TypedValue typedValue = new TypedValue();
			listPickerFormCell.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
			listPickerFormCell.setForeground(AppCompatResources.getDrawable(listPickerFormCell.getContext(), typedValue.resourceId));
		}
    }

    @Override
    protected void saveDefaultStyle(FormCell cell) {
        // The cast throws ClassCastException if the cell is not a GenericListPickerFormCell.
        _defaultStyle = createDefaultStyle((GenericListPickerFormCell) cell);
    }

    /**
     * Subclasses can override this to supply another ListPickerFormCellDefaultStyle.
     */
    protected ListPickerFormCellDefaultStyle createDefaultStyle(GenericListPickerFormCell listPickerFormCell) {
        return new ListPickerFormCellDefaultStyle(listPickerFormCell);
    }
    
    @Override
    protected IFormCellDefaultStyle getDefaultStyle() {
        return _defaultStyle;
    }

    @Override
    public FormCell fillCell(FormCell cell) {
        super.fillCell(cell);

        ListPickerModel listPickerModel = (ListPickerModel) _model;
        GenericListPickerFormCell listPickerFormCell = (GenericListPickerFormCell) cell;

        listPickerFormCell.setActivityTitle(listPickerModel.caption());

        // whether single or multiple selection
        listPickerFormCell.setSingleSelectOnly(!listPickerModel.allowMultipleSelection());
        // whether selected on the top
        listPickerFormCell.showSelected(listPickerModel.selectedSectionEnabled());

        // auto-dismiss the picker upon a single item selection
        listPickerFormCell.setDismissOnSingleSelection(listPickerModel.isPickerDismissedOnSelection());
        // clear previous selection and replace with the latest selected for single item selection
        listPickerFormCell.setClearSingleSelection(true);

        // The cell keeps the raw keys, while the display value shows their labels. For example,
        // keys ["A","B"] labelled "Alpha" and "Beta" display as "Alpha, Beta".
        listPickerFormCell.setValue(listPickerModel.value());
        listPickerFormCell.setDisplayValue(_setDescriptionOfSelected(listPickerModel.value()));

        // Object-cell pickers get setLeftToRight(false), and plain string pickers get true.
        if (listPickerModel.usesObjectCells()) {
            listPickerFormCell.setLeftToRight(false);
        } else {
        	listPickerFormCell.setLeftToRight(true);
        }

        listPickerFormCell.setSelectIconDrawable(R.drawable.ic_chevron_right_black_24dp);

        // prompt() must not be null, since isEmpty is called on it directly.
        if (!listPickerModel.prompt().isEmpty()) {
        	listPickerFormCell.setShowPrompt(true);
        	listPickerFormCell.setPromptText(listPickerModel.prompt());
        } else {
        	listPickerFormCell.setShowPrompt(false);
        }
        
        // A new activity is built on every fillCell. It receives the model before the cell and
        // activity are linked to each other.
        MDKListPickerFormCellActivity activity;
        if (listPickerModel.usesObjectCells()) {
            activity = new MDKObjectCellListPickerFormCellActivity();
        } else {
            activity = new MDKStringListPickerFormCellActivity();
        }
        activity.setModel(listPickerModel);
        listPickerFormCell.setPickerActivity(activity);
        activity.setListPicker(listPickerFormCell);

        return cell;
    }

    /////////////////////////////////////////////
    // Base Override Methods
    @Override
    protected void _setCellChangeListener(FormCell cell) {
        // Replaces any earlier handler held in _onCellChangeHandler and registers the new one on
        // the cell.
        _onCellChangeHandler = new FormCell.CellValueChangeListener<List<String>>() {
            @Override
            public void cellChangeHandler(List<String> value) {
            	// The change reaches the model only for no-search pickers, which are then dropped
            	// from the register by uniqueID. For other pickers this handler does nothing.
            	if(((ListPickerModel)_model).isNoSearch()) { // update the model and remove from register
                    ((ListPickerModel) _model).updateSelectionChanges(value);
                    MDKListPickerModelRegister.getInstance().removeModel(((ListPickerModel) _model).uniqueID());
				}
            }

            @Override
            public CharSequence updatedDisplayText(List<String> value) {
                return _setDescriptionOfSelected(value);
            }
        };

        cell.setCellValueChangeListener(_onCellChangeHandler);
    }

    /////////////////////////////////////////////
    // Private Implementation Methods
    private String _setDescriptionOfSelected(List<String> selectedItems) {
        // Joins the labels of the selected keys with ", " and skips any key whose label is null
        // without adding a separator. For example, ["x","y","z"] where only y has no label gives
        // "X, Z". An empty list gives "". The list itself must not be null.
        ListPickerModel listPickerModel = (ListPickerModel) _model;
        String selectedValues = "";
        
        for(int i = 0; i < selectedItems.size(); i++) {
            String label = listPickerModel.getLabelForItem(selectedItems.get(i));
            if(label != null) {
                if(selectedValues.isEmpty()) {
                    selectedValues = label;
                } else {
                    selectedValues += ", " + label;
                }
            }
        }

        return selectedValues;
    }
}

/*
 * Picks the adapter that fits a form-cell model and uses it to populate a FormCell that may be
 * reused. fillCell asks CreateAdapter for an adapter chosen by the model's widget type. It has
 * that adapter restore the cell's default look, then fill the cell. ResetAdapterDefaults clears
 * the style that each adapter class caches, so the next fill of each kind records its defaults
 * from a cell again.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.util.Log;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ExtensionModel;
import com.sap.mdk.client.ui.fiori.formCell.models.InlineSignatureCaptureModel;
import com.sap.mdk.client.ui.fiori.formCell.models.SignatureCaptureModel;
import com.sap.mdk.client.ui.fiori.formCell.models.SimplePropertyModel;

/**
 * AdapterFactory generates a <code>FormCell</code> adapter for a particular <code>BaseFormCellModel</code>.
 */
public class AdapterFactory {
    /**
     * Returns null for a widget type with no case here, and fillCell treats that as a no-op. Some
     * cases also look at the model's class: the two signature cases cast the model, so a model of
     * another class throws ClassCastException.
     */
    private static IBaseAdapter CreateAdapter(BaseFormCellModel model) {
        IBaseAdapter adapter =null;
        switch (model.widgetType()){
            case ATTACHMENT: 
                adapter = new AttachmentAdapter(model);
                break;
            case BUTTON:
                adapter = new ButtonAdapter(model);
                break;
            case CHOICE_CONTROL:
                adapter = new ChoiceAdapter(model);
                break;
            case DATE_TIME_PICKER:
                adapter = new DateTimeAdapter(model);
                break;
            case DURATION_PICKER:
                adapter = new DurationAdapter(model);
                break;
            case EXTENSION_CELL:
                // An ExtensionModel supplies its own adapter; any other model with this widget
                // type falls back to the generic ExtensionAdapter.
                if (model instanceof ExtensionModel) {
                    ExtensionModel extensionModel = (ExtensionModel) model;
                    adapter = extensionModel.createAdapter();
                } else {
                    adapter = new ExtensionAdapter(model);
                }
                break;
            case FILTER:
                adapter = new FilterAdapter(model);
                break;
            case GENERIC_LISTPICKER:
                adapter = new ListPickerAdapter(model);
                break;
            case NOTE:
                adapter = new NoteAdapter(model);
                break;
            case SIMPLE_CELL:
                // SIMPLE_CELL covers two kinds of model: a SimplePropertyModel gets
                // SimplePropertyAdapter, and any other model is shown through TitleAdapter.
                if (model instanceof SimplePropertyModel) {
                    adapter = new SimplePropertyAdapter(model);
                } else {
                    adapter = new TitleAdapter(model);
                }
                break;
            case SIGNATURE_CAPTURE_CELL:
                adapter = new SignatureCaptureAdapter((SignatureCaptureModel) model);
                break;
            case SIGNATURE_CAPTURE_INLINE:
                adapter = new InlineSignatureCaptureAdapter((InlineSignatureCaptureModel) model);
                break;
            case SWITCH:
                adapter = new SwitchAdapter(model);
                break;
            default:
                adapter = null;
                break;
        }
        return adapter;
    }

    /**
     * Lists every adapter class that CreateAdapter can build. An adapter type that caches its own
     * style must be added to both methods, or its old style survives a reset.
     */
    public static void ResetAdapterDefaults() {
        AttachmentAdapter.resetDefaults();
        ButtonAdapter.resetDefaults();
        ChoiceAdapter.resetDefaults();
        DateTimeAdapter.resetDefaults();
        DurationAdapter.resetDefaults();
        ExtensionAdapter.resetDefaults();
        FilterAdapter.resetDefaults();
        ListPickerAdapter.resetDefaults();
        NoteAdapter.resetDefaults();
        SimplePropertyAdapter.resetDefaults();
        TitleAdapter.resetDefaults();
        SignatureCaptureAdapter.resetDefaults();
        InlineSignatureCaptureAdapter.resetDefaults();
        SwitchAdapter.resetDefaults();
    }

    public static FormCell fillCell(FormCell cell, BaseFormCellModel model){
        IBaseAdapter adapter = CreateAdapter(model);
        if (adapter!= null){
            // resetStyles must run before fillCell. On the first use of an adapter class it
            // records the cell's untouched style, and on later uses it restores that style so
            // settings from a previously bound model do not carry over.
            adapter.resetStyles(cell);
            return adapter.fillCell(cell);
        }
        else{
            // With no adapter, the cell is returned as it came in, still holding whatever the last
            // fill left.
            Log.d("AdapterFactory.fillCell", "failed to allocate adapter");
        }
        return cell;
    }
}

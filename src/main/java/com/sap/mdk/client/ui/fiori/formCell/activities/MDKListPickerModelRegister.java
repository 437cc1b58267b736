/*
 * Process-wide singleton that keeps list picker models, each paired with the form cell that opened
 * it, keyed by the model's unique ID so a recreated picker activity can find them again. Entries
 * are added by queueModelForActivity, read by getModel and getPicker, and dropped only by
 * removeModel.
 */
package com.sap.mdk.client.ui.fiori.formCell.activities;

import androidx.core.util.Pair;

import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;

import java.util.HashMap;

public class MDKListPickerModelRegister {

    private static final MDKListPickerModelRegister ourInstance = new MDKListPickerModelRegister();
    /**
     * Maps each unique ID to its (model, picker) pair. The picker half is cleared once getPicker
     * hands it out.
     */
    final HashMap<String, Pair<ListPickerModel, GenericListPickerFormCell>> _models = new HashMap<>();

    private MDKListPickerModelRegister() {
    }

    public static MDKListPickerModelRegister getInstance() {
        return ourInstance;
    }

    public void queueModelForActivity(ListPickerModel model, GenericListPickerFormCell picker) {
        Pair<ListPickerModel, GenericListPickerFormCell> myPair = Pair.create(model, picker);
        _models.put(model.uniqueID(), myPair);
    }

    public GenericListPickerFormCell getPicker(String modelUUID) {
        GenericListPickerFormCell listPicker = _models.get(modelUUID).second;
        if (listPicker != null) {
            Pair<ListPickerModel, GenericListPickerFormCell> myPair = Pair.create(_models.get(modelUUID).first, null);
            _models.put(modelUUID, myPair);
        }
        return listPicker;
    }

    public ListPickerModel getModel(String modelUUID) {
        if (_models.containsKey(modelUUID)) {
            return _models.get(modelUUID).first;
        } else {
            return null;
        }
    }

    public void removeModel(String modelUUID) {
        _models.remove(modelUUID);
    }
}

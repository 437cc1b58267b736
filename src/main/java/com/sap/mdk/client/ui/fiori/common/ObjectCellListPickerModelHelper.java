/*
 * Keeps the ObjectCellData of each list picker item, read from its DisplayValue, in the order it
 * was added. Without unique identifiers that order gives the decimal indexes used for labels and
 * lookups; with them, labels come from the model by UUID. updateCurrentListItems writes the items
 * back into PickerItems, and getRealIndex finds an item's position by ReturnValue.
 */
package com.sap.mdk.client.ui.fiori.common;

import com.sap.mdk.client.ui.data.ObjectCellData;
import com.sap.mdk.client.ui.fiori.formCell.activities.IListPickerActivity;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.IMDKListPickerAdapter;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectCellListPickerModelHelper implements ListPickerModelHelper {

    private final ArrayList<ObjectCellData> _objectCellItems = new ArrayList<>();
    private final ListPickerModel _model;

    public ObjectCellListPickerModelHelper(ListPickerModel model) {
        _model = model;
    }

    @Override
    public void addItemData(Object itemData) throws Exception {
        // Anything but a JSONObject is rejected; a missing DisplayValue passes null to
        // ObjectCellData.
        if (!(itemData instanceof JSONObject)) {
            throw new Exception("Invalid ListPicker data");
        }
        JSONObject objectCellData = ((JSONObject) itemData).optJSONObject("DisplayValue");
        ObjectCellData data = new ObjectCellData(objectCellData);
        // The position of each addition is the index later parsed from idx.
        _objectCellItems.add(data);
    }

    @Override
    public void updateCurrentListItems(JSONObject data) {
        try {
            // putOpt replaces any existing PickerItems array. Each item goes back as its
            // DisplayValue object, the form addItemData reads.
            JSONArray items = new JSONArray();
            for (ObjectCellData item : _objectCellItems) items.put(new JSONObject().put("DisplayValue", item.getData()));
            data.putOpt("PickerItems", items);
        } catch (JSONException e) { /* ignore */ }
    }

    @Override
    public int getItemCount() {
        return _objectCellItems.size();
    }

    @Override
    public String getLabelForItem(String idx) {
        // With unique identifiers idx is a UUID that the model resolves; otherwise it is a
        // position, so with three items "2" gives the third title, "3" gives null, and a
        // non-numeric idx throws NumberFormatException.
        if (_model.supportsUniqueIdentifiers()) {
            return ((ObjectCellData)_model.getDataForUUID(idx)).title();
        }

        else {
            if (_objectCellItems != null && Integer.parseInt(idx) < _objectCellItems.size()) {
                return _objectCellItems.get(Integer.parseInt(idx)).title();
            }
        }
        return null;
    }

    @Override
    public int getRealIndex(JSONObject model, String idx) {
        // PickerItems must be present. The search is linear and returns the first item whose
        // ReturnValue equals idx, or -1; an item with no ReturnValue compares as the empty string.
        JSONArray pickerItems = model.optJSONArray("PickerItems");
        if(pickerItems.length() > 0){
            for(int i = 0; i < pickerItems.length(); i++) {
                if(idx.equals(pickerItems.optJSONObject(i).optString("ReturnValue"))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same indexing rule as the non-UUID path of getLabelForItem.
     */
    public ObjectCellData getObjectCellDataForItem(String idx) {
        if (_objectCellItems != null && Integer.parseInt(idx) < _objectCellItems.size()) {
            return _objectCellItems.get(Integer.parseInt(idx));
        }

        return null;
    }


    @Override
    public void listPickerSearchViewChanged(Boolean on, IListPickerActivity activity, IMDKListPickerAdapter adapter) {
        if (adapter != null) {
            // Only the adapter acts on the expanded or collapsed search view.
            adapter.updateByActionViewState(on);
        }
    }
}

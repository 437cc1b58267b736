/*
 * Keeps the plain text labels of a list picker in a list, with each label's position serving as
 * its index. Labels are appended in arrival order by addItemData. getLabelForItem reads them back
 * by position, or asks the model when the model works with unique identifiers. getRealIndex maps a
 * label back to its position, and updateCurrentListItems writes the whole label list into a JSON
 * object.
 */
package com.sap.mdk.client.ui.fiori.common;

import com.sap.mdk.client.ui.fiori.formCell.activities.IListPickerActivity;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.IMDKListPickerAdapter;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextListPickerModelHelper implements ListPickerModelHelper {
    /**
     * The list's order is the contract: a label's position here is the numeric index that other
     * methods accept and return.
     */
    private final ArrayList<String> _items = new ArrayList<>();
    private final ListPickerModel _model;

    public TextListPickerModelHelper(ListPickerModel model) {
        _model = model;
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    @Override
    public void updateCurrentListItems(JSONObject object) {
        // The labels are copied into a JSON array under "PickerItems". If that throws a
        // JSONException, the object is left as it was.
        try {
            object.putOpt("PickerItems", new JSONArray(_items));
        } catch (JSONException exception) {
            // Do nothing
        }
    }

    @Override
    public String getLabelForItem(String index) {
        // With unique identifiers, the index string is an identifier and the label comes from the
        // model, not from _items.
        if(_model.supportsUniqueIdentifiers()) {
            return (String)_model.getDataForUUID(index);
        } else {
            // Otherwise the index must be a decimal position. A position outside 0 to size minus 1
            // falls through and returns null.
            int filterIndex = Integer.parseInt(index);
            if(_items != null && filterIndex >=0 && filterIndex < _items.size()) {
                return _items.get(Integer.parseInt(index));
            }
        }
        return null;
    }

    @Override
    public void addItemData(Object itemData) throws Exception {
        // Strings are stored as given. For a JSONObject, its "DisplayValue" is stored, or an empty
        // string if that key is missing. Any other type, null included, throws.
        if(itemData instanceof String) {
            _items.add((String) itemData);
        } else if(itemData instanceof JSONObject) {
            JSONObject obj = (JSONObject) itemData;
            String label = obj.optString("DisplayValue","");
            _items.add(label);
        } else {
            throw new Exception("Invalid ListPicker data");
        }
    }

    @Override
    public int getRealIndex(JSONObject filterItem, String label) {
        // Only the label is compared. The first equal entry wins, so duplicate labels resolve to
        // the lowest position, and the result is -1 when the label is absent.
        int realIndex = -1;
        if(!_items.isEmpty()) {
            for (int i = 0; i < _items.size(); i++) {
                if (label.equals(_items.get(i))) {
                    realIndex = i;
                    break;
                }
            }
        }
        return realIndex;
    }

    @Override
    public void listPickerSearchViewChanged(Boolean actionViewState, IListPickerActivity listPickerActivity, IMDKListPickerAdapter adapter) {
        // Only the adapter is told of the new search view state, and only when an adapter is
        // given.
        if(adapter != null) {
            adapter.updateByActionViewState(actionViewState);
        }
    }
}

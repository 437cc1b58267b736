/*
 * Declares, with no behaviour of its own, a list picker item model: adding item data (which may
 * throw), counting items, giving labels for return values, updating items from JSON, giving
 * indices and reacting to search changes.
 */
package com.sap.mdk.client.ui.fiori.common;

import com.sap.mdk.client.ui.fiori.formCell.activities.IListPickerActivity;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.IMDKListPickerAdapter;

import org.json.JSONObject;

public interface ListPickerModelHelper {

    void addItemData(Object data) throws Exception;

    void listPickerSearchViewChanged(Boolean reload, IListPickerActivity listPickerActivity, IMDKListPickerAdapter adapter);

    int getItemCount();

    String getLabelForItem(String returnValue);

    void updateCurrentListItems(JSONObject value);

    int getRealIndex(JSONObject selectedItem, String key);
}

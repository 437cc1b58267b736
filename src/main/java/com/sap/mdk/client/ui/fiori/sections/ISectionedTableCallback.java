/*
 * Callback that receives a sectioned table's updated filter array.
 */
package com.sap.mdk.client.ui.fiori.sections;

import org.json.JSONArray;

public interface ISectionedTableCallback {
    void filterUpdated(JSONArray filters);
}

package com.sap.mdk.client.ui.data;

import org.json.JSONObject;

/**
 * The data of one cell, as the JSON it was built from.
 */
public interface IData {
    JSONObject getData();
}

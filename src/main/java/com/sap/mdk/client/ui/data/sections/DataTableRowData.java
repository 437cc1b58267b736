/*
 * Turns the items array of a data table row into typed grid item objects and appends them to the
 * inherited _items list in input order. In edit mode, items that are not images are typed by
 * editType. Otherwise, and for every image, the choice follows displayType, falling back to
 * whether an image key is present.
 */
package com.sap.mdk.client.ui.data.sections;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataTableRowData extends RowData {
    public DataTableRowData(JSONObject data, boolean isEdit) {
        super(data);
        JSONArray array = data.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Entries that are not JSON objects are skipped rather than failing the whole row.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    String editType = item.optString("editType");
                    String displayType = item.optString("displayType");
                    // An item counts as an image if displayType is exactly "Image" or it carries
                    // an image key, so images stay non-editable even in edit mode.
                    Boolean isImage = displayType.compareTo("Image") == 0 || item.has("image");
                    if (isEdit && !isImage) {
                        // An empty or unknown editType is treated like "Text" and produces a text
                        // item.
                        switch (editType) {
                            case "Duration":
                                _items.add(new GridRowDurationItemData(item));
                                break;
                            case "Date":
                                _items.add(new GridRowDateItemData(item));
                                break;
                            case "Time":
                                _items.add(new GridRowTimeItemData(item));
                                break;
                            case "List":
                                _items.add(new GridRowListItemData(item));
                                break;
                            case "Text":
                            default:
                                _items.add(new GridRowTextItemData(item));
                        }
                    } else {
                        switch (displayType) {
                            case "Text":
                                _items.add(new GridRowTextItemData(item));
                                break;
                            case "Image":
                                _items.add(new GridRowImageItemData(item));
                                break;
                            default:
                                // When displayType is neither Text nor Image, or is missing, an
                                // image key still yields an image item.
                                if (item.has("image")) {
                                    _items.add(new GridRowImageItemData(item));
                                } else {
                                    _items.add(new GridRowTextItemData(item));
                                }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Converts filter descriptions between JSON and fast filter options, in both directions. The
 * forward direction packs FilterType, FilterProperty, CustomQueryGroup and ReturnValue into a
 * pipe-separated feedback label, and builds a "label: displayValue" text. The reverse direction
 * splits those strings back into separate JSON fields, and also reports whether each option is a
 * favorite and whether it is selected.
 */
package com.sap.mdk.client.ui.fiori.common;

import com.sap.cloud.mobile.fiori.listControls.FastFilterOption;
import com.sap.mdk.client.foundation.SharedLoggerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterUtil {
    /**
     * A null or empty array gives a group with two empty lists. Entries that are not JSON objects
     * are skipped.
     */
    public static FastFilterOptionsGroup getFastFilterOptionsFromFilterParams(JSONArray jsonFilterArray) {
        List<FastFilterOption> fastFilterOptions = new ArrayList<>();
        List<FastFilterOption> selectedFastFilterOptions = new ArrayList<>();

        if (jsonFilterArray == null || jsonFilterArray.length() <= 0) {
            return new FastFilterOptionsGroup(fastFilterOptions, selectedFastFilterOptions);
        }

        for (int i = 0; i < jsonFilterArray.length(); i++) {
            JSONObject jsonFilterObject = jsonFilterArray.optJSONObject(i);

            if (jsonFilterObject == null) {
                continue;
            }

            String feedbackLabel = "";
            String returnValue = "";
            String label = "";
            String displayValue = jsonFilterObject.optString("DisplayValue", "");

            String type = jsonFilterObject.optString("FilterType", "");
            String filterProperty = jsonFilterObject.optString("FilterProperty", "");
            String customQueryGroup = jsonFilterObject.optString("CustomQueryGroup", "");

            // For example, FilterType "Sort", FilterProperty "Name", an empty CustomQueryGroup and
            // ReturnValue "asc" give "Sort|Name||asc". The reverse method splits that back into
            // four parts.
            feedbackLabel = type + "|" + filterProperty + "|" + customQueryGroup + "|" + jsonFilterObject.optString("ReturnValue", "");
            returnValue = jsonFilterObject.optString("ReturnValue", "");

            label = jsonFilterObject.optString("Label", "");

            // When DisplayValue is set, it replaces the return value as the option text, prefixed
            // by the label. Label "Status" with DisplayValue "Open" gives "Status: Open", and with
            // no label just "Open". Otherwise the raw ReturnValue is the text.
            if (!displayValue.isEmpty()) {
                returnValue = ( !label.isEmpty() ? (label + ": ") : "") + displayValue;
            }

            Boolean isFastFilter = jsonFilterObject.optBoolean("IsFastFilter", false);
            Boolean isActive = jsonFilterObject.optBoolean("IsActive", false);

            // The last argument is the negation of IsFastFilter. The reverse method treats an
            // option as a favorite when removeOnUncheck() returns false.
            FastFilterOption fastFilterOption =  new FastFilterOption(returnValue, feedbackLabel, true, new Boolean(!isFastFilter));

            //add to the list of all options
            fastFilterOptions.add(fastFilterOption);

            //add to the list of active items based on what we get from info
            if (isActive) {
                // An active entry goes into both lists as the same object.
                selectedFastFilterOptions.add(fastFilterOption);
            }
        }

        return new FastFilterOptionsGroup(fastFilterOptions, selectedFastFilterOptions);
    }

    /**
     * With isFastFilters false every option is written; with true, only options that are favorites
     * or selected. A null group yields an empty array.
     */
    public static JSONArray getFilterArrayFromFastFilterOptions(FastFilterOptionsGroup fastFilterOptionGroup, Boolean isFastFilters) {
        JSONArray filterJsonArray = new JSONArray();

        if (fastFilterOptionGroup != null) {
            for (int i = 0; i < fastFilterOptionGroup.getFastFilterOptions().size(); i++) {
                FastFilterOption filterOption = fastFilterOptionGroup.getFastFilterOptions().get(i);
                String label = "";
                String displayValue = "";
                String type = "";
                String filterProperty = "";
                String customQueryGroup = "";
                String returnValue = "";

                String fastFilterLabel = filterOption.getFastFilterLabel();
                if (!fastFilterLabel.isEmpty()) {
                    // "Status: Open" splits into label "Status" and display value "Open". A text
                    // without a colon becomes the display value alone, and one with two or more
                    // colons leaves both fields empty.
                    String[] lables = fastFilterLabel.split(":");

                    if (lables != null) {
                        if (lables.length == 1) {
                            displayValue = lables[0].trim();
                        }
                        else if (lables.length == 2) {
                            label = lables[0].trim();
                            displayValue = lables[1].trim();
                        }
                    }
                }

                String feedbackLabel = filterOption.getFeedbackLabel();
                if (!feedbackLabel.isEmpty()) {
                    String[] feedbackLables = feedbackLabel.split("\\|");

                    // A feedback label that does not split into exactly four parts leaves type,
                    // property, group and return value all empty.
                    if (feedbackLables != null && feedbackLables.length == 4) {
                        type = feedbackLables[0];
                        filterProperty = feedbackLables[1];
                        customQueryGroup = feedbackLables[2];
                        returnValue = feedbackLables[3];
                    }
                }

                Boolean isFavorite = !(filterOption.removeOnUncheck());
                Boolean isActive = fastFilterOptionGroup.getSelectedFastFilterOptions().contains(filterOption);

                //when only fast filters are wanted, skip items that are neither favorite nor active
                Boolean include = !isFastFilters || isFavorite || isActive;

                if (include) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("label", label);
                        jsonObject.put("displayValue", displayValue);
                        jsonObject.put("type", type);
                        jsonObject.put("filterProperty", filterProperty);
                        jsonObject.put("customQueryGroup", customQueryGroup);
                        jsonObject.put("returnValue", returnValue);
                        jsonObject.put("isFavorite", isFavorite);
                        jsonObject.put("isActive", isActive);

                        filterJsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        SharedLoggerManager.mdcError("Error in FilterUtil: ", e);
                    }
                }
            }
        }
        return filterJsonArray;
    }
}

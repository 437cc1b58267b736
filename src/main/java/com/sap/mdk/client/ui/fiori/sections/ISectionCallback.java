/*
 * Declares the callbacks a section uses to report user events to its owner, such as search,
 * paging, presses, swipes and selection changes, and to pull bound data and swipe keys by section
 * index. The collection adapters here call loadMoreItems when a list reaches its bottom. For a
 * swipe they call getLeftKey or getRightKey to find the action name, then onSwipe.
 */
package com.sap.mdk.client.ui.fiori.sections;

import android.view.View;

import java.util.Map;

import org.json.JSONObject;

public interface ISectionCallback {
    // MARK:- Object Table Callback Functions
    void searchUpdated(String searchText);

    void loadMoreItems();

    void headerPressed();

    void onOverflowButtonPress(int itemIndex, String buttonTitle, View overflowButton);

    // MARK:- ActionCallbackFunction
    void onPress(int itemIndex, View targetView);

    /**
     * The collection adapters pass a map with string entries "index" and "actionName".
     */
    void onSwipe(Map swipeMap);

    void onPrimaryAction(int itemIndex, View targetView);

    void onSecondaryAction(int itemIndex, View targetView);

    void onAccessoryPress(int itemIndex, View targetView);

    // MARK:- For GridCell callback
    void onItemPress(int itemIndex);

    // MARK:- Get Data Functions
    View getView(int sectionIndex);

    JSONObject getBoundData(int sectionIndex);

    JSONObject getDataTableListPickerBoundData(int pos, int index);

    boolean isDataBounded(int sectionIndex);

    String[] getLeftKey(int sectionIndex);

    String[] getRightKey(int sectionIndex);

    // MARK:- Update Functions
    void onSelectedDateChange(Map<String, String> selectedDate);

    void updateActionBarElevation(boolean isElevated);

    void footerPressed();

    void headerItemPressed(String identifier);

    void updateSectionSelectedRows(JSONObject selection);

    void onDataTableItemChanged(JSONObject obj);

    void onSelectionModeChanged(JSONObject selection);

    void onSelectionChanged(JSONObject selection);

    void onAnalyticViewPress();
}

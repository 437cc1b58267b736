/*
 * Hooks that form cell models use to reach the app layer: value changes, presses, search text, the
 * foreground activity and loading of more items.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public interface IFormCellCallback {
    void valueChanged(Object object);
    void onPress(int identifier, View view);
    Object getView();
    void searchUpdated(String searchString);
    FragmentActivity getForegroundActivity();
    AppCompatActivity getForegroundAppCompatActivity();
    void loadMoreItems();
}

package com.sap.mdk.client.example;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.IFormCellCallback;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.ISectionedTableCallback;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.FormCellSectionModel;
import com.sap.mdk.client.ui.fiori.sections.views.SectionedTable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The example host: it does the script runtime's part for one page of sections. It reads a page file
 * ({"Title": "...", "Sections": [{"_Type": "ObjectTable", "Model": {...}, "Rows": [{...}], "LeftKey": [...], "RightKey": [...]}],
 * "Filters": {"Filters": [...]}}), builds each model with new XxxModel(json, callback), answers the callbacks
 * from the page file, prints every callback with its arguments and shows the page with SectionedTable.
 */
public class ExampleHostActivity extends AppCompatActivity implements ISectionedTableCallback {
    public static final String EXTRA_PAGE = "page";
    public final List<String> calls = new ArrayList<>();
    public SectionedTable table;
    public BaseModel[] models;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout parent = new FrameLayout(this);
        setContentView(parent);
        try {
            JSONObject page = new JSONObject(new String(Files.readAllBytes(Paths.get(getIntent().getStringExtra(EXTRA_PAGE))), StandardCharsets.UTF_8));
            setTitle(page.optString("Title", "Example"));
            JSONArray sections = page.getJSONArray("Sections");
            models = new BaseModel[sections.length()];
            for (int i = 0; i < sections.length(); i++) {
                JSONObject section = sections.getJSONObject(i);
                String type = section.getString("_Type");
                Class<?> model = Class.forName(type.contains(".") ? type : "com.sap.mdk.client.ui.fiori.sections.models." + type + "Model");
                models[i] = (BaseModel) model.getConstructor(JSONObject.class, ISectionCallback.class)
                        .newInstance(section.getJSONObject("Model"), new SectionCallback(i, section));
                // A FormCell section's cells, as the runtime adds them: "Cells": [{"_Type": "Switch", "_Name": ...}]
                JSONArray cells = section.optJSONArray("Cells");
                for (int j = 0; cells != null && j < cells.length(); j++) {
                    JSONObject cell = cells.getJSONObject(j);
                    ((FormCellSectionModel) models[i]).setFormCellSectionItem((BaseFormCellModel) Class.forName(
                            "com.sap.mdk.client.ui.fiori.formCell.models." + cell.getString("_Type") + "Model")
                            .getConstructor(JSONObject.class, IFormCellCallback.class).newInstance(cell, new CellCallback(i, j)));
                }
            }
            table = new SectionedTable();
            parent.addView(table.create(models, this, parent, page.optJSONObject("Filters"), this));
        } catch (Exception e) {
            throw new IllegalStateException("cannot show the page", e);
        }
    }

    void call(String what, Object... args) {
        String line = what + "(" + String.join(", ", Arrays.stream(args).map(ExampleHostActivity::describe).toArray(String[]::new)) + ")";
        calls.add(line);
        System.out.println("callback " + line);
    }

    static String describe(Object o) {
        if (o instanceof TextView) return o.getClass().getSimpleName() + " \"" + ((TextView) o).getText() + "\"";
        if (o instanceof View) return o.getClass().getSimpleName();
        return String.valueOf(o);
    }

    @Override
    public void filterUpdated(JSONArray filters) {
        call("filterUpdated", filters);
    }

    /** One form cell's callback (cells of a FormCell section): value changes and presses are recorded. */
    class CellCallback implements IFormCellCallback {
        final int section;
        final int cell;

        CellCallback(int section, int cell) {
            this.section = section;
            this.cell = cell;
        }

        @Override public void valueChanged(Object value) { call("valueChanged", section, cell, value); }
        @Override public void onPress(int identifier, View view) { call("onPress", section, cell, view); }
        @Override public Object getView() { return null; }
        @Override public void searchUpdated(String searchString) { call("searchUpdated", section, cell, searchString); }
        @Override public FragmentActivity getForegroundActivity() { return ExampleHostActivity.this; }
        @Override public AppCompatActivity getForegroundAppCompatActivity() { return ExampleHostActivity.this; }
        @Override public void loadMoreItems() { call("loadMoreItems", section, cell); }
    }

    /** One section's callback: its rows and keys come from the page file. */
    class SectionCallback implements ISectionCallback {
        final int section;
        final JSONObject json;

        SectionCallback(int section, JSONObject json) {
            this.section = section;
            this.json = json;
        }

        String[] keys(String name) {
            JSONArray keys = json.optJSONArray(name);
            String[] out = new String[keys == null ? 0 : keys.length()];
            for (int i = 0; i < out.length; i++) out[i] = keys.optString(i);
            return out;
        }

        @Override public JSONObject getBoundData(int row) {
            JSONArray rows = json.optJSONArray("Rows");
            return rows == null ? null : rows.optJSONObject(row);
        }
        @Override public boolean isDataBounded(int row) { return getBoundData(row) != null; }
        @Override public JSONObject getDataTableListPickerBoundData(int pos, int index) {
            JSONArray items = json.optJSONArray("ListPickerItems");
            return items == null ? null : items.optJSONObject(index);
        }
        @Override public String[] getLeftKey(int row) { return keys("LeftKey"); }
        @Override public String[] getRightKey(int row) { return keys("RightKey"); }
        @Override public View getView(int row) {
            TextView view = new TextView(ExampleHostActivity.this);
            view.setText(json.optString("ExtensionText", "Extension " + row));
            return view;
        }
        @Override public void searchUpdated(String searchText) { call("searchUpdated", section, searchText); }
        @Override public void loadMoreItems() { call("loadMoreItems", section); }
        @Override public void headerPressed() { call("headerPressed", section); }
        @Override public void onOverflowButtonPress(int itemIndex, String buttonTitle, View overflowButton) { call("onOverflowButtonPress", section, itemIndex, buttonTitle); }
        @Override public void onPress(int itemIndex, View targetView) { call("onPress", section, itemIndex, targetView); }
        @Override public void onSwipe(Map swipeMap) { call("onSwipe", section, swipeMap); }
        @Override public void onPrimaryAction(int itemIndex, View targetView) { call("onPrimaryAction", section, itemIndex); }
        @Override public void onSecondaryAction(int itemIndex, View targetView) { call("onSecondaryAction", section, itemIndex); }
        @Override public void onAccessoryPress(int itemIndex, View targetView) { call("onAccessoryPress", section, itemIndex); }
        @Override public void onItemPress(int itemIndex) { call("onItemPress", section, itemIndex); }
        @Override public void onSelectedDateChange(Map<String, String> selectedDate) { call("onSelectedDateChange", section, selectedDate); }
        @Override public void updateActionBarElevation(boolean isElevated) { call("updateActionBarElevation", section, isElevated); }
        @Override public void footerPressed() { call("footerPressed", section); }
        @Override public void headerItemPressed(String identifier) { call("headerItemPressed", section, identifier); }
        @Override public void updateSectionSelectedRows(JSONObject selection) { call("updateSectionSelectedRows", section, selection); }
        @Override public void onDataTableItemChanged(JSONObject obj) { call("onDataTableItemChanged", section, obj); }
        @Override public void onSelectionModeChanged(JSONObject selection) { call("onSelectionModeChanged", section, selection); }
        @Override public void onSelectionChanged(JSONObject selection) { call("onSelectionChanged", section, selection); }
        @Override public void onAnalyticViewPress() { call("onAnalyticViewPress", section); }
    }
}

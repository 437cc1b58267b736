package com.sap.mdk.client.example;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.sap.mdk.client.ui.fiori.activityHandler.ActivityHandler;
import com.sap.mdk.client.ui.fiori.formCell.FormCellContainer;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.IFormCellCallback;
import com.sap.mdk.client.ui.fiori.formCell.models.IListPickerFormCellCallback;
import com.sap.mdk.client.ui.fiori.formCell.models.ISignatureCaptureFormCellCallback;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;
import com.sap.mdk.client.ui.fiori.formCell.models.SignatureCaptureModel;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.ISectionedTableCallback;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.FormCellSectionModel;
import com.sap.mdk.client.ui.fiori.sections.views.SectionedTable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The example host: it does the script runtime's part for one page of sections. It reads a page file
 * ({"Title": "...", "Sections": [{"_Type": "ObjectTable", "Model": {...}, "Rows": [{...}], "LeftKey": [...], "RightKey": [...]}],
 * "Filters": {"Filters": [...]}}), builds each model with new XxxModel(json, callback), answers the callbacks
 * from the page file, prints every callback with its arguments and shows the page with SectionedTable.
 * After the page shows, the runtime's later calls come from the page file's "Calls" (see {@link #makeCall}).
 */
public class ExampleHostActivity extends AppCompatActivity implements ISectionedTableCallback {
    public static final String EXTRA_PAGE = "page";
    public final List<String> calls = new ArrayList<>();
    public SectionedTable table;
    public BaseModel[] models = new BaseModel[0];
    public JSONObject page;
    public FrameLayout parent;
    /** The form page of a page file with "Form" (instead of "Sections"). */
    public FormCellContainer form;
    /** What the calls of "Calls" returned or built, by their "As" name. */
    public final Map<String, Object> named = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = new FrameLayout(this);
        setContentView(parent);
        named.put("context", this); // "$context" and "On": "context", "$parent" and "On": "parent"
        named.put("parent", parent);
        try {
            page = new JSONObject(new String(Files.readAllBytes(Paths.get(getIntent().getStringExtra(EXTRA_PAGE))), StandardCharsets.UTF_8));
            setTitle(page.optString("Title", "Example"));
            if (page.has("Form")) {
                showForm(page.getJSONObject("Form"));
                return;
            }
            JSONArray sections = page.optJSONArray("Sections");
            if (sections == null) return;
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
                            .getConstructor(JSONObject.class, IFormCellCallback.class).newInstance(cell, new CellCallback(i, j, cell)));
                }
            }
            table = new SectionedTable();
            parent.addView(table.create(models, this, parent, page.optJSONObject("Filters"), this));
        } catch (Exception e) {
            throw new IllegalStateException("cannot show the page", e);
        }
    }

    /**
     * A form page, as the runtime builds it: {"Sections": ["General", ...], "Cells": [[{"_Type": "Switch", "_Name": ...}], ...]}
     * gives new XxxModel(cell, callback) for each cell (kept under its _Name for the calls), addFormCell for each,
     * then FormCellContainer.create with the sections' row counts and names (its view is kept as "FormView").
     */
    void showForm(JSONObject json) throws Exception {
        form = new FormCellContainer();
        JSONArray sections = json.getJSONArray("Cells");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < sections.length(); i++) {
            JSONArray cells = sections.getJSONArray(i);
            rows.put(cells.length());
            for (int j = 0; j < cells.length(); j++) {
                JSONObject cell = cells.getJSONObject(j);
                CellCallback callback = new CellCallback(i, j, cell);
                BaseFormCellModel model = (BaseFormCellModel) Class.forName("com.sap.mdk.client.ui.fiori.formCell.models." + cell.getString("_Type") + "Model")
                        .getConstructor(JSONObject.class, IFormCellCallback.class).newInstance(cell, callback);
                if (model instanceof ListPickerModel) ((ListPickerModel) model).setListPickerCallbackInterface(callback);
                if (model instanceof SignatureCaptureModel) ((SignatureCaptureModel) model)._signatureCallback = callback;
                named.put(model.name(), model);
                form.addFormCell(model);
            }
        }
        View view = form.create(new JSONObject().put("numberOfSections", sections.length()).put("numberOfRowsInSection", rows)
                .put("sectionNames", json.getJSONArray("Sections")), this, parent);
        named.put("FormView", view);
        parent.addView(view);
    }

    /** The runtime hands the activity results to ActivityHandler (signature capture, attachments). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityHandler.onActivityResult(requestCode, resultCode, data, this);
    }

    /** ... and the permission results (the barcode scanner's camera check). */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityHandler.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Makes one of the runtime's calls: {"Section": 0, "Call": "reloadRow", "Args": [1]} calls a section model,
     * {"Call": "updateFilters", "Args": [...]} the SectionedTable, {"Class": "a.b.C", "Call": "m", "Args": [...]} a static
     * method, {"Class": "a.b.C", "New": [...], "Call": ..., "As": "c"} a new instance (kept under "c" with the result),
     * {"On": "c", "Call": ...} a kept one, {"Form": true, "Call": "updateCell", ...} the form page (its cell models are kept
     * under their _Name). In Args and New, "$context" is this activity, "$parent" the page's view, "$models" the section models,
     * "$view:Text" the view showing Text, "$callback" a proxy that prints each call of the parameter's interface,
     * "$c" a kept object; JSON objects and arrays become Map, List or arrays where the parameter asks for them.
     * "$filesDir" anywhere in the call's strings is the app's files folder.
     */
    public Object makeCall(JSONObject call) throws Exception {
        call = new JSONObject(call.toString().replace("$filesDir", getFilesDir().getPath()));
        Object target = call.has("On") ? named.get(call.getString("On")) : call.has("Form") ? form
                : call.has("Section") ? models[call.getInt("Section")] : call.has("Class") ? null : table;
        Class<?> type = call.has("Class") ? Class.forName(call.getString("Class")) : target.getClass();
        if (call.has("New")) {
            Object[] made = choose(type.getConstructors(), call.getJSONArray("New"));
            target = ((Constructor<?>) made[0]).newInstance((Object[]) made[1]);
        }
        Object result = target;
        if (call.has("Call")) {
            List<Method> methods = new ArrayList<>();
            for (Method m : type.getMethods())
                if (m.getName().equals(call.getString("Call")) && (target != null || Modifier.isStatic(m.getModifiers()))) methods.add(m);
            Object[] chosen = choose(methods.toArray(new Executable[0]), call.optJSONArray("Args"));
            result = ((Method) chosen[0]).invoke(target, (Object[]) chosen[1]);
        }
        if (call.has("As")) named.put(call.getString("As"), call.has("Call") && result == null ? target : result);
        return result;
    }

    /** The first method or constructor whose parameters take these JSON arguments, with the converted arguments. */
    Object[] choose(Executable[] candidates, JSONArray args) {
        int count = args == null ? 0 : args.length();
        for (Executable candidate : candidates) {
            if (candidate.getParameterCount() != count) continue;
            try {
                Object[] converted = new Object[count];
                for (int i = 0; i < count; i++) converted[i] = convert(args.get(i), candidate.getParameterTypes()[i]);
                return new Object[]{candidate, converted};
            } catch (IllegalArgumentException | ClassCastException | org.json.JSONException e) {
                // try the next one
            }
        }
        throw new IllegalArgumentException("nothing takes " + count + " arguments " + args + " among " + Arrays.toString(candidates));
    }

    Object convert(Object value, Class<?> type) throws org.json.JSONException {
        if (value instanceof String && ((String) value).startsWith("$")) {
            String name = ((String) value).substring(1);
            Object found = name.equals("models") ? models
                    : name.startsWith("view:") ? StartExample.find(getWindow().getDecorView(), name.substring(5))
                    : name.equals("callback") && type.isInterface() ? callbackFor(type) : named.get(name);
            if (found != null && !box(type).isInstance(found)) throw new IllegalArgumentException(value + " is no " + type);
            if (found != null || named.containsKey(name)) return found;
        }
        if (value == JSONObject.NULL) {
            if (type.isPrimitive()) throw new IllegalArgumentException("null for " + type);
            return null;
        }
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == boolean.class || type == Boolean.class) return (Boolean) value;
        if (type == String.class) return (String) value;
        if (type.isArray() && value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Object out = Array.newInstance(type.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) Array.set(out, i, convert(array.get(i), type.getComponentType()));
            return out;
        }
        if (type.isAssignableFrom(Map.class) && value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(((JSONObject) value).get(key), Object.class));
            }
            return map;
        }
        if (type.isAssignableFrom(List.class) && value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(convert(((JSONArray) value).get(i), Object.class));
            return list;
        }
        if (box(type).isInstance(value)) return value;
        throw new IllegalArgumentException(value + " is no " + type);
    }

    static Class<?> box(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    /** One proxy serves every callback interface: it prints each call and answers with the type's empty value. */
    Object callbackFor(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class)
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            call(method.getName(), args == null ? new Object[0] : args);
            Class<?> r = method.getReturnType();
            return r == boolean.class ? false : r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        });
    }

    void call(String what, Object... args) {
        String line = what + "(" + String.join(", ", Arrays.stream(args).map(ExampleHostActivity::describe).toArray(String[]::new)) + ")";
        calls.add(line);
        System.out.println("callback " + line);
    }

    static String describe(Object o) {
        if (o instanceof TextView) return o.getClass().getSimpleName() + " \"" + ((TextView) o).getText() + "\"";
        if (o instanceof View) return o.getClass().getSimpleName();
        if (o != null && o.getClass().isArray()) {
            String[] items = new String[Array.getLength(o)];
            for (int i = 0; i < items.length; i++) items[i] = describe(Array.get(o, i));
            return Arrays.toString(items);
        }
        return String.valueOf(o);
    }

    @Override
    public void filterUpdated(JSONArray filters) {
        call("filterUpdated", filters);
    }

    /**
     * One form cell's callback (cells of a FormCell section or a form page): value changes, presses and the list
     * picker's and signature page's calls are recorded; an Extension cell shows a text view with the cell's "ExtensionText".
     */
    class CellCallback implements IFormCellCallback, IListPickerFormCellCallback, ISignatureCaptureFormCellCallback {
        final int section;
        final int cell;
        final JSONObject json;
        TextView extension;

        CellCallback(int section, int cell, JSONObject json) {
            this.section = section;
            this.cell = cell;
            this.json = json;
        }

        @Override public void valueChanged(Object value) { call("valueChanged", section, cell, value); }
        @Override public void onPress(int identifier, View view) { call("onPress", section, cell, view); }
        @Override public Object getView() {
            if (extension == null) {
                extension = new TextView(ExampleHostActivity.this);
                extension.setText(json.optString("ExtensionText", "Extension " + cell));
            }
            return extension;
        }
        @Override public void searchUpdated(String searchString) { call("searchUpdated", section, cell, searchString); }
        @Override public FragmentActivity getForegroundActivity() { return ExampleHostActivity.this; }
        @Override public AppCompatActivity getForegroundAppCompatActivity() { return ExampleHostActivity.this; }
        @Override public void loadMoreItems() { call("loadMoreItems", section, cell); }
        @Override public void refreshForSelections(Object selections) { call("refreshForSelections", section, cell, selections); }
        @Override public void updateActionViewExpandedStatus(boolean expanded) { call("updateActionViewExpandedStatus", section, cell, expanded); }
        @Override public void loadItemsOnCreate() { call("loadItemsOnCreate", section, cell); }
        @Override public void createSignatureCaptureFragmentPage() { call("createSignatureCaptureFragmentPage", section, cell); }
        @Override public void closeSignatureCaptureFragmentPage() { call("closeSignatureCaptureFragmentPage", section, cell); }
        @Override public String getModalFrameTag() { return ""; }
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

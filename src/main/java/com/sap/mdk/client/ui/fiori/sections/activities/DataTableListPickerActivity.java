/*
 * A list picker screen that shows one TextView per item and returns the chosen item to its caller.
 * onCreate rebuilds the picker model from a JSON string in the "model" intent extra before the
 * base onCreate runs. createView builds the rows and bindView fills them, reading labels by unique
 * identifier or by index depending on the model. finish puts the first selection into a result
 * intent as an index and a label. The paging, search, press and foreground callbacks are empty or
 * return null.
 */
package com.sap.mdk.client.ui.fiori.sections.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.formCell.activities.IListPickerActivity;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKListPickerFormCellActivity;
import com.sap.mdk.client.ui.fiori.formCell.models.IFormCellCallback;
import com.sap.mdk.client.ui.fiori.formCell.models.IListPickerFormCellCallback;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class DataTableListPickerActivity extends MDKListPickerFormCellActivity<TextView, String> implements
        IListPickerActivity, IFormCellCallback, IListPickerFormCellCallback {
    private static final String TAG = "DataTableListPickerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model is set before super.onCreate runs. A missing or unparsable "model" extra is
        // only logged, and the base onCreate still runs.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            try {
                String string = bundle.getString("model");
                JSONObject obj = new JSONObject(Objects.requireNonNull(string));
                ListPickerModel model = new ListPickerModel(obj, this);
                // The activity serves as the model's form cell callback, its list picker callback
                // and its activity.
                model.setListPickerCallbackInterface(this);
                model.setActivity(this);
                this.setModel(model);
            } catch (Exception ex) {
                SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex);
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadMoreItems() {

    }

    @Override
    public void loadItemsOnCreate() {

    }

    @Override
    public void searchUpdated(String query) {

    }

    @Override
    public void refreshForSelections(Object o) {
    }

    @Override
    public void valueChanged(Object o) {

    }

    @Override
    public void updateActionViewExpandedStatus(boolean isExpanded){
    }

    @Override
    public AppCompatActivity getForegroundAppCompatActivity() {
        return null;
    }

    @Override
    public FragmentActivity getForegroundActivity() {
        return null;
    }

    @Override
    public Object getView() {
        return null;
    }

    @Override
    public void onPress(int position, View view) {

    }

    @Override
    public View createView(Context context) {
        TextView textView = new TextView(this);
        textView.setTextAppearance(R.style.TextAppearance_Fiori_Body1);

        // Set the line spacing as returned from shared code
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            textView.setLineHeight((int)getResources().getDimension(R.dimen.body1_line_height));
        } else {
            textView.setLineSpacing(Utility.getSpacingAdd(textView.getPaint(), (int)getResources().getDimension(R.dimen.body1_line_height)), 1);
        }

        if (getTheme() != null) {
            // Set the correct color
            TypedValue colorValue = new TypedValue();
            // The theme attribute resolves to a color resource id, which is then loaded through
            // getResources.
            getTheme().resolveAttribute(R.attr.sap_fiori_color_t1, colorValue, true);
            textView.setTextColor(getResources().getColor(colorValue.resourceId));
        }
        // Top and bottom padding are cleared; start and end padding are kept.
        textView.setPadding(textView.getPaddingStart(), 0, textView.getPaddingEnd(), 0);
        return textView;
    }

    @Override
    public void bindView(View rowView, String string) {
        if (rowView instanceof TextView) {
            TextView textView = (TextView) rowView;
            // With unique identifiers, the row key is a UUID looked up in the model. Otherwise it
            // is an index string passed to returnValueAtIndex.
            if (_model.supportsUniqueIdentifiers()) {
                textView.setText((String) _model.getDataForUUID(string));
            } else {
                textView.setText(_model.returnValueAtIndex(string));
            }
        }
    }

    @Override
    public void finish() {

        final Intent intent = new Intent("fiori.list_picker_filter.items_selected");

        // Only the first selection is returned; without unique identifiers it must parse as an
        // integer. Selections ["3","5"] give selectedIndex 3 and the label for "3".
        List<String> selectedArray = getSelections();

        // With no selection, the result carries index -1 and the label for "-1". With unique
        // identifiers the index stays -1 even when an item is selected, and only the label
        // reflects the choice.
        int selectedIndex = -1;
        String selectedItem = String.valueOf(selectedIndex);
        if (selectedArray.size() > 0) {
            selectedItem = selectedArray.get(0);
            if (!_model.supportsUniqueIdentifiers()) {
                selectedIndex = Integer.parseInt(selectedItem);
            }
        }

        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("value", _model.getLabelForItem(selectedItem));
        setResult(RESULT_OK, intent);
        super.finish();
    }
}

/*
 * Builds a form as a sectioned RecyclerView, driven by section and row counts that arrive as JSON
 * in create. Cell models arrive through addFormCell into one flat list, in section-then-row order.
 * Whichever of create or addFormCell sees the model count equal the total row count groups the
 * visible models into displayed sections and initializes the adapter. Every lookup walks the same
 * nested section and row loop, so declared position (s, r) is flat index "sum of earlier rows plus
 * r". redraw rebuilds the displayed lists and then either reinitializes the adapter or patches it
 * item by item. destroy must be the last call.
 */
package com.sap.mdk.client.ui.fiori.formCell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.formcell.SeparatorFormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.CommonUtil;
import com.sap.mdk.client.ui.common.DividerItemDecoration;
import com.sap.mdk.client.ui.fiori.common.DefaultItemAnimatorNoChangeAnimation;
import com.sap.mdk.client.ui.fiori.formCell.adapters.MDKSectionedRecyclerViewAdapter;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormCellContainer {
    /**
     * Holds every model, visible or not, in declared order. All index arithmetic below depends on
     * this order matching _numOfRowsInSect.
     */
    ArrayList<BaseFormCellModel> _models = new ArrayList<>();
    int _numOfSections = 0;
    /**
     * Declared row count per section, and the section names in matching order.
     */
    ArrayList<Integer> _numOfRowsInSect = new ArrayList<Integer>();
    ArrayList<String> _secNames = new ArrayList<String>();
    MDKSectionedRecyclerViewAdapter _adapter;
    private static final String TAG = "FormCellContainer";

    /**
     * These three lists are derived by generateDisplayedParameters. They list only sections with
     * at least one visible model, plus the declared indexes of the sections left out.
     */
    ArrayList<Integer> _hiddenSections = new ArrayList<>();
    ArrayList<String> _displayedSecNames = new ArrayList<>();
    ArrayList<ArrayList<BaseFormCellModel>> _displayedModels = new ArrayList<>();
    /**
     * The total of all row counts. The adapter is initialized only once _models reaches this size.
     */
    int _expectedModelCount;

    public FormCellContainer() {
    }

    public View create(JSONObject propertiesJson, Context context, ViewGroup parent) {
        try {
            // Need to know a container is loaded in light mode or not.
            CommonUtil.forceLightUIModeCheck(context);

            // A JSONException here is only logged, so counts read before the failure are kept and
            // later steps run with what was read.
            _numOfSections = propertiesJson.getInt("numberOfSections");
            JSONArray jsonArray = propertiesJson.getJSONArray("numberOfRowsInSection");
            if(jsonArray != null) {
                for(int i = 0; i<jsonArray.length(); i++) {
                    _numOfRowsInSect.add(jsonArray.getInt(i));
                }
            }
            jsonArray = propertiesJson.getJSONArray("sectionNames");
            if(jsonArray != null) {
                for(int i = 0; i<jsonArray.length(); i++) {
                    _secNames.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException ex) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex.getMessage());
        }
        // Adds up the row counts, so rows [2, 0, 3] give an expected count of 5.
        for(int sectionIndex = 0; sectionIndex < _numOfSections; sectionIndex++) {
            for(int rowIndex = 0; rowIndex < _numOfRowsInSect.get(sectionIndex); rowIndex++) {
                _expectedModelCount++;
            }
        }

        View container = LayoutInflater.from(context).inflate(R.layout.form_cell_container, parent, false);

        RecyclerView recyclerView = container.findViewById(R.id.recycle_view);
        // If all models were added before this call, the adapter is initialized right here.
        // Otherwise addFormCell does it when the last model arrives.
        _adapter = new MDKSectionedRecyclerViewAdapter(context, recyclerView);
        if(_models.size() == _expectedModelCount){
            // This makes sure that only when all form cells have been added into the recyclerview
            // only then do we start binding the cells to the viewholders.
            generateDisplayedParameters();
            _adapter.initialize(_displayedSecNames, _displayedModels, _hiddenSections);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimatorNoChangeAnimation());
        // The RecyclerView's own size is declared independent of adapter changes, so item updates
        // need not relayout the list itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(_adapter);

        /**
         * We do NOT render a separator line between rows when either of the rows is a separator form cell.
         */
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext()) {
            @Override
            public boolean skipDrawing(View rv, View top, int position) {
                return rv instanceof SeparatorFormCell || top instanceof SeparatorFormCell;
            };
        };

        recyclerView.addItemDecoration(dividerItemDecoration);

        return container;
    }

    public void addFormCell(BaseFormCellModel formCellModel) {
        _models.add(formCellModel);

        //Once all the cells are added, we generate the parameters for adapter to initialize the sections
        //Before this point, we had been adding the form cells into the _models.
        if(_adapter != null){
            if(_models.size() == _expectedModelCount) {
                generateDisplayedParameters();
                _adapter.initialize(_displayedSecNames, _displayedModels, _hiddenSections);
            }
        }
    }

    /**
     * Rebuilds the displayed lists from scratch. For example, rows [2, 1] with models A visible, B
     * hidden, C hidden give displayed models [[A]], the name of section 0, and hidden sections
     * [1].
     */
    public void generateDisplayedParameters(){
        _displayedModels.clear();
        _displayedSecNames.clear();
        _hiddenSections.clear();
        int modelIndex = 0;
        ArrayList<BaseFormCellModel> currentSectionModels;
        for(int sectionIndex = 0; sectionIndex < _numOfSections; sectionIndex++){
            int rowCount = _numOfRowsInSect.get((sectionIndex));
            currentSectionModels = new ArrayList<>();
            for(int rowIndex = 0; rowIndex < rowCount; rowIndex++){
                BaseFormCellModel model = _models.get(modelIndex);
                if(model.isVisible()){
                    currentSectionModels.add(model);
                }
                // The flat index advances for hidden models too, so it stays aligned with the
                // declared layout.
                modelIndex++;
            }
            if(currentSectionModels.size() !=0){
                _displayedModels.add(currentSectionModels);
                _displayedSecNames.add(_secNames.get(sectionIndex));
            } else {
                _hiddenSections.add(sectionIndex);
            }
        }
    }

    /**
     * Applies pending per-model changes to the adapter while turning declared positions into
     * adapter positions. rowIndexOffset drops by one for each row that is removed, or is hidden
     * and unchanged, so later rows in the section shift up. sectionOffSetCount drops by one for
     * each section that ends up with no rows, so later sections shift up.
     */
    public void updateDisplayedModels() {
        int modelIndex = 0;
        int sectionOffSetCount = 0;
        for (int sectionIndex = 0; sectionIndex < _numOfSections; sectionIndex++) {
            int rowCountInSection = _numOfRowsInSect.get((sectionIndex));
            int rowIndexOffset = 0;
            for (int rowIndex = 0; rowIndex < rowCountInSection; rowIndex++) {
                BaseFormCellModel model = _models.get(modelIndex);
                if (model.requiresDisplay()) {
                    // A newly shown model takes the slot at the current adjusted position, so the
                    // offset stays the same.
                    _adapter.addItem(sectionIndex + sectionOffSetCount, rowIndex + rowIndexOffset, model);
                } else if (model.requiresRemoval()) {
                    _adapter.removeItem(sectionIndex + sectionOffSetCount, rowIndex + rowIndexOffset);
                    rowIndexOffset--;
                } else if (model.requiresRedraw() && model.isVisible()) {
                    _adapter.redrawItem(sectionIndex + sectionOffSetCount, rowIndex + rowIndexOffset);
                } else {
                    // An unchanged hidden model has no adapter row, so the following rows move up
                    // by one.
                    if (!model.isVisible()) {
                        rowIndexOffset--;
                    }
                }
                modelIndex++;
            }
            // For example, a 3-row section whose three models are all removed or hidden ends with
            // rowIndexOffset -3, which equals its row count, so every later section index is
            // reduced by one. An empty section is treated the same way.
            if (rowCountInSection == 0 || (rowIndexOffset < 0 && (rowIndexOffset * -1) == rowCountInSection)) {
                sectionOffSetCount--;
            }
        }
    }

    /**
     * Calls the three requires-queries on every model and discards the results. redraw uses it
     * after a full reinitialize in place of updateDisplayedModels, which would otherwise make the
     * same calls.
     */
    public void clearUpdateStatusInModel() {
        int modelIndex = 0;
        for (int sectionIndex = 0; sectionIndex < _numOfSections; sectionIndex++) {
            int rowCount = _numOfRowsInSect.get((sectionIndex));
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                BaseFormCellModel model = _models.get(modelIndex);
                model.requiresDisplay();
                model.requiresRemoval();
                model.requiresRedraw();
                modelIndex++;
            }
        }
    }

    /**
     * Section and row are declared positions, hidden rows included. Only a ListPickerModel at that
     * spot is affected, and any other model type is ignored.
     */
    public void hideLazyLoadingIndicator(int section, int row) {
        int modelIndex = 0;
        for (int sectionIndex = 0; sectionIndex < _numOfSections; sectionIndex++) {
            int rowCount = _numOfRowsInSect.get((sectionIndex));
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                if(sectionIndex == section && rowIndex == row) {
                    BaseFormCellModel model = _models.get(modelIndex);
                    if(model instanceof ListPickerModel) {
                        ((ListPickerModel) model).hideLazyLoadingIndicator();
                        break;
                    }
                }
                modelIndex++;
            }
        }
    }

    /**
     * Each change is a cell's new definition, matched to its model by _Name as in updateCell. The
     * models take all changes first, then one redraw shows them.
     */
    public void updateCells(View fragmentContainer, JSONArray changes, String animation) {
        // Entries that are not JSON objects are skipped. A change with no matching _Name is
        // ignored, and only the first model with that name receives it.
        for (int i = 0; i < changes.length(); i++) {
            JSONObject change = changes.optJSONObject(i);
            if (change == null) {
                continue;
            }
            for (BaseFormCellModel model : _models) {
                if (model.name().equals(change.optString("_Name"))) {
                    model.redraw(change);
                    break;
                }
            }
        }
        // One redraw after all models are updated, so the adapter is rebuilt or patched once, not
        // once per change.
        redraw(fragmentContainer, animation);
    }

    public void redraw(View container, String animation) {
        // Does nothing before create has made the adapter.
        if(_adapter == null) {
            return;
        }

        generateDisplayedParameters();
        // When the set of hidden sections differs from the adapter's, whole sections shift, so the
        // adapter is rebuilt. Otherwise only the changed rows are added, removed or redrawn.
        if(_adapter.isDisplayedSectionChanged(_hiddenSections)){
            _adapter.initialize(_displayedSecNames, _displayedModels, _hiddenSections);
            clearUpdateStatusInModel();
        } else {
            updateDisplayedModels();
        }
        StylingHelper.applyStyle(container, animation);
        // Requires the container to be a LinearLayout. Its first child is asked to relayout so
        // that row changes take effect.
        LinearLayout ll = (LinearLayout) container;
        View view = ll.getChildAt(0);
        view.requestLayout();
    }

    public void updateCell(BaseFormCellModel model) {
        if(_adapter == null) {
            return;
        }

        // Counts only visible rows and non-empty sections to find the model's position on screen.
        // For example, with rows [2, 2] where A and B are hidden and C is visible, target D is
        // found at visible position (0, 1).
        int modelIndex = 0;
        int visibleSectionIndex = 0;
        for (int sectionIndex = 0; sectionIndex < _numOfSections; sectionIndex++) {
            int rowCount = _numOfRowsInSect.get((sectionIndex));
            int visibleRowIndex = 0;
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                BaseFormCellModel currCellModel = _models.get(modelIndex);
                if(currCellModel.name().equals(model.name())) {
                    // Stops at the first model with the same name. It is redrawn only if it is
                    // both flagged for redraw and visible.
                    if(currCellModel.requiresRedraw() && currCellModel.isVisible()) {
                        _adapter.redrawItem(visibleSectionIndex, visibleRowIndex);
                    }
                    return;
                }
                if(currCellModel.isVisible()) {
                    visibleRowIndex++;
                }
                modelIndex++;
            }
            // Only a section with at least one visible row before the target is counted as a
            // displayed section.
            if(visibleRowIndex > 0) {
                visibleSectionIndex++;
            }
        }
    }

    public void resetCellValidateView(int section, int row) {
        if(_adapter == null) {
            return;
        }

        // Turns the declared position into the adapter's flat row. A hidden or unmatched cell
        // gives -1 and nothing is reset.
        int absoluteRow = getVisibleRow(section, row);
        if(absoluteRow != -1){
            _adapter.resetCellValidation(absoluteRow);
        }
    }

    public void setCellValidateView(int section, int row, BaseFormCellModel model){
        if(_adapter == null) {
            return;
        }

        int absoluteRow = getVisibleRow(section, row);
        if(absoluteRow != -1){
            _adapter.setCellValidation(absoluteRow, model);
        }
    }

    /**
     * Requires create to have run and destroy not to have run, since the adapter is used without a
     * null check.
     */
    public void setFocus(int section, int row, int viewType) {
        int absoluteRow = getVisibleRow(section, row);
        if(absoluteRow != -1){
            _adapter.setFocus(absoluteRow, viewType);
        }
    }

    public void clearFocus() {
        _adapter.clearFocus();
    }

    /**
     * Returns the adapter's flat row for the declared position (section, row). sectionCount counts
     * earlier sections that have a visible model, and rowCount counts the visible rows before the
     * target in its own section. For example, with rows [3, 2] all visible, position (1, 1) gives
     * sectionCount 1 and rowCount 1. A hidden target never matches, so it yields -1.
     */
    private int getVisibleRow(int section, int row) {
        boolean cellFound = false;
        int sectionCount = 0;
        int rowCount = 0;
        int modelIndex = 0;
        for(int i = 0; i < _numOfSections; i++){
            rowCount = 0;
            for(int j = 0; j < _numOfRowsInSect.get(i); j++) {
                BaseFormCellModel model = _models.get(modelIndex);
                if(model.isVisible()){
                    if (j == row && i == section) {
                        cellFound = true;
                        break;
                    } else {
                        rowCount++;
                        modelIndex++;
                    }
                } else {
                    modelIndex++;
                }
            }
            if(cellFound){
                break;
            } else {
                if(rowCount>0) {
                    sectionCount++;
                }
            }
        }

        if(cellFound){
            return _adapter.getAbsoluteRow(sectionCount, rowCount);
        } else {
            return -1;
        }
    }

    /**
     * Destroys the adapter first and then every model. The lists are then set to null, so no other
     * method may be called afterwards.
     */
    public void destroy(){
        if(_adapter != null){
            _adapter.destroy();
            _adapter = null;
        }
        if(_models != null){
            for(BaseFormCellModel model : _models){
                model.destroy();
            }
            _models = null;
        }
        _displayedModels = null;
        _displayedSecNames = null;
        _hiddenSections = null;
    }
}

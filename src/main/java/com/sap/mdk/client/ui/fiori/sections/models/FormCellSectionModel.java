/*
 * Tracks the form cells of one section and keeps a RecyclerView adapter in step with their
 * visibility. Cell models are added one at a time, and the adapter receives them only once their
 * count matches the itemCount read from the JSON. initialize must run before any method that
 * touches the container, because those methods use it without a null check. Row numbers from
 * callers are model indexes; getAbsoluteRow turns them into adapter positions by skipping hidden
 * cells.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.common.FocusUtil;
import com.sap.mdk.client.ui.fiori.common.FormCellUtil;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.fiori.sections.adapters.FormCellSectionAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class FormCellSectionModel extends BaseModel  {

    RecyclerView _container;
    FormCellSectionAdapter _adapter;
    /**
     * Expected number of cells, read from itemCount with a default of 1. The loops run up to this
     * count, so the model list must hold at least this many entries by the time they run.
     */
    private int _itemCount;


    ArrayList<BaseFormCellModel> _models= new ArrayList<>();


    public FormCellSectionModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) throws Exception {
        super(data, sectionCallback);
        setSectionData(data);
    }

    public void setAdapter(FormCellSectionAdapter itemAdapter) {
        _adapter = itemAdapter;
    }

    public void setFormCellSectionItem(BaseFormCellModel item) {
        _models.add(item);
    }

    public void initialize(RecyclerView iosContainer) {

        // Cells are passed to the adapter only when every expected cell has been registered; until
        // then the adapter is left uninitialized.
        if (_adapter != null && _models.size() == _itemCount) {
            _adapter.initialize(_models);
        }
        this._container = iosContainer;
    }



    public boolean isSectionEmpty() {
        boolean usesHeader = headerModel().usesHeader();
        boolean usesFooter = footerModel().usesFooter();

        // A header or footer keeps the section shown even when every cell is hidden.
        if (usesHeader || usesFooter) {
            return false;
        }

        boolean isSectionEmpty = true;
        for (int i = 0; i < _models.size(); i++) {

            if (_models.get(i).isVisible()) {
                isSectionEmpty = false;
                break;
            }
        }

        return isSectionEmpty;

    }

    public void updateDisplayedModels() {
        // Shifts adapter positions for items that were removed or are hidden
        int deleteCount = 0;
        // i + deleteCount is the cell's adapter position, and deleteCount drops by one for each
        // removed or hidden cell before it. For example, with A shown, B hidden and C needing a
        // redraw, B sets deleteCount to -1, so C is redrawn at position 2 - 1 = 1.
        for (int i = 0; i < _itemCount; i++) {
            BaseFormCellModel mdl = _models.get(i);
            if (mdl.requiresDisplay()) {
                if (_adapter != null)
                    _adapter.addItem(i + deleteCount, mdl);
            } else {
                if (mdl.requiresRemoval()) {
                    if (_adapter != null)
                        _adapter.removeItem(i + deleteCount);
                    deleteCount--;
                } else if (mdl.requiresRedraw() && mdl.isVisible()) {
                    if (_adapter != null)
                        _adapter.redrawItem(i + deleteCount);
                } else if (!mdl.isVisible()) deleteCount--;
            }
        }

        _container.requestLayout();

    }

    @Override
    public boolean controlSeparator() { return _data.optBoolean("controlSeparator", true); }

    /**
     * Unlike controlSeparator, which defaults to true, this tells whether the key was set at all.
     */
    public boolean hasControlSeparator() { return _data.has("controlSeparator"); }

    public void updateFormCells() {
        updateDisplayedModels();
    }

    public void updateFormCell(final BaseFormCellModel updatedCellRuleModel) {
        for (int i = 0; i < _itemCount; i++) {
            BaseFormCellModel currentCellRuleModel = _models.get(i);
            // Only the first matching visible cell that needs a redraw is redrawn, and the adapter
            // must already be set.
            if ((currentCellRuleModel.name().equals(updatedCellRuleModel.name())) && currentCellRuleModel.requiresRedraw() && currentCellRuleModel.isVisible()) {
                _adapter.redrawItem(getAbsoluteRow(i));
                break;
            }
        }
    }

    public void resetCellValidateView(int rowNum) {
        int rowPosition = getAbsoluteRow(rowNum);

        RecyclerView.ViewHolder viewHolder = _container.findViewHolderForLayoutPosition(rowPosition);
        if ((viewHolder != null) && (viewHolder.itemView instanceof FormCell)) {
            FormCellUtil.resetValidation((FormCell) viewHolder.itemView);
        }
    }

	public void setCellValidateView(int rowNum, BaseFormCellModel cellModel) {
		int rowPosition = getAbsoluteRow(rowNum);
		
        RecyclerView.ViewHolder viewHolder = _container.findViewHolderForLayoutPosition(rowPosition);
        if ((viewHolder != null) && (viewHolder.itemView instanceof FormCell)) {
            FormCellUtil.setValidation((FormCell) viewHolder.itemView, cellModel);
        }
	}

    public final int getItemCount() {
        return _models.size() == 0 ? 0 : _models.size();

    }

    @Override
    public int maxItemCount() {
        return _itemCount;
    }

    @Override
    public void update(JSONObject data) {
        setSectionData(data);
        // Uses the same guard as initialize: the adapter gets the models only when their count
        // matches the new itemCount.
        if (_adapter != null && _models.size() == _itemCount) {
            _adapter.updateModels(_models);
        }
        super.update(data);
    }

    @Override
    public SectionType sectionType() {
        return SectionType.FORMCELL_SECTION;
    }

    public void setFocus(int nRow, int nCol) {
        int rowPosition = getAbsoluteRow(nRow);
        if (rowPosition != -1) {
            FocusUtil.setFocus(_container, rowPosition, nCol, true);
        }
    }

    public void clearFocus() {
        FocusUtil.clearFocus(_container);
    }

    /**
     * Counts the visible cells before nRow to get its adapter position, and returns -1 when nRow
     * is hidden or out of range. For example, with cells shown, hidden and shown, row 2 maps to
     * position 1 and row 1 maps to -1.
     */
    private int getAbsoluteRow(int nRow) {
        int rowPosition = 0;
        boolean isRowValid = false;
        for (int i = 0; i < _models.size(); i++) {
            BaseFormCellModel formCellModel = _models.get(i);
            if (formCellModel.isVisible()) {
                if (i == nRow) {
                    isRowValid = true;
                    break;
                } else {
                    rowPosition++;
                }
            }
        }
        return isRowValid ? rowPosition : -1;
    }

    private void setSectionData(@NonNull JSONObject data) {
        _itemCount = data.optInt("itemCount", 1);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(_adapter != null){
            _adapter.destroy();
            _adapter = null;
        }
        if (_container != null) {
            // Detaching the layout manager, adapter and scroll listeners drops the RecyclerView's
            // links to this section's objects before the container reference is cleared.
            _container.setLayoutManager(null);
            _container.setAdapter(null);
            _container.clearOnScrollListeners();
            _container = null;
        }
    }

}

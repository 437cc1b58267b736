/*
 * Adapts grid table rows. The bound data for each position comes from the section callback and is
 * wrapped in GridRowData. Each row view is a full-width GridObjectCell held by a GridRowViewHolder
 * that shares the same callback. Paging is supported, and redrawing after a layout or
 * configuration change rebinds every row.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.object.GridObjectCell;
import com.sap.cloud.mobile.fiori.object.GridTableRow;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.GridRowData;
import com.sap.mdk.client.ui.fiori.sections.models.GridTableModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.GridRowViewHolder;

import org.json.JSONObject;

public class GridTableAdapter extends BaseTableAdapter {


  public GridTableAdapter(GridTableModel model) {
    super(model);
  }

  @Override
  protected IData createCellData(JSONObject obj) {
    return new GridRowData(obj);
  }

  /**
   * Unlike createCellData, this reads the row from the callback by position instead of taking
   * JSON.
   */
  protected IData createCellDataForPosition(int position) {
    return new GridRowData(_callback.getBoundData(position));
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    GridObjectCell cell = new GridObjectCell(parent.getContext());
    // Uses GridTableRow layout params, full width and wrap height, rather than RecyclerView's.
    cell.setLayoutParams(new GridTableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new GridRowViewHolder(cell, _callback);
  }

  @Override
  public void resetNativeModelCheckedProperty() {
  }

  @Override
  public boolean supportsDataPaging() {
    return true;
  }

  public void updateLayoutForConfigChange() {
    notifyDataSetChanged();
  }

  @Override
  public void redrawLayout(RecyclerView rv) {
      updateLayoutForConfigChange();
  }
}

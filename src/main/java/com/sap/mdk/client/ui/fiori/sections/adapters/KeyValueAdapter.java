/*
 * Shows key-value rows. Each position's JSON item from the model becomes KeyValueCellData, which
 * also receives the position. Each row is a KeyValueCell in a KeyValueCellViewHolder that shares
 * the section callback, and every row uses this same view whatever the view type.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.misc.KeyValueCell;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.KeyValueCellData;
import com.sap.mdk.client.ui.fiori.sections.models.KeyValueModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.KeyValueCellViewHolder;

import org.json.JSONObject;

public class KeyValueAdapter extends BaseCollectionSectionAdapter {

  KeyValueModel _model;

  public KeyValueAdapter(KeyValueModel model) {
    super(model.maxItemCount(), model.getCallback());
    _model = model;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    KeyValueCell cell = new KeyValueCell(parent.getContext());
    return new KeyValueCellViewHolder(cell, _callback);
  }

  /**
   * Returns no data from bare JSON; rows are built by createCellDataForPosition instead.
   */
  protected IData createCellData(JSONObject obj) {
    return null;
  }

  protected IData createCellDataForPosition(int n) {
    JSONObject obj = _model.getItem(n);

    return new KeyValueCellData(obj, n);
  }

  @Override
  public void destroy() {
    // Drops the model after the base cleanup.
    super.destroy();
    _model = null;
  }
}

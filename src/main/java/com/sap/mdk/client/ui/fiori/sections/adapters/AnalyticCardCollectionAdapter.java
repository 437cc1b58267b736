/*
 * Chart card adapter that adds per-card text styles on top of the base binding. After the base
 * binds a card, configureCardStyles applies the model's "Title" and "StatusText" style values to
 * the card's title and timestamp labels. destroy drops the model reference.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.chartcard.ChartCardDataModel;
import com.sap.cloud.mobile.fiori.chartcard.ChartCardViewAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.AnalyticCardCollectionModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.List;

import org.json.JSONObject;

public class AnalyticCardCollectionAdapter extends ChartCardViewAdapter {

    private AnalyticCardCollectionModel _model;

    public AnalyticCardCollectionAdapter(Activity activity, List<ChartCardDataModel> chartCardDataModels,
                                         int itemLayoutId, AnalyticCardCollectionModel model) {
        super(activity, chartCardDataModels, itemLayoutId);
        // Spannable strings are turned off at construction, before any card is bound.
        this.setUseSpannableStrings(false);
        _model = model;
    }

    private void configureCardStyles(ChartCardViewHolder viewHolder, int index) {
        // Styles are looked up by the same index the card is bound at; a null styles object skips
        // both labels.
        JSONObject styles = _model.getStyles(index);
        TextView titleLabel = viewHolder.getChartCardTitle();
        if(styles != null && styles.optString("Title") != null) {
            StylingHelper.applyStyle(titleLabel, styles.optString("Title"));
        }
        TextView statusLabel = viewHolder.getChartCardTimeStamp();
        if(styles != null && styles.optString("StatusText") != null) {
            StylingHelper.applyStyle(statusLabel, styles.optString("StatusText"));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        // Styles are applied after the base binding, so they take precedence over any text styling
        // that binding sets.
        super.onBindViewHolder(holder, index);
        configureCardStyles((ChartCardViewHolder)holder, index);
    }

    public void destroy(){
    	_model = null;
    }
}

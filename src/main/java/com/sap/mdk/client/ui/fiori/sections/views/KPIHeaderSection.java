/*
 * Shows a KpiHeader holding one KpiView per KPI item of a KPIHeaderModel, plus a circular progress
 * indicator whose visibility follows the model. initialize links the model, finds both views,
 * creates a KPIViewConfigurator and seeds it with the headline color of a throwaway KpiView, then
 * builds the header. configureKPIHeader clears and re-adds the item views, applies background and
 * tint styles, configures each item from its data and recomputes the header's pages. redraw
 * repeats that build; updateLayoutForConfigChange only recomputes pages.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.sap.cloud.mobile.fiori.kpi.KpiHeader;
import com.sap.cloud.mobile.fiori.kpi.KpiView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.data.sections.KPIItemData;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.KPIHeaderModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import org.json.JSONObject;

public class KPIHeaderSection extends LinearLayout implements ISectionView{
    KpiHeader _kpiHeader;
    KPIHeaderModel _model;
    KPIViewConfigurator _kpiViewConfigurator;
    ProgressBar _progressBar;

    public KPIHeaderSection(Context context) {
        super(context);
    }

    public KPIHeaderSection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setIndicatorState(JSONObject indicatorInfo) {

    }

    @Override
    public void refreshIndicators() {
    }

    @Override
    public void initialize(BaseModel data) {
        _model = (KPIHeaderModel) data;
        _model.setView(this);
        _kpiHeader = findViewById(R.id.kpi_header_section);
        _progressBar = findViewById(R.id.circular_indeterminate);
        _kpiViewConfigurator = new KPIViewConfigurator();
        // This KpiView is created only to read the default headline paint color before any
        // styling, and it is never added to the header.
        KpiView sampleKpiView = new KpiView(_kpiHeader.getContext());
        _kpiViewConfigurator.setKPIHeaderHeadlineFilterColor(sampleKpiView.getHeadlinePaint().getColor());
        configureKPIHeader();
    }

    protected void configureKPIHeader() {
        KpiView kpiView;
        int totalKPIItems = _model.size();
        // remove all kpi views in header
        _kpiHeader.clear();
        // All item views are added before any styling, so getItem(index) and getItemCount in the
        // later steps find one view per model item.
        for (int i = 0; i < totalKPIItems; i++) {
            kpiView = new KpiView(super.getContext());
            // add a kpi item in header
            _kpiHeader.addKpiView(kpiView);
        }
        String backgroundColorStyle = _model.getStyle("BackgroundColor");
        String tintColorStyle = _model.getStyle("TintColor");
        configureKPIHeaderBackground(backgroundColorStyle);
        // Tint is applied both before and after configureKpiView, so the tint style is the last
        // one written to each item's text paints.
        configureKPIHeaderTextStyles(tintColorStyle);
        for (int i = 0; i < totalKPIItems; i++) {
            final int index = i;
            KPIItemData kpiItem = new KPIItemData(_model.getKpiItem(index));
            KpiView kpiItemView = _kpiHeader.getItem(index);
            // A click handler is attached only for items with a non-empty onPress. It reads the
            // callback from _model at click time, passing the item's index copied into a final
            // local.
            if (!kpiItem.onPress().isEmpty()) {
                kpiItemView.setOnClickListener((view) -> {
                    _model.getCallback().onItemPress(index);
                });
            }
            _kpiViewConfigurator.configureKpiView(_kpiHeader.getContext(), kpiItem, kpiItemView, -1);
        }
        configureKPIHeaderTextStyles(tintColorStyle);
        // Pages are calculated after every item view has been added and configured.
        _kpiHeader.calculatePages();
    }

    @Override
    public void updateProgressBar() {
        // _progressBar is null before initialize and after destroy, so the call does nothing then.
        if (_progressBar == null)
            return;
        if (_model.progressBarVisible())
            _progressBar.setVisibility(View.VISIBLE);
        else
            _progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideSeparator() {

    }

    @Override
    public void setSelectionMode(String selectionMode) {

    }

    @Override
    public void reloadRow(int row) {

    }

    @Override
    public void reloadData(int rows) {

    }

    @Override
    public void hideLazyLoadingIndicator() {

    }

    @Override
    public void redraw(JSONObject data) {
        _model.setView(this);
        // The old items are cleared on the current reference, then the header is looked up again
        // and rebuilt.
        _kpiHeader.clear();
        // look up the header view again before rebuilding it
        _kpiHeader = findViewById(R.id.kpi_header_section);
        configureKPIHeader();
    }

    @Override
    public void updateLayoutForConfigChange() {
        // Only the paging is recalculated; the item views and their styles are kept.
        _kpiHeader.calculatePages();
    }

    @Override
    public void updateRow(int row, JSONObject data) {
    }

    @Override
    public void destroy() {
        _model = null;
        if (_kpiHeader != null) {
            // The header's items are cleared before the reference is dropped.
            _kpiHeader.clear();
            _kpiHeader = null;
        }
        _progressBar = null;
        _kpiViewConfigurator = null;
    }

    private void configureKPIHeaderBackground(String bgStyle) {
        // With no BackgroundColor style, the theme attribute sap_fiori_color_s1 is resolved with
        // references followed, and its resourceId is loaded as the header's background color.
        if (bgStyle != null) {
            StylingHelper.applyStyle(_kpiHeader, bgStyle);
        } else if (null != _kpiHeader.getContext() && _kpiHeader.getContext().getTheme() != null) {
            // setting the default color
            TypedValue outValue = new TypedValue();
            _kpiHeader.getContext().getTheme().resolveAttribute(com.sap.cloud.mobile.fiori.R.attr.sap_fiori_color_s1, outValue, true);
            _kpiHeader.setBackgroundColor(_kpiHeader.getContext().getColor(outValue.resourceId));
        }
    }

    private void configureKPIHeaderTextStyles(String textStyle) {
        // A null tint leaves the item text colors as configured; KPISection supplies its own
        // defaults in that case.
        if (textStyle != null) {
            int totalKPIItems = _kpiHeader.getItemCount();
            for (int i = 0; i < totalKPIItems; i++) {
                KpiView kpiView = _kpiHeader.getItem(i);
                _kpiViewConfigurator.configureKpiViewTextStyles(kpiView, textStyle, textStyle);
            }
        }
    }
}

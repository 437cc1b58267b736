/*
 * Extends the KPI header section with a section header and footer and a default text color.
 * initialize and redraw first let the parent build the KPI items. Then, when the model has no
 * TintColor style, they paint every KpiView's text paints and active paint with the theme's link
 * color, and finally configure the header and footer. The header and footer helpers are created in
 * initialize, so redraw depends on initialize having run.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.sap.cloud.mobile.fiori.kpi.KpiView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;

import org.json.JSONObject;

public class KPISection extends KPIHeaderSection{

    SectionHeader _header;
    SectionFooter _footer;

    public KPISection(Context context) {
        super(context);
    }

    public KPISection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(BaseModel data) {
        super.initialize(data);
        String tintColorStyle = _model.getStyle("TintColor");
        // Defaults apply only without a TintColor style, because the parent has already applied
        // that tint to every item.
        if (tintColorStyle == null) {
            setKPISectionDefaultTextStyles();
        }
        // configureHeader and configureFooter dereference these helpers without a null check, so
        // they must exist before configureHeaderAndFooter runs.
        _header = new SectionHeader();
        _footer = new SectionFooter();
        configureHeaderAndFooter();
    }

    @Override
    public void redraw(JSONObject data) {
        // super.redraw rebuilds every KpiView, dropping earlier colors, so the default text colors
        // are applied again after each redraw.
        super.redraw(data);
        String tintColorStyle = _model.getStyle("TintColor");
        if (tintColorStyle == null) {
            setKPISectionDefaultTextStyles();
        }
        configureHeaderAndFooter();
    }

    @Override
    public void hideSeparator() {
        View separatorView = findViewById(R.id.separator);
        separatorView.setVisibility(GONE);
    }

    public void configureHeaderAndFooter() {
        // Same guard as in ImageCollectionSection: nothing happens before initialize or after
        // destroy, and the header and footer are configured only when their models exist.
        if (_model == null)
            return;
        if (_model.headerModel() != null)
            configureHeader();
        if (_model.footerModel() != null)
            configureFooter();
    }

    protected void configureHeader() {
        _header.configureHeader(this, _model.headerModel());
    }

    protected void configureFooter() {
        _footer.configureFooter(this, _model.footerModel());
    }

    private void setKPISectionDefaultTextStyles() {
        if (null != this.getContext() && this.getContext().getTheme() != null) {
            // setting the default text colors
            TypedValue outValue = new TypedValue();
            // The theme's sap_fiori_color_ui_link attribute is resolved, and its resourceId is
            // read as a color through getResources.
            this.getContext().getTheme().resolveAttribute(com.sap.cloud.mobile.fiori.R.attr.sap_fiori_color_ui_link, outValue, true);
            int defaultColor = this.getResources().getColor(outValue.resourceId);
            int totalKPIItems = _kpiHeader.getItemCount();
            for (int i = 0; i < totalKPIItems; i++) {
                KpiView kpiView = _kpiHeader.getItem(i);
                kpiView.getLeftMetricPaint().setColor(defaultColor);
                kpiView.getLeftUnitPaint().setColor(defaultColor);
                kpiView.getHeadlinePaint().setColor(defaultColor);
                kpiView.getRightUnitPaint().setColor(defaultColor);
                kpiView.getSubheadlinePaint().setColor(defaultColor);
                // All five text paints and the active paint get the same color, so an item's
                // metrics, units and headlines match.
                kpiView.setActivePaintColor(defaultColor);
            }
        }
    }

    @Override
    public void destroy() {
        // The parent clears the model and the KPI items; then the header and footer helpers are
        // dropped.
        super.destroy();
        _header = null;
        _footer = null;
    }
}

/*
 * Shows a model's chart card data in a ChartCardView's recycler view, with an optional section
 * header and footer. initialize casts the model, registers this view with it, finds the chart view
 * in its own children and builds the adapter through setChartCardView. redraw and
 * updateLayoutForConfigChange rebuild the adapter the same way. Taps and long taps both go back to
 * the model with the item index. destroy clears the model, adapter, chart view and helpers, so the
 * other methods expect to run after initialize and before destroy.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sap.cloud.mobile.fiori.chartcard.ChartCardDataModel;
import com.sap.cloud.mobile.fiori.chartcard.ChartCardView;
import com.sap.cloud.mobile.fiori.common.FioriItemClickListener;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ActivityUtil;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.AnalyticCardCollectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.EmptySectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.AnalyticCardCollectionModel;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class AnalyticCardCollection extends LinearLayout implements ISectionView {

    ChartCardView _chartView;
    AnalyticCardCollectionModel _model; // Data model holding all the UI parameters
    ArrayList<ChartCardDataModel> _chartData;

    SectionHeader _header;
    SectionFooter _footer;

    AnalyticCardCollectionAdapter _adapter;


    public AnalyticCardCollection(Context context) {
        super(context);
    }

    public AnalyticCardCollection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(BaseModel model) {
        _model = (AnalyticCardCollectionModel) model;
        _footer = new SectionFooter();
        _header = new SectionHeader();

        if (_model != null) _model.setView(this);

        // findViewById searches only this view's children, so the layout that holds
        // analyticChartCardView must already be inflated into this view.
        _chartView = (ChartCardView)findViewById(R.id.analyticChartCardView);
        _chartData = _model.getChartDataArray();
        // Errors while building the chart are logged and not rethrown, so the header and footer
        // below are still configured.
        try {
            setChartCardView();
        }
        catch( Exception e ){
            SharedLoggerManager.mdcError("Error in setting Chart Card in AnalyticCardCollection: ",e );
        }
        configureHeaderAndFooter();
    }

    /**
     * Runs on every initialize, redraw and configuration change, so it must be repeatable. For an
     * empty section the recycler view gets an EmptySectionAdapter and nothing else is set up.
     * Otherwise it resets the layout manager, replaces the adapter and attaches the click
     * listener.
     */
    private void setChartCardView() {

        if ( _model.hasEmptySection() ) {
            LayoutUtil.getInstance().configureRecyclerViewWithLayoutManager( _chartView.getRecyclerView(),
                             new EmptySectionAdapter(_model),
                             getContext(), _model );
            return;
        }
        // The layout type is read from the chart view so the new adapter builds items that match
        // its current layout.
        int layoutType = _chartView.getLayoutType();
        _chartView.setViewLayoutManager();

        // A previous adapter from an earlier call is destroyed before being replaced.
        if (_adapter != null) {
            _adapter.destroy();
        }
        _adapter = new AnalyticCardCollectionAdapter(ActivityUtil.getActivity(getContext()), _chartData, layoutType, _model);
        _chartView.setViewAdapter(_adapter);
        // Click and long click call the same model callback with the same arguments, so the model
        // gets no signal of which gesture happened.
        _chartView.setItemClickListener(new FioriItemClickListener() {
                @Override
                public void onClick(View view, int index) {
                    _model.onPressCallback(index, view);
                }

                @Override
                public void onLongClick(View view, int index) {
                    _model.onPressCallback(index, view);
                }
            });
    }

    /**
     * Unlike redraw, this hook leaves the view as it is.
     */
    @Override
    public void reloadData(int updateAnimationType) {

    }

    @Override
    public void reloadRow(int index) {

    }

    @Override
    public void updateRow(int index, JSONObject data) {

    }

    @Override
    public void updateProgressBar() {

    }
    /**
     * The header and footer are each configured only when the model supplies one.
     */
    public void configureHeaderAndFooter() {
        if ( _model == null ) return;

        if ( _model.headerModel() != null ) {
            configureHeader();
        }

        if ( _model.footerModel() != null ) {
            configureFooter();
        }
    }

    protected void configureHeader() {
        _header.configureHeader( this, _model.headerModel() );
        // When the header model reports it is not in use, the spacing view above the card is
        // hidden so no empty gap remains.
        if ( _model.headerModel().usesHeader() == false ) {
            View topSpacing = findViewById(R.id.before_section_spacing_card);
            topSpacing.setVisibility(GONE);
        }
    }

    protected void configureFooter() {
        _footer.configureFooter( this, _model.footerModel() );
        // Same rule as the header: an unused footer also hides the spacing below the card.
        if ( _model.footerModel().usesFooter() == false ) {
            View bottomSpacing = findViewById(R.id.after_section_spacing_card);
            bottomSpacing.setVisibility(GONE);
        }
    }

    @Override
    public void hideSeparator() {
        View separator = findViewById(R.id.separator);
        separator.setVisibility(GONE);
    }


    @Override
    public void hideLazyLoadingIndicator() {

    }

    @Override
    public void refreshIndicators() {

    }

    @Override
    public void setIndicatorState(JSONObject indicatorData) {

    }

    @Override
    public void setSelectionMode(String selectionMode) {

    }

    @Override
    public void redraw(JSONObject data) {
        // The data argument is not used; the chart array is read again from the model before the
        // adapter is rebuilt.
        _chartData = _model.getChartDataArray();
        try {
            setChartCardView();
        }
        catch( Exception e ){
            SharedLoggerManager.mdcError("Error in setting Chart Card in AnalyticCardCollection: ",e );
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged( newConfig );
        // Nothing much to do yet
    }

    // This method is called in Orientation change event,
    @Override
    public void updateLayoutForConfigChange() {
        // change for layout managers for grid view
        try {
            // Rebuilding lets setChartCardView reread the chart view's layout type and reset its
            // layout manager for the new configuration.
            setChartCardView();
        }
        catch( Exception e ){
            SharedLoggerManager.mdcError("Error in setting Chart Card in AnalyticCardCollection: ",e );
        }
    }
    @Override
    public void destroy() {
        // Every later use of _model depends on initialize having set it, so this view cannot be
        // reused after destroy without another initialize.
        _model = null; // Remove reference to the model

        if (_adapter != null ) {
            _adapter.destroy();
            _adapter = null;
        }
        if (_chartView != null ) {
            // Detaching the adapter and listener removes the chart view's references to the
            // adapter and to the listener, which calls back into the model.
            _chartView.setViewAdapter(null);
            _chartView.setItemClickListener(null);
            _chartView = null;
        }
        _chartData = null;

        _header = null;
        _footer = null;
    }

}

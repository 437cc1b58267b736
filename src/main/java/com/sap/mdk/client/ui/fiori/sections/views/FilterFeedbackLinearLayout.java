/*
 * Abstract layout base that adds a fast-filter bar to a section, taking the filter view and
 * divider from ids that subclasses can override. The options are built from the "Filters" array of
 * the sectioned table model, and every selection change is serialized and sent to the model's
 * callback through filterUpdated. _sectionedTableModel must be set before initializeFilters, which
 * is the only place the change listener is attached. updateFilters swaps the model and rebuilds
 * the options. An empty option list collapses the bar to zero height and hides the divider.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sap.cloud.mobile.fiori.listControls.FastFilterOption;
import com.sap.cloud.mobile.fiori.listControls.FastFilterView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.common.FastFilterOptionsGroup;
import com.sap.mdk.client.ui.fiori.common.FilterUtil;
import com.sap.mdk.client.ui.fiori.sections.models.SectionedTableModel;

import java.util.List;

import org.json.JSONArray;

public abstract class FilterFeedbackLinearLayout extends LinearLayout {

    private FastFilterView _fastFilterView;
    private View _fastFilterViewDividerView;
    private List<FastFilterOption> _fastFilterOptions;

    /**
     * Two layout param instances are shared across calls, one for a visible bar that wraps its
     * content and one for the collapsed bar with zero height.
     */
    private LinearLayout.LayoutParams _defaultLp = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    private LinearLayout.LayoutParams _zeroHeightLp = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, 0);

    protected SectionedTableModel _sectionedTableModel;

    public FilterFeedbackLinearLayout(Context context) {
        super(context);
    }

    public FilterFeedbackLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterFeedbackLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void initializeFilters() {
        _fastFilterView = findViewById(getFastFilterViewId());
        _fastFilterViewDividerView = findViewById(getFastFilterDividerViewId());
        
        // The listener is attached only when a callback exists, even though populating the options
        // alone does not need one.
        if( _fastFilterView != null && _sectionedTableModel!=null && _sectionedTableModel.filters()!=null && _sectionedTableModel.getCallback() != null) {
            _populateFilters();
            _fastFilterView.setValueChangeListener(new FastFilterView.ValueChangeListener() {
                @Override
                public void onValueChange(List<FastFilterOption> selected) {_filterUpdated(selected);
                }
            });
        }
    }

    /**
     * This only takes effect after initializeFilters has found the filter view, and otherwise
     * _populateFilters returns without doing anything.
     */
    public void updateFilters(SectionedTableModel _model) {
        _sectionedTableModel = _model;

        _populateFilters();
    }

    protected int getFastFilterViewId() {
        return R.id.section_fast_filter;
    }

    protected int getFastFilterDividerViewId() {
        return R.id.fast_filter_divider;
    }

    private void _populateFilters() {
        if( _fastFilterView != null && _sectionedTableModel!=null && _sectionedTableModel.filters()!=null) {
            FastFilterOptionsGroup fastFilterOptionsGroup = FilterUtil.getFastFilterOptionsFromFilterParams(_sectionedTableModel.filters().optJSONArray("Filters"));
            // The options must be stored before _filterUpdated runs below, because it builds its
            // options group from this field.
            _fastFilterOptions = fastFilterOptionsGroup.getFastFilterOptions();
            _fastFilterView.setFastFilterOptions(_fastFilterOptions);
            _fastFilterView.setValue(fastFilterOptionsGroup.getSelectedFastFilterOptions());

            // Options that come in already selected are reported to the callback right away, so
            // each populate with selections sends a filter update.
            if (fastFilterOptionsGroup.getSelectedFastFilterOptions().size()>0)
                _filterUpdated(fastFilterOptionsGroup.getSelectedFastFilterOptions());

            _fastFilterView.setAutoHideWhenNoSelection(false);
            if (_fastFilterOptions.size() > 0) {
                // Setup the fast filter view to the correct size
                if (_fastFilterView.getVisibility()!=VISIBLE) {
                    _fastFilterView.setVisibility(VISIBLE);
                }
                // Need to reset the layout params if it's 0 height from zero filters
                if (_fastFilterView.getLayoutParams().height!=LayoutParams.WRAP_CONTENT) {
                    _fastFilterView.setLayoutParams(_defaultLp);
                }
                // Setup the divider by _fastFilterViewDividerView
                if (_fastFilterViewDividerView!=null) {
                    if (_fastFilterViewDividerView.getVisibility()!=VISIBLE) {
                        _fastFilterViewDividerView.setVisibility(VISIBLE);
                    }
                }
            }
            else {
                // Setup the fast filter view to 0 height
                _fastFilterView.setLayoutParams(_zeroHeightLp);
                // Setup the divider by _fastFilterViewDividerView
                if (_fastFilterViewDividerView!=null) {
                    _fastFilterViewDividerView.setVisibility(GONE);
                }
            }
        }
    }

    private void _filterUpdated(List<FastFilterOption> selected) {
        // Without a model or a callback, selection changes are dropped silently.
        if (_sectionedTableModel!=null && _sectionedTableModel.getCallback() != null) {
            FastFilterOptionsGroup optionsGroup = new FastFilterOptionsGroup(_fastFilterOptions, selected);
            JSONArray serializedFilters = FilterUtil.getFilterArrayFromFastFilterOptions(optionsGroup, true);
            _sectionedTableModel.getCallback().filterUpdated(serializedFilters);
        }
    }

    /**
     * Returns null until filters have been populated at least once.
     */
    public List<FastFilterOption> getFastFilterOptions() {
        return _fastFilterOptions;
    }

    public FastFilterView getFastFilterView() { return _fastFilterView; }

    public void destroy() {
        _sectionedTableModel = null;

        if (_fastFilterView != null) {
            _fastFilterView.setValueChangeListener(null);
            _fastFilterView = null;
        }

        _fastFilterViewDividerView = null;

        // After destroy, the filter view is also null, so any later _populateFilters returns
        // before it reaches these cleared params.
        _defaultLp = null;
        _zeroHeightLp = null;
    }
}

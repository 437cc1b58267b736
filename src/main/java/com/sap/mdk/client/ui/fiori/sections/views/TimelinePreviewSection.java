/*
 * Shows a timeline preview section: a header, footer and progress bar around either an
 * empty-section list or a TimelinePreviewView filled from the model's items. initialize creates
 * the header and footer helpers, binds the model and builds the content. redraw rebuilds from the
 * same model and ignores its argument. The row and indicator callbacks of ISectionView do nothing
 * here, and destroy drops all references.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.timeline.TimelineCellData;
import com.sap.cloud.mobile.fiori.timeline.TimelinePreviewView;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.common.TimelineUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.EmptySectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.TimelinePreviewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TimelinePreviewSection extends LinearLayout implements ISectionView {
    TimelinePreviewModel _model;

    SectionHeader _header;
    SectionFooter _footer;
    ProgressBar _progressBar;
    TimelinePreviewView _timelinePreview;

    public TimelinePreviewSection(Context context) {
        super(context);
    }

    public TimelinePreviewSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void reloadData(int itemCount) {
    }

    @Override
    public void updateRow(int index, JSONObject itemData) {
    }

    @Override
    public void reloadRow(int index) {
    }

    @Override
    public void updateProgressBar() {
        // Returns early before initialize, or when the layout has no circular_indeterminate view;
        // otherwise visibility follows the model.
        if(_progressBar == null)
            return;

        if(_model.progressBarVisible())
            _progressBar.setVisibility(VISIBLE);
        else
            _progressBar.setVisibility(GONE);
    }

    @Override
    public void refreshIndicators() {
    }

    @Override
    public void setIndicatorState(JSONObject state) {
    }

    @Override
    public void initialize(BaseModel sectionModel) {
        // The helpers are created before configView, because configureHeader and configureFooter
        // skip their work while these are null.
        _header = new SectionHeader();
        _footer = new SectionFooter();

        _model = (TimelinePreviewModel)sectionModel;
        _progressBar = findViewById(R.id.circular_indeterminate);
        configView();
    }
    
    @Override
    public void redraw(JSONObject sectionDefinition){
        // The passed definition is not used; the view is rebuilt from the current model.
        configView();
    }

    @Override
    public void updateLayoutForConfigChange(){

    }


    @Override
    public void setSelectionMode(String selectionMode) {
    }

    /**
     * Registers this view on the model. Both content children start hidden, then exactly one is
     * shown: the empty-section RecyclerView or the timeline preview.
     */
    void configView(){
        _model.setView(this);

        configureHeaderAndFooter();

        RecyclerView emptySection = this.findViewById(R.id.empty_section);
        _timelinePreview = TimelinePreviewSection.this.findViewById(R.id.timeline_preview_section);

        emptySection.setVisibility(View.GONE);
        _timelinePreview.setVisibility(View.GONE);

        if (_model.hasEmptySection()) {
            emptySection.setVisibility(View.VISIBLE);

            EmptySectionAdapter emptySectionAdapter = new EmptySectionAdapter(_model);

            // A maximum of zero for view type 0 means views of that type are never kept in the
            // pool for reuse.
            emptySection.getRecycledViewPool().setMaxRecycledViews(0, 0);

            LayoutUtil.getInstance().configureRecyclerViewWithLayoutManager(emptySection, emptySectionAdapter, super.getContext(), _model);
        } else {
            // The preview's own button and title are turned off; the section's header and footer
            // are used instead.
            _timelinePreview.setShowButton(false);
            _timelinePreview.setShowTitle(false);
            _timelinePreview.setVisibility(View.VISIBLE);

            configureTimelinePreview();
        }
    }

    @Override
    public void hideSeparator(){
        View separator = this.findViewById(R.id.separator);
        if(separator != null)
            separator.setVisibility(View.GONE);
    }

    public void configureHeaderAndFooter(){
        // Nothing is configured without a model, and the header and footer only when the model
        // defines them.
        if(_model == null)
            return;

        if(_model.headerModel() != null)
            configureHeader();

        if(_model.footerModel() != null){
            configureFooter();
        }
    }

    /**
     * Returns false here, so configureHeader never hides the spacing before the section;
     * subclasses may override it.
     */
    protected boolean hidesBeforeSectionSpacingIfNoHeader() {
        return false;
    }

    /**
     * Returns false here, so configureFooter never hides the spacing after the section; subclasses
     * may override it.
     */
    protected boolean hidesAfterSectionSpacingIfNoFooter() {
        return false;
    }

    protected void configureHeader(){
        if(_header != null) {
            _header.configureHeader(this, _model.headerModel());

            if (hidesBeforeSectionSpacingIfNoHeader() && !_model.headerModel().usesHeader())
                this.findViewById(R.id.before_section_spacing).setVisibility(View.GONE);
        }
    }

    protected void configureFooter(){
        if(_footer != null && _model.footerModel() != null) {
            _footer.configureFooter(this, _model.footerModel());

            if (hidesAfterSectionSpacingIfNoFooter() && !_model.footerModel().usesFooter())
                this.findViewById(R.id.after_section_spacing).setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLazyLoadingIndicator() {
    }

    /**
     * Builds one cell for each index from 0 to maxItemCount minus 1, reading Headline, State and
     * Timestamp from each item. State Complete maps to DONE, Open to UPCOMING and End to END. Any
     * other value leaves the state the cell's constructor gave it. Example: maxItemCount 3 gives
     * three cells in item order. The time format is computed once, before the loop.
     */
    protected void configureTimelinePreview() {
        String timeFormat = TimelineUtil.initTimeFormat(super.getContext());
        List<TimelineCellData> timelineCellDataList = new ArrayList<>();
        int maxItemCount = _model.maxItemCount();
        for(int i=0; i < maxItemCount; i++){
            TimelineCellData cellData = new TimelineCellData(super.getContext());

            JSONObject jsonObject = _model.getItem(i);

            cellData.setHeadline(jsonObject.optString("Headline"));

            switch(jsonObject.optString("State")){
                case "Complete":
                    cellData.setState(TimelineCellView.TimelineCellState.DONE);
                    break;
                case "Open":
                    cellData.setState(TimelineCellView.TimelineCellState.UPCOMING);
                    break;
                case "End":
                    cellData.setState(TimelineCellView.TimelineCellState.END);
                    break;
            }

            cellData.setDueDate(TimelineUtil.parseTime(jsonObject.optString("Timestamp")));

            TimelineUtil.setTimestampType(true, cellData, _model.getTimestampType(), timeFormat);

            timelineCellDataList.add(cellData);
        }

        // The whole list replaces the preview's cells in one call after all cells are built.
        _timelinePreview.setCellList(_timelinePreview.getContext(), timelineCellDataList);
    }

    /**
     * Clear up any references/ caches, unregister any event listeners/ or event callbacks.
     */
    @Override
    public void destroy() {
        _model = null;
        _progressBar = null;
        _timelinePreview = null;
        _header = null;
        _footer = null;
    }
}

/*
 * Renders a timeline section. A model supplies JSON items, which are turned into timeline cells
 * and handed to a cell provider backing the TimelineView. When the model reports an empty section,
 * a separate RecyclerView shows the empty-section adapter instead. initialize must run first,
 * since it sets the model, header, footer and progress bar that configView and the later callbacks
 * read, and redraw reruns configView against the same model. Most other section callbacks do
 * nothing here, and destroy drops the references and detaches the adapter.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.timeline.TimelineCellData;
import com.sap.cloud.mobile.fiori.timeline.TimelineCellProvider;
import com.sap.cloud.mobile.fiori.timeline.TimelineItemTouchListener;
import com.sap.cloud.mobile.fiori.timeline.TimelineView;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.common.TimelineUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.EmptySectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.TimelineModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TimelineSection extends LinearLayout implements ISectionView {
    TimelineModel _model;
    TimelineView _timeline;
    /**
     * Created on the first configureTimeline call and then kept, so redraws reuse one adapter and
     * click listener and only replace its cell list.
     */
    TimelineCellProvider _provider;
    SectionHeader _header;
    SectionFooter _footer;
    ProgressBar _progressBar;

    public TimelineSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimelineSection(Context context) {
        super(context);
    }

    @Override
    public void initialize(BaseModel model) {
        _header = new SectionHeader();
        _footer = new SectionFooter();
        // The cast assumes the caller passes a TimelineModel, and it must happen before
        // configView, which reads _model throughout.
        _model = (TimelineModel) model;
        // Looked up once here; it stays null if the inflated layout has no such view, a case
        // updateProgressBar handles.
        _progressBar = findViewById(R.id.circular_indeterminate);
        configView();
    }

    void configView() {
        // Registers this view with the model so the model can call back into it, for example
        // through redraw or updateProgressBar.
        _model.setView(this);
        configureHeaderAndFooter();

        RecyclerView emptyTimelineView = this.findViewById(R.id.empty_section);
        _timeline = this.findViewById(R.id.timeline_section);

        // Exactly one of the two views ends up visible: either the empty-section list or the
        // timeline.
        if (_model.hasEmptySection()) {
            _timeline.setVisibility(View.GONE);
            emptyTimelineView.setVisibility(View.VISIBLE);
            EmptySectionAdapter adapter = new EmptySectionAdapter(_model);
            // A limit of zero recycled views for view type 0 means rows of that type are not
            // pooled for reuse and are recreated instead.
            emptyTimelineView.getRecycledViewPool().setMaxRecycledViews(0, 0);
            LayoutUtil.getInstance().configureRecyclerViewWithLayoutManager(emptyTimelineView, adapter, super.getContext(), _model);
        } else {
            _timeline.setVisibility(View.VISIBLE);
            emptyTimelineView.setVisibility(View.GONE);
            configureTimeline();
        }
    }

    @Override
    public void updateLayoutForConfigChange() {
        // do nothing
    }

    @Override
    public void hideSeparator() {
        View separator = this.findViewById(R.id.separator);
        if (separator != null) {
            separator.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshIndicators() {
        // do nothing - not for timeline
    }

    @Override
    public void hideLazyLoadingIndicator() {
        // do nothing
    }

    public void configureHeaderAndFooter() {
        if (_model == null)
            return;

        if (_model.headerModel() != null) {
            configureHeader();
        }
        if (_model.footerModel() != null) {
            configureFooter();
        }
    }

    /**
     * Both spacing hooks return false here, so configureHeader and configureFooter never hide the
     * spacing views in this class; being protected, they can be overridden.
     */
    protected boolean hidesBeforeSectionSpacingIfNoHeader() {
        return false;
    }
    protected boolean hidesAfterSectionSpacingIfNoFooter() {
        return false;
    }

    protected void configureHeader() {
        // _header is null only before initialize or after destroy.
        if (_header != null) {
            _header.configureHeader(this, _model.headerModel());
            if (hidesBeforeSectionSpacingIfNoHeader() && !_model.headerModel().usesHeader()) {
                View beforeSectionSpacing = this.findViewById(R.id.before_section_spacing);
                beforeSectionSpacing.setVisibility(View.GONE);
            }
        }
    }

    protected void configureFooter() {
        if (_footer != null && _model.footerModel() != null) {
            _footer.configureFooter(this, _model.footerModel());
            if (hidesAfterSectionSpacingIfNoFooter() && !_model.footerModel().usesFooter()) {
                View afterSectionSpacing = this.findViewById(R.id.after_section_spacing);
                afterSectionSpacing.setVisibility(View.GONE);
            }
        }
    }

    protected void configureTimeline() {
        // Read once per rebuild and applied to every cell's timestamp below.
        String timeFormat = TimelineUtil.initTimeFormat(super.getContext());

        if (_provider == null) {
            _provider = new TimelineCellProvider();
            _timeline.setAdapter(_provider);
            // Only card taps reach the model, which receives the tapped cell view; plain clicks
            // and long clicks are ignored.
            TimelineItemTouchListener.TimelineItemClickListener clickListener = new TimelineItemTouchListener.TimelineItemClickListener() {
                @Override
                public void onCardClick(View card, int position) {
                    _model.onPress((TimelineCellView) card);
                }

                @Override
                public void onClick(View view, int position) {
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            };
            _timeline.setClickListener(clickListener);
        }

        // A fresh list is built on every call from the model's current items, so the provider
        // receives a full replacement rather than an appended copy.
        List<TimelineCellData> uiItems = new ArrayList<TimelineCellData>();
        int size = _model.size();
        String state;

        for (int i = 0; i < size; i++) {
            TimelineCellData ui = new TimelineCellData(super.getContext());
            JSONObject jsonObject = _model.getItem(i);
            ui.setHeadline(jsonObject.optString("Headline"));
            // optString yields an empty string for a missing key, so an item with no State falls
            // to the default branch and keeps whatever state TimelineCellData starts with.
            state = jsonObject.optString("State");
            switch (state) {
                case "Start":
                    ui.setState(TimelineCellView.TimelineCellState.START);
                    break;
                // Only Open and Complete items carry Subhead and Attribute; Start and End items
                // show just the headline and timestamp.
                case "Open":
                    ui.setState(TimelineCellView.TimelineCellState.UPCOMING);
                    ui.setDescription(jsonObject.optString("Subhead"));
                    ui.setAttribute(jsonObject.optString("Attribute"));
                    break;
                case "Complete":
                    ui.setState(TimelineCellView.TimelineCellState.DONE);
                    ui.setDescription(jsonObject.optString("Subhead"));
                    ui.setAttribute(jsonObject.optString("Attribute"));
                    break;
                case "End":
                    ui.setState(TimelineCellView.TimelineCellState.END);
                    break;
                default:
                    break;
            }
            // The timestamp is set for every item whatever its state, then formatted according to
            // the model's timestamp type.
            ui.setDueDate(TimelineUtil.parseTime(jsonObject.optString("Timestamp")));
            TimelineUtil.setTimestampType(false, ui, _model.getTimestampType(), timeFormat);
            uiItems.add(ui);
        }

        _provider.setCellList(super.getContext(), uiItems);
    }

    @Override
    public void reloadData(int section) {
        // do nothing
    }

    @Override
    public void reloadRow(int row) {
        // do nothing
    }

    @Override
    public void updateRow(int row, JSONObject data) {
        // do nothing
    }

    @Override
    public void updateProgressBar() {
        // Null before initialize, after destroy, or when the layout lacks the indicator view.
        if (_progressBar == null)
            return;

        if (_model.progressBarVisible()) {
            _progressBar.setVisibility(View.VISIBLE);
        } else {
            _progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIndicatorState(JSONObject data) {
        // do nothing
    }

    @Override
    public void setSelectionMode(String mode) {
        // do nothing
    }

    @Override
    public void redraw(JSONObject data) {
        // Rebuilds the whole section from the model's current data, including the choice between
        // the empty view and the populated timeline.
        configView();
        _timeline.scrollBy(0, 0);
    }

    @Override
    public void destroy() {
        _model = null;
        _progressBar = null;
        if (_timeline != null) {
            // Detaching the adapter releases the provider from the RecyclerView before the
            // references are dropped.
            _timeline.setAdapter(null);
            _timeline = null;
        }
        _provider = null;
        _header = null;
        _footer = null;
    }
}

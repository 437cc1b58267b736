/*
 * Shows a section as a Fiori data table, or as an empty-section list when the model reports no
 * content, switching visibility and height between the two in configureView. initialize or redraw
 * always configures the header, footer, search and view before building the table. The adapter is
 * created once in setupDataTable and reused afterwards. Adapter positions are one higher than data
 * indexes because position 0 is the table's header row. reloadData and updateRow assume that
 * initialize has already built the adapter.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.common.FioriItemClickListener;
import com.sap.cloud.mobile.fiori.object.DataTableView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.DataTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.EmptySectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.DataTableModel;
import com.sap.mdk.client.ui.fiori.sections.models.SectionedTableModel;

import org.json.JSONObject;

public class DataTableSection extends BaseCollectionSection{

    DataTableModel _dataTableModel;
    DataTableView _dataTableView;
    DataTableAdapter _dataTableAdapter;

    /**
     * Defaults to paged, and setupDataTable copies it into the adapter, so setIsPagedSection must
     * run before that call to have any effect on the adapter.
     */
    boolean _isPagedSection = true;

    public DataTableSection(Context context) {
        super(context);
    }

    public DataTableSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel baseModel) {
        // Returns no adapter because this section builds its own DataTableAdapter in
        // setupDataTable instead of through the base class factory.
        return null;
    }

    @Override
    public void initialize(BaseModel model) {
        initialize(model, null);
    }

    @Override
    public void initialize(BaseModel model, SectionedTableModel sectionedTableModel) {
        // Header and footer helpers must exist before configureHeaderAndFooter, which calls
        // configureHeader and configureFooter on them.
        _header = new SectionHeader();
        _footer = new SectionFooter();

        _dataTableModel = (DataTableModel) model;
        // Both the typed model and the table view must be assigned before configureView, which
        // reads both of them.
        _dataTableView = findViewById(R.id.dataTable);

        _model = model;
        _model.setView(this);
        _sectionedTableModel = sectionedTableModel;

        configureHeaderAndFooter();
        configureSearch(true);
        configureView();
        // A section that starts out empty gets no table adapter here, and redraw creates one later
        // once data arrives.
        if (model.hasEmptySection()) {
            configureEmptySection();
        }
        else {
            setupDataTable();
        }
    }

    void configureEmptySection() {
        EmptySectionAdapter adapter = new EmptySectionAdapter(_model);
        RecyclerView _emptySectionView = findViewById(R.id.empty_section);

        // Setting the pool limit for view type 0 to zero disables recycling, so every
        // empty-section row gets a newly created holder.
        _emptySectionView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        LayoutUtil.getInstance().configureRecyclerViewWithLayoutManager(_emptySectionView, adapter, getContext(), _model);
    }

    void setupDataTable() {
        _dataTableModel.setView(this);

        // Sticky mode and the separator both follow the same model flag, so a sticky column always
        // comes with a separator.
        _dataTableView.setStickyMode(_dataTableModel.stickyColumnEnabled());
        _dataTableView.setShowSeparator(_dataTableModel.stickyColumnEnabled());
        _dataTableView.setEditMode(_dataTableModel.getEditMode());
        _dataTableView.setShowItemDecoration(_dataTableModel.controlSeparator());
        _dataTableView.setShowChevron(false);

        // setup adapter
        _dataTableAdapter = new DataTableAdapter(_dataTableModel, _dataTableModel.getCallback());
        _dataTableAdapter.isPagedSection = _isPagedSection;

        FioriItemClickListener clickListener = new FioriItemClickListener() {
            @Override
            public void onClick(View view, int i) {
                // Do not fire a table control click on the header row (i : 0). 
                // This is by default the table control header layout. 
                if (i != 0 && !_dataTableModel.getEditMode()) {
                    // Subtracting one turns the adapter position into a data row index, so tapping
                    // position 3 reports row 2 to the callback.
                    _dataTableAdapter.callback.onPress(i - 1, view);
                }
            }

            @Override
            public void onLongClick(View view, int i) { }
        };

        _dataTableView.setClickListener(clickListener);
        _dataTableView.setAdapter(_dataTableAdapter);
    }

    @Override
    public void hideSeparator() {
        View separatorView = findViewById(R.id.separator);
        if (separatorView != null)
            separatorView.setVisibility(View.GONE);
    }

    /**
     * Besides the adapter flag, this value controls whether configureView resizes the section at
     * all, because only non-paged sections change height.
     */
    public void setIsPagedSection(boolean b) {
        _isPagedSection = b;
    }

    @Override
    protected void configureHeader() {
        _header.configureHeader(this, _dataTableModel.headerModel());
        // if the header in section view is not used, hide the spacing above the header
        if (hidesBeforeSectionSpacingIfNoHeader() && !_dataTableModel.headerModel().usesHeader()) {
            View beforeSectionSpacing = this.findViewById(R.id.before_section_spacing);
            beforeSectionSpacing.setVisibility(View.GONE);
        }
    }

    @Override
    protected void configureFooter() {
        // When the model has no footer model, the footer and its spacing are left untouched.
        if (_dataTableModel.footerModel() != null) {
            _footer.configureFooter(this, _dataTableModel.footerModel());
            if (hidesAfterSectionSpacingIfNoFooter() && !_dataTableModel.footerModel().usesFooter()) {
                View afterSectionSpacing = this.findViewById(R.id.after_section_spacing);
                afterSectionSpacing.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void redraw(JSONObject data) {
        // The new JSON goes into the model first, so the redraw below reads the updated empty
        // state and item count.
        _dataTableModel.setData(data);
        redraw();
    }

    @Override
    public void redraw() {
        configureHeaderAndFooter();
        configureSearch(false);
        configureView();
        if (_dataTableModel.hasEmptySection()) {
            configureEmptySection();
        } else {
            // A table that was empty at initialize has no adapter yet, so the first redraw with
            // content builds it here.
            if (_dataTableAdapter == null) {
                setupDataTable();
            } else {
                 _dataTableAdapter.reset();
                _dataTableView.setShowChevron(true);
                // Edit mode is cleared first and turned back on only when the model asks for it,
                // so a table that leaves edit mode ends up with it off.
                _dataTableView.setEditMode(false);
                _dataTableView.setShowChevron(false);
                if (_dataTableModel.getEditMode()) {
                   _dataTableView.setEditMode(_dataTableModel.getEditMode());
                }
                _dataTableView.setStickyMode(_dataTableModel.stickyColumnEnabled());
                _dataTableView.setShowSeparator(_dataTableModel.stickyColumnEnabled());
                // maxItemCount already includes the header row, as described in reloadData.
                _dataTableAdapter.setItemCount(_dataTableModel.maxItemCount());
                // The change notification is posted to the view's message queue, and the null
                // check covers a destroy that runs before the posted task.
                post(() -> {
                    if (_dataTableAdapter != null) {
                        _dataTableAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Reload change of data
     */
    @Override
    public void reloadData(int count) {
        // The count excludes the header row: 10 data rows give an item count of 11.
        // The model stores the data row count; its maxItemCount() adds the header row.
        int size = count + 1;
        _dataTableModel.setMaxItemCount(count);
        _dataTableAdapter.setItemCount(size);
        // Marks the load-more request as done so that the adapter can ask for the next page.
        _dataTableAdapter.loadMoreItemsFinished = true;
        post(() -> {
            if (_dataTableAdapter != null) {
                _dataTableAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void reloadRow(int count) { }

    @Override
    public void updateLayoutForConfigChange() {
        if(_dataTableAdapter != null) {
            // Deferred like the other adapter updates, and checked again inside because destroy
            // can clear the adapter before the task runs.
            post(() -> {
                if (_dataTableAdapter != null) {
                    _dataTableAdapter.updateLayoutForConfigChange();
                }
            });
        }
    }

    @Override
    public void updateRow(int i, JSONObject jsonObject) {
        // Adding one skips the header row, so data row 0 refreshes adapter position 1 and the JSON
        // is passed as the change payload.
        _dataTableAdapter.notifyItemChanged(i+1, jsonObject);
    }

    @Override
    public void destroy() {
        super.destroy();

        if (_dataTableView != null) {
            // The adapter and listener are detached from the view before the references are
            // dropped, and later posted tasks then see a null adapter and do nothing.
            _dataTableView.setAdapter(null);
            _dataTableView.setClickListener(null);
            _dataTableView = null;
        }

        if (_dataTableAdapter != null) {
            _dataTableAdapter.destroy();
            _dataTableAdapter = null;
        }
        _dataTableModel = null;
    }

    @Override
    public void hideLazyLoadingIndicator() {
    }

    void configureView() {
        RecyclerView _emptySectionView = findViewById(R.id.empty_section);
        if (_dataTableModel.hasEmptySection()) {
            // The empty list wraps its content, while the table fills its parent, and either
            // height is applied only to non-paged sections.
            setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            _dataTableView.setVisibility(View.GONE);
            _emptySectionView.setVisibility(View.VISIBLE);
        }
        else {
            setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
            _dataTableView.setVisibility(View.VISIBLE);
            _emptySectionView.setVisibility(View.GONE);
        }
    }

    /**
     * An int overload that is separate from View.setLayoutParams and only changes the height,
     * writing it back only when it differs so no layout is requested for nothing.
     */
    void setLayoutParams(int height) {
        if (!_isPagedSection) {
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            if (layoutParams.height != height) {
                layoutParams.height = height;
                this.setLayoutParams(layoutParams);
            }
        }
    }

}

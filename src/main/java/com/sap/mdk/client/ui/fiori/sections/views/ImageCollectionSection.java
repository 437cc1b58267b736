/*
 * Displays a section's images either as a CollectionView or, when the model reports an empty
 * section, as a separate RecyclerView filled by an EmptySectionAdapter. initialize must run first:
 * it creates the header and footer helpers, casts and links the model, looks up both child views
 * and then calls configureView. configureView shows one of the two children and hides the other.
 * It reuses a single image adapter across redraws and picks the collection layout from the model's
 * layout type string. redraw reruns configureView and posts a data-set refresh, while destroy
 * detaches the adapter and drops every reference.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.object.CollectionView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.EmptySectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.ImageCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ImageCollectionModel;

import org.json.JSONObject;

public class ImageCollectionSection extends LinearLayout implements ISectionView {

    CollectionView _collectionView;
    RecyclerView _emptySectionContainer;
    ImageCollectionSectionAdapter _adapter;
    SectionHeader _header;
    SectionFooter _footer;
    ImageCollectionModel _model;
    /**
     * Set only through isInTestMode(), and read in initialize to forward test mode to the header,
     * so it must be set before initialize runs.
     */
    private Boolean _isInTestMode = false;

    public ImageCollectionSection(Context context) {
        super(context);
    }

    public ImageCollectionSection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCollectionSection(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setIndicatorState(JSONObject indicatorInfo) {
    }

    @Override
    public void refreshIndicators() {
    }

    @Override
    public void updateProgressBar() {
    }

    @Override
    public void hideSeparator() {
        // Requires a view with id separator in this section's layout; findViewById returns null
        // when there is none.
        View separatorView = findViewById(R.id.separator);
        separatorView.setVisibility(GONE);
    }

    /**
     * Overridable hooks; returning true here lets configureHeader and configureFooter hide the
     * spacing views when the header or footer model says it is not used.
     */
    protected boolean hidesBeforeSectionSpacingIfNoHeader() {
        return true;
    }

    protected boolean hidesAfterSectionSpacingIfNoHeader() {
        return true;
    }

    public void configureHeaderAndFooter() {
        // There is nothing to configure before initialize or after destroy, when _model is null.
        if (_model == null)
            return;
        if (_model.headerModel() != null)
            configureHeader();
        if (_model.footerModel() != null)
            configureFooter();
    }

    protected void configureHeader() {
        // The CollectionView's built-in header is always hidden; header content comes from
        // SectionHeader.configureHeader applied to this section view.
        _collectionView.getHeaderView().setVisibility(GONE);
        if (_header != null) {
            _header.configureHeader(this, _model.headerModel());
            // headerModel() is non-null here because configureHeaderAndFooter checks it before
            // calling this method.
            if (hidesBeforeSectionSpacingIfNoHeader() && !_model.headerModel().usesHeader()) {
                findViewById(R.id.before_section_spacing).setVisibility(GONE);
            }
        }
    }

    protected void configureFooter() {
        _collectionView.getFooterView().setVisibility(GONE);
        if (_footer != null) {
            _footer.configureFooter(this, _model.footerModel());
            // The footer spacing uses the same "IfNoHeader" hook, but its condition is usesFooter
            // on the footer model.
            if (hidesAfterSectionSpacingIfNoHeader() && !_model.footerModel().usesFooter()) {
                findViewById(R.id.after_section_spacing).setVisibility(GONE);
            }
        }
    }

    void configureLayoutType() {
        // getLayoutType must be non-null. Matching ignores case: "Vertical" gives GRID,
        // "HorizontalFit" gives a non-scrollable linear layout, and any other value, for example
        // "Horizontal", falls through to LINEAR.
        String layoutType = _model.getLayoutType();
        if (layoutType.equalsIgnoreCase("Vertical")) {
            _collectionView.setCollectionLayoutType(CollectionView.LayoutType.GRID);
            _collectionView.removeRecycleOnMeasurementChange(true);
        } else if(layoutType.equalsIgnoreCase("HorizontalFit")) {
            _collectionView.setCollectionLayoutType(CollectionView.LayoutType.LINEAR_NON_SCROLLABLE);
        } else {
            _collectionView.setCollectionLayoutType(CollectionView.LayoutType.LINEAR);
        }
    }

    void configureView() {
        configureHeaderAndFooter();
        // The empty branch leaves _adapter alone, so an adapter created by an earlier non-empty
        // pass is kept for when the section refills.
        if (_model.hasEmptySection()) {
            _collectionView.setVisibility(View.GONE);
            _emptySectionContainer.setVisibility(View.VISIBLE);
            EmptySectionAdapter adapter = new EmptySectionAdapter(_model);
            // A pool limit of zero for view type 0 means empty-section rows of that type are not
            // kept for reuse and are created anew.
            _emptySectionContainer.getRecycledViewPool().setMaxRecycledViews(0,0);
            LayoutUtil.getInstance().configureRecyclerViewWithLayoutManager(_emptySectionContainer, adapter, super.getContext(), _model);
        } else {
            _emptySectionContainer.setVisibility(View.GONE);
            _collectionView.setVisibility(View.VISIBLE);
            // The adapter is created once and attached; later passes only update it with the
            // model, so the CollectionView keeps the same adapter instance.
            if (_adapter == null) {
                _adapter = new ImageCollectionSectionAdapter(_model);
                _collectionView.setCollectionViewAdapter(_adapter);
            } else {
                _adapter.updateAdapter(_model);
            }
            // The layout type is reapplied on every non-empty pass, so a changed layout type takes
            // effect on redraw.
            configureLayoutType();
        }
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

    /**
     * This is a setter despite its name: it switches test mode on and returns nothing.
     */
    public void isInTestMode() {
        _isInTestMode = true;
    }

    @Override
    public void hideLazyLoadingIndicator() {

    }


    @Override
    public void updateLayoutForConfigChange() {
    }

    @Override
    public void updateRow(int row, JSONObject data) {
    }

    @Override
    public void initialize(BaseModel data) {
        // Header and footer helpers must exist, with test mode already forwarded, before
        // configureView uses them.
        _header = new SectionHeader();
        _footer = new SectionFooter();
        if (_isInTestMode) {
            _header.isInTestMode();
        }
        // data must be an ImageCollectionModel, or the cast throws ClassCastException. Both child
        // views are looked up before configureView, which dereferences them.
        _model = (ImageCollectionModel)data;
        _model.setView(this);
        _collectionView = findViewById(R.id.collectionView);
        _emptySectionContainer = findViewById(R.id.empty_section);
        configureView();
    }

    @Override
    public void redraw(JSONObject data) {
        configureView();
        // notifyDataSetChanged is posted to the view's message queue, so it runs after this
        // configureView pass. _adapter is still null if only the empty section has been shown so
        // far.
        post(() -> {
            if (_adapter != null) {
                _adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void destroy() {
        _model = null;
        _header = null;
        _footer = null;
        if (_collectionView != null) {
            // The adapter is detached from the CollectionView before it is destroyed. After
            // destroy, _model is null, so initialize has to run again before redraw.
            _collectionView.setCollectionViewAdapter(null);
            _collectionView = null;
        }
        if (_adapter != null) {
            _adapter.destroy();
            _adapter = null;
        }
    }
}

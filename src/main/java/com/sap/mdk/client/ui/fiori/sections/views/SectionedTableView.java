/*
 * Shows a page's sections as the items of a vertical RecyclerView backed by SectionedTableAdapter,
 * with an optional persistent search bar. SectionedTable inflates this view and calls initialize,
 * which builds the adapter, sets up search from the searchable sections and attaches scroll
 * listeners. Later redraw, focus and configuration-change calls go through that adapter and
 * RecyclerView. One listener asks the last visible collection or table section to load more items
 * at the bottom of the list. When the first section is an object header, a second listener tells
 * that header whether the list has scrolled past it.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.common.FocusUtil;
import com.sap.mdk.client.ui.fiori.common.MDKCollectionsSearchView;
import com.sap.mdk.client.ui.fiori.sections.ISearchable;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionPagingAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.SectionedTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableSearchModel;
import com.sap.mdk.client.ui.fiori.sections.models.FormCellSectionModel;
import com.sap.mdk.client.ui.fiori.sections.models.ObjectCollectionModel;
import com.sap.mdk.client.ui.fiori.sections.models.SectionedTableModel;

import java.util.ArrayList;
import java.util.List;

public class SectionedTableView extends FilterFeedbackLinearLayout {
    private SectionedTableAdapter _adapter;
    private RecyclerView _container;
    private MDKCollectionsSearchView _searchView;
    /**
     * Kept so setDefaultScrollListener can remove the previous listener before adding a new one.
     */
    protected RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Last elevation state reported to the header. It is set and read only when the first section
     * is an object header.
     */
    private Boolean _actionBarElevated;

    public SectionedTableView(Context context) {
        super(context);
    }

    public SectionedTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionedTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the shared table model in the inherited field, then builds the list.
     */
    public void initialize(BaseModel[] sections, Context context, SectionedTableModel sectionedTableModel){
        _sectionedTableModel = sectionedTableModel;

        initialize(sections, context);
    }

    /**
     * Needs R.id.st_recycle_view in the inflated layout. The adapter is created first, then wired
     * to the RecyclerView with a vertical LinearLayoutManager.
     */
    public void initialize(BaseModel[] sections, Context context){
        _adapter = new SectionedTableAdapter(sections);

        configureSearch(sections);

        _container = (RecyclerView) this.findViewById(R.id.st_recycle_view);

        // Tells RecyclerView that adapter changes do not alter its own size, so it need not
        // re-measure itself on each change.
        _container.setHasFixedSize(true);
        _container.setLayoutManager(new LinearLayoutManager(context));

        _container.setAdapter(_adapter);

        setDefaultScrollListener(_container, sections);

        // Only an object header in first position gets the elevation listener, and it starts in
        // the not-elevated state.
        if(sections.length > 0 && sections[0].sectionType() == SectionType.OBJECT_HEADER){
            _container.addOnScrollListener(toggleActionBarElevationWithScrolling(sections[0]));
            _actionBarElevated = false;
        }
    }

    /**
     * Works only in layouts that contain R.id.st_search. The bar gets the scan icon and a grey
     * close button. It is hidden when no section has search enabled, or when the first searchable
     * section is not in persistent mode; only that first section's mode decides. Otherwise it is
     * initialized with all searchable sections.
     */
    private void configureSearch(BaseModel[] sections) {
        _searchView = (MDKCollectionsSearchView) this.findViewById(R.id.st_search);

        if (_searchView != null){
            Drawable scanDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_scan_24dp, this.getContext().getTheme());
            _searchView.setScanIcon(scanDrawable);

            ImageView closeIcon = _searchView.findViewById(com.sap.cloud.mobile.fiori.R.id.search_close_btn);
            if(closeIcon != null)
                closeIcon.setColorFilter(this.getContext().getColor(com.sap.cloud.mobile.fiori.R.color.buttonGrey), PorterDuff.Mode.SRC_ATOP);

            List<ISearchable> searchables = getSearchableSections(sections);

            if(searchables == null){
                _searchView.setVisibility(View.GONE);
            }
            else if(!searchables.get(0).isPersistentSearchMode()){
                _searchView.setVisibility(View.GONE);
            }
            else{
                ISearchable[] searchablesArray = new ISearchable[searchables.size()];
                searchablesArray = searchables.toArray(searchablesArray);
                _searchView.initialize(searchables.toArray(searchablesArray));
            }
        }
    }

    /**
     * Collects, in section order, table search models and object collections that have search
     * enabled. It returns null rather than an empty list when there are none, and configureSearch
     * tests for that null.
     */
    private List<ISearchable> getSearchableSections(BaseModel[] sections){
        List<ISearchable> searchables = null;

        for (BaseModel section : sections) {
            if ((section instanceof BaseTableSearchModel && ((BaseTableSearchModel) section).isSearchEnabled()) ||
                    (section instanceof ObjectCollectionModel && ((ObjectCollectionModel) section).isSearchEnabled())) {
                if(searchables == null) {
                    searchables = new ArrayList<>();
                }

                searchables.add((ISearchable) section);
            }
        }

        return searchables;
    }


    /**
     * Only the adapter content is refreshed; the search bar and the scroll listeners from
     * initialize stay as they were.
     */
    public void redraw(BaseModel[] sections){
        _adapter.redraw(sections);
    }

    /**
     * Scrolls the list so the section's item gets laid out. The focus call is posted to run on a
     * later UI-thread pass, after the scroll request.
     */
    public void setFocus(FormCellSectionModel formCellSectionModel, int rowIndex, int cursorPosition){
        RecyclerView cardTableView = this.findViewById(R.id.st_recycle_view);

        cardTableView.scrollToPosition(_adapter.getItemIndex(formCellSectionModel));

        cardTableView.post(() -> formCellSectionModel.setFocus(rowIndex, cursorPosition));
    }

    @Override
    public void clearFocus(){
        RecyclerView cardTableView = this.findViewById(R.id.st_recycle_view);

        FocusUtil.clearFocus(cardTableView);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);

        // Sections in the adapter are told after the default handling has run.
        _adapter.notifySectionsOfConfigChange();
    }

    /**
     * Removing the current listener first keeps repeated calls from stacking listeners on the same
     * RecyclerView.
     */
    protected void setDefaultScrollListener(RecyclerView collectionView, BaseModel[] sections) {

        // remove the scrollListener before setting a new one
        collectionView.removeOnScrollListener(mOnScrollListener);

        mOnScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the bottom has been reached.
                if (!recyclerView.canScrollVertically(1)) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int index = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    View view = recyclerView.getLayoutManager().findViewByPosition(index);

                    // Paging is requested only when the last visible item is an object table,
                    // contact table, grid table or object collection section, and its inner
                    // RecyclerView uses a paging adapter.
                    if(view != null && (view instanceof ObjectTableSection || view instanceof ContactTableSection || view instanceof GridTableSection || view instanceof ObjectCollectionSection)) {
                        RecyclerView lastSection = ((BaseCollectionSection)view)._container;
                        if (lastSection.getAdapter() instanceof BaseCollectionSectionPagingAdapter)
                            ((BaseCollectionSectionPagingAdapter)lastSection.getAdapter()).loadMoreItems(lastSection);
                    }
                }
            }
        };

        collectionView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Treats the list as scrolled whenever item 0 is not the first visible item. Example:
     * scrolling until item 1 is first gives true, which differs from the stored false, so the
     * header is told once; later scrolls in the same state send nothing. Scrolls with dy 0 are
     * ignored.
     */
    private RecyclerView.OnScrollListener toggleActionBarElevationWithScrolling(BaseModel section){
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(dy != 0){
                    Boolean scrolled;

                    if(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0){
                        scrolled = false;
                    } else {
                        scrolled = true;
                    }

                    if(_actionBarElevated.booleanValue() != scrolled){
                        _actionBarElevated = scrolled;

                        section.callUpdateActionBarElevation(scrolled);
                    }
                }
            }
        };
    }

    /**
     * Clear up any references/ caches, unregister any event listeners/ or event callbacks.
     */
    @Override
    public void destroy(){

        // The adapter, layout manager and every scroll listener are detached before the
        // RecyclerView reference is dropped. Null checks make a second call do nothing.
        if(_container != null) {
            _container.setAdapter(null);
            _container.setLayoutManager(null);
            _container.clearOnScrollListeners();
            _container = null;
        }

        if(_adapter != null) {
            _adapter.destroy();
            _adapter = null;
        }

        if(_searchView != null) {
            _searchView.destroy();
            _searchView = null;
        }

        mOnScrollListener = null;
    }

}

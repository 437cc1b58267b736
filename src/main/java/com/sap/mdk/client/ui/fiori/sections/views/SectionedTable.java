/*
 * Builds and maintains the root LinearLayout for a page's sections, and picks one of two layouts.
 * If the array holds one full-page collection or table, that single section view is inflated and
 * placed directly in the layout. Otherwise all sections go into one inflated SectionedTableView.
 * Both paths share one SectionedTableModel that holds the filters and the action callback. Redraw,
 * focus, filter updates and destroy all reach the shown view through the layout's first child, so
 * create must run before any of them.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.CommonUtil;
import com.sap.mdk.client.ui.fiori.sections.ISectionedTableCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableModel;
import com.sap.mdk.client.ui.fiori.sections.models.FormCellSectionModel;
import com.sap.mdk.client.ui.fiori.sections.models.ObjectCollectionModel;
import com.sap.mdk.client.ui.fiori.sections.models.SectionedTableModel;
import com.sap.mdk.client.ui.fiorijc.sections.models.ObjectCardCollectionModel;

import org.json.JSONObject;

/**
 * Owns the root layout and the shared table model for one page; the methods below assume create
 * has already set both.
 */
public class SectionedTable {
    /**
     * A new instance is made on each create call and passed to every section view built here;
     * destroy nulls it.
     */
    SectionedTableModel _model;
    /**
     * Root view returned by create. Both configure methods remove all views before adding one, so
     * it holds at most one child: either a paged section or a SectionedTableView. Later calls read
     * that child back with getChildAt(0).
     */
    LinearLayout _layout;
    /**
     * Set to true only when create picks the paged layout; otherwise it stays null.
     */
    Boolean _isPagedSection;

    public SectionedTable(){
    }

    public View create(BaseModel[] sections, Context context, ViewGroup parentView, JSONObject filters, ISectionedTableCallback actionsListener){

        CommonUtil.forceLightUIModeCheck(context);

        _layout = new LinearLayout(context);
        // Fills the parent in both directions, whichever child is added later.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        _layout.setLayoutParams(layoutParams);

        // The same instance is handed to whichever view is built below, so updateFilters changes
        // later reach that view through it.
        _model = new SectionedTableModel(filters, actionsListener);

        // isPagedSection may clear full-page flags on card collections when there are several
        // sections, so it runs before the sections reach any view.
        if(isPagedSection(sections)){
            _isPagedSection = true;
            configureLayoutWithPagedSection(sections[0], parentView);
        }
        else{
            configureLayoutWithSectionedTableView(sections, context, parentView);
        }


        return _layout;
    }

    public void updateFilters(JSONObject dirtyFilters) {
        _updateFilters(dirtyFilters);
    }

    /**
     * Used by redraw to clear focus on a leading form cell section; returns false for an empty
     * array.
     */
    boolean isFormCellSectionInFirst(BaseModel[] sections){
        return sections.length > 0 && sections[0].sectionType() == SectionType.FORMCELL_SECTION;
    }

    /**
     * Returns true only for a one-element array whose section is an object collection, card
     * collection, or one of the four table types, and has isFullPageList set. With any other count
     * it returns false, including for an empty array. When there are several sections, each card
     * collection flagged full-page is reset in place, which changes the caller's models. Example:
     * [CardCollection(fullPage)] returns true, while [Header, CardCollection(fullPage)] returns
     * false and leaves the card with fullPage false.
     */
    boolean isPagedSection(BaseModel[] sections){
        if(sections.length == 1) {
            switch (sections[0].sectionType()) {
                case OBJECT_COLLECTION:
                    if (((ObjectCollectionModel) sections[0]).isFullPageList())
                        return true;
                    break;
                case OBJECT_CARD_COLLECTION:
                    if (((ObjectCardCollectionModel) sections[0]).isFullPageList())
                        return true;
                    break;
                case OBJECT_TABLE:
                case DATA_TABLE:
                case GRID_TABLE:
                case CONTACT_TABLE:
                    if (((BaseTableModel) sections[0]).isFullPageList())
                        return true;
                    break;
                // Other types, such as headers or form cells, are never paged.
                default:
                    return false;
            }
        }
        else {
            for (BaseModel sectionModel : sections) {
                if (sectionModel.sectionType() == SectionType.OBJECT_CARD_COLLECTION) {
                    ObjectCardCollectionModel ocMode = (ObjectCardCollectionModel) sectionModel;
                    if(ocMode.isFullPageList()) {
                        ocMode.setFullPageList(false);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Replaces the layout content with one standalone section view. The view is inflated from the
     * layout resource that matches the section type, without being attached to parentView. It is
     * then made searchable, set to fire configuration changes, bound to its model and the shared
     * model, given its filters, and has its separator hidden, in that order.
     */
    void configureLayoutWithPagedSection(BaseModel sectionModel, ViewGroup parentView){
        _layout.removeAllViews();

        BaseCollectionSection section;
        LayoutInflater layoutInflater = LayoutInflater.from(parentView.getContext());
        switch (sectionModel.sectionType()){
            case OBJECT_COLLECTION:
                section = (BaseCollectionSection) layoutInflater.inflate(R.layout.object_collection_section, parentView, false);
                break;
            case OBJECT_CARD_COLLECTION:
                section = (BaseCollectionSection)layoutInflater.inflate(R.layout.object_card_collection_section, parentView ,false);
                break;
            case OBJECT_TABLE:
                section = (BaseCollectionSection)layoutInflater.inflate(R.layout.object_table_section, parentView ,false);
                break;
            case DATA_TABLE:
                // The data table has its own branch with the same setup sequence, and it returns
                // before the shared code below.
                DataTableSection dataTableSection = (DataTableSection) layoutInflater.inflate(R.layout.data_table_section, parentView ,false);
                dataTableSection.makeSearchable();
                dataTableSection.makeFireConfigurationChanged();
                dataTableSection.initialize(sectionModel, _model);
                dataTableSection.initializeFilters();

                dataTableSection.hideSeparator();

                _layout.addView(dataTableSection);
                return;
            case GRID_TABLE:
                section = (BaseCollectionSection)layoutInflater.inflate(R.layout.grid_table_section, parentView, false);
                break;
            case CONTACT_TABLE:
                section = (BaseCollectionSection)layoutInflater.inflate(R.layout.contact_table_section, parentView ,false);
                break;
            default:
                // Unsupported types leave the layout empty, since all views were removed above.
                return;

        }


        section.makeSearchable();
        section.makeFireConfigurationChanged();
        section.initialize(sectionModel, _model);
        section.initializeFilters();

        section.hideSeparator();

        _layout.addView(section);
    }


    /**
     * Puts all sections into one SectionedTableView. When the only section is an object, profile
     * or KPI header, the root layout gets elevation. The section_elevation value is multiplied by
     * screen density, so it is treated as dp. Example: 4 on a density-2.75 screen gives 11 px. The
     * bounds outline makes the shadow follow the layout rectangle.
     */
    void configureLayoutWithSectionedTableView(BaseModel[] sections, Context context, ViewGroup parentView){
        _layout.removeAllViews();

       SectionedTableView sectionedTableView = (SectionedTableView) LayoutInflater.from(context).inflate(R.layout.sectioned_table ,parentView ,false);
       sectionedTableView.initialize(sections, context, _model);
       sectionedTableView.initializeFilters();

       if(sections.length == 1 &&
               (sections[0].sectionType() == SectionType.OBJECT_HEADER || sections[0].sectionType() == SectionType.PROFILE_HEADER || sections[0].sectionType() == SectionType.KPI_HEADER)) {
           float density = sectionedTableView.getResources().getDisplayMetrics().density;
           int height = sectionedTableView.getResources().getInteger(R.integer.section_elevation);
           _layout.setElevation(height * density);
           _layout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
       }

       _layout.addView(sectionedTableView);

    }

    /**
     * Reuses the current child view when it still fits. An empty array removes the child and hides
     * the layout. A paged single section is redrawn in place only if the existing section is bound
     * to the very same model object, compared by reference; otherwise the paged view is rebuilt.
     * All other cases redraw an existing SectionedTableView, or build one when the child is
     * missing or is a paged section.
     */
    public void redraw(BaseModel[] sections, Context context, ViewGroup parentView) {
        if (sections.length == 0) {
            _layout.removeAllViews();
            _layout.setVisibility(View.GONE);
        } else if (isPagedSection(sections)) {
            _layout.setVisibility(View.VISIBLE);
            View section = _layout.getChildAt(0);
            if (section != null && section instanceof BaseCollectionSection && ((BaseCollectionSection) section)._model == sections[0])
                ((BaseCollectionSection) section).redraw();
            else
                configureLayoutWithPagedSection(sections[0], parentView);
        } else {
            if (isFormCellSectionInFirst(sections)) {
                // A leading form cell loses focus before the table content is redrawn.
                clearFocus(sections[0]);
            }
            _layout.setVisibility(View.VISIBLE);
            View sectionedTableView = _layout.getChildAt(0);
            if (sectionedTableView != null && sectionedTableView instanceof SectionedTableView)
                ((SectionedTableView) sectionedTableView).redraw(sections);
            else
                configureLayoutWithSectionedTableView(sections, context, parentView);
        }
    }

    /**
     * Moves the cursor to a row of a visible form cell section. A model without its own view lives
     * inside the SectionedTableView, which scrolls to it first. Otherwise the model sets focus
     * itself. Hidden sections and sections that are not form cells are ignored.
     */
    public void setFocus(BaseModel sectionModel, int rowIndex, int cursorPosition){
        if(sectionModel instanceof FormCellSectionModel && sectionModel.visible()){
            FormCellSectionModel model = (FormCellSectionModel) sectionModel;
            if(model.getView() == null){
                // table view
                SectionedTableView sectionedTableView = (SectionedTableView) _layout.getChildAt(0);
                sectionedTableView.setFocus(model, rowIndex, cursorPosition);
            } else
                model.setFocus(rowIndex, cursorPosition);
        }
    }

    public void clearFocus(BaseModel sectionModel) {
        if (sectionModel instanceof FormCellSectionModel && sectionModel.visible()) {
            FormCellSectionModel model = (FormCellSectionModel) sectionModel;
            if (model.getView() == null) {
                // table view
                View sectionedTableView = _layout.getChildAt(0);
                // The type check leaves a paged layout's section untouched.
                if (sectionedTableView instanceof SectionedTableView)
                    ((SectionedTableView) sectionedTableView).clearFocus();
            } else {
                model.clearFocus();
            }
        }
    }

    /**
     * The filters are stored on _model and pushed on to the view that shows the fast-filter bar:
     * the section of a paged layout, or the SectionedTableView.
     */
    private void _updateFilters(JSONObject dirtyFilters){
        // Stored first, so views built later by redraw also receive the new filters through the
        // shared model.
        _model.setFilters(dirtyFilters);

        View cardSection = _layout.getChildAt(0);
        // Only a FilterFeedbackLinearLayout child is pushed the new filters; a paged section of
        // another type keeps its current ones.
        if (cardSection instanceof FilterFeedbackLinearLayout)
            ((FilterFeedbackLinearLayout)cardSection).updateFilters(_model);
    }

    /**
     * Clear up any references/ caches, unregister any event listeners/ or event callbacks.
     */
    public void destroy(){
        // The model is destroyed first. The child is then destroyed according to its concrete type
        // and removed. Both fields are nulled, so a second call does nothing.
        if (_model != null) {
            _model.destroy();
            _model = null;
        }

        if(_layout != null){
            View view = _layout.getChildAt(0);

            if(view != null) {
                if (view instanceof BaseCollectionSection)
                    ((BaseCollectionSection) view).destroy();
                else if (view instanceof SectionedTableView)
                    ((SectionedTableView) view).destroy();
            }

            _layout.removeAllViews();
            _layout = null;
        }
    }

}

/*
 * A collection section for simple property items. It supplies a SimplePropertySectionAdapter to
 * the base section and removes the spacing before and after the section when it has no header or
 * footer. On a configuration change it recomputes the grid layout of its RecyclerView from the
 * model.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.SimplePropertySectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.SimplePropertySectionModel;

public class SimplePropertySection extends BaseCollectionSection {

    public SimplePropertySection(Context context) {
        super(context);
    }

    public SimplePropertySection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel model){
        // The model must be a SimplePropertySectionModel, or the cast throws.
        return new SimplePropertySectionAdapter((SimplePropertySectionModel) model);
    }

    @Override
    protected boolean hidesBeforeSectionSpacingIfNoHeader() {
        return true;
    }

    @Override
    protected boolean hidesAfterSectionSpacingIfNoFooter() {
        return true;
    }

    @Override
    public void updateLayoutForConfigChange(){
        // Uses the inherited container and model, so it only works after initialize has run.
        LayoutUtil.getInstance().updateGridRecyclerView(this._container, this._model);
    }

    /**
     * Clear up any references/ caches, unregister any event listeners/ or event callbacks.
     */
    @Override
    public void destroy() {
        super.destroy();
    }
}

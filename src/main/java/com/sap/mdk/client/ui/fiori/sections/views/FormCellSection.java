/*
 * Collection section for form cells, whose adapter factory builds a FormCellSectionAdapter and
 * registers it with the model so the two refer to each other. After the base initialization has
 * run, initialize gives the model the section's RecyclerView container.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.FormCellSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.FormCellSectionModel;

public class FormCellSection extends BaseCollectionSection {

    FormCellSectionModel _formCellSectionModel;

    public FormCellSection(Context context) {
        super(context);
    }

    public FormCellSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel baseModel){
        // The typed model is kept so that destroy can release it.
        _formCellSectionModel = (FormCellSectionModel) baseModel;
        FormCellSectionAdapter adapter = new FormCellSectionAdapter(_formCellSectionModel);
        _formCellSectionModel.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void initialize(BaseModel model) {
        super.initialize(model);
        FormCellSectionModel formCellSectionModel = (FormCellSectionModel) model;
        // This runs after super.initialize, so the container is whatever the base initialization
        // left in _container.
        formCellSectionModel.initialize(_container);
    }

    @Override
    public void destroy() {
        super.destroy();
        _formCellSectionModel = null;
    }
}

/*
 * A collection section that builds a ButtonSectionAdapter for its model, ignores selection-mode
 * changes, and redoes its grid layout through LayoutUtil when the configuration changes.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.ButtonSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ButtonSectionModel;

public class ButtonSection extends BaseCollectionSection {

    public ButtonSection(Context context) {
        super(context);
    }

    public ButtonSection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The body is empty, so any selection mode passed in has no effect on this section.
     */
    @SuppressWarnings("EmptyMethod")
    @Override
    public void setSelectionMode(String mode) {
    }

    @Override
    public void updateLayoutForConfigChange() {
        // The grid is recomputed from the inherited _container and _model.
        LayoutUtil.getInstance().updateGridRecyclerView(_container, _model);
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel model) {
        // The cast throws ClassCastException if the model is not a ButtonSectionModel.
        return new ButtonSectionAdapter((ButtonSectionModel) model);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}

/*
 * Shows an object collection section as a grid whose adapter is an ObjectCollectionAdapter built
 * from the section's model. Container margins are reapplied after base initialization and on each
 * configuration change. They differ when the model uses extensions and between phone and tablet.
 * On a configuration change the grid is updated first, and the adapter's own layout refresh runs
 * only when extensions are not used.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.ObjectCollectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ObjectCollectionModel;
import com.sap.mdk.client.ui.fiori.sections.models.SectionedTableModel;

public class ObjectCollectionSection extends BaseCollectionSection {
    public ObjectCollectionSection(Context context) {
        super(context);
    }

    public ObjectCollectionSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(BaseModel model, SectionedTableModel parent) {
        super.initialize(model, parent);
        adjustMarginsForExtensions();
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel model) {
        // Assumes the model is an ObjectCollectionModel; any other BaseModel throws
        // ClassCastException.
        return new ObjectCollectionAdapter((ObjectCollectionModel) model);
    }

    @Override
    public void updateLayoutForConfigChange() {
        LayoutUtil.getInstance().updateGridRecyclerView(_container, _model);
        adjustMarginsForExtensions();
        // ObjectCollectionSection which uses extensions has its own handling of orientation
        if (!((ObjectCollectionModel) _model).usesExtensions() && _container.getAdapter() instanceof ObjectCollectionAdapter) {
            ((ObjectCollectionAdapter) _container.getAdapter()).updateLayoutForConfigChange();
        }
    }

    @Override
    public void destroy() {
        // Adds nothing to the base teardown.
        super.destroy();
    }

    // When the section uses extensions, the margins are adjusted accordingly
    public void adjustMarginsForExtensions() {
        // The container's layout params must be MarginLayoutParams, or this cast fails.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)_container.getLayoutParams();
        if (((ObjectCollectionModel)_model).usesExtensions() && _container.getAdapter() instanceof ObjectCollectionAdapter) {
            ((ObjectCollectionAdapter) _container.getAdapter()).resetPadding();
            // Phones get 16 dp on the left and right, tablets 24 dp; both get 8 dp at the top and
            // 16 dp at the bottom, converted to pixels.
            if (!Utility.isTablet(getContext())) {
                layoutParams.setMargins(LayoutUtil.getInstance().dpToPixel(16), LayoutUtil.getInstance().dpToPixel(8), LayoutUtil.getInstance().dpToPixel(16), LayoutUtil.getInstance().dpToPixel(16));
            } else {
                layoutParams.setMargins(LayoutUtil.getInstance().dpToPixel(24), LayoutUtil.getInstance().dpToPixel(8), LayoutUtil.getInstance().dpToPixel(24), LayoutUtil.getInstance().dpToPixel(16));
            }
        }
        // Params are set back even when unchanged, so new margins take effect through a layout
        // request; without extensions the existing margins are kept.
        _container.setLayoutParams(layoutParams);
    }
}

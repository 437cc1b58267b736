/*
 * Collection section for key/value items: it supplies a KeyValueAdapter to the base section and
 * rebuilds its grid layout when the device configuration changes.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.KeyValueAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.KeyValueModel;

public class KeyValueSection extends BaseCollectionSection {

    public KeyValueSection(Context context) {
        super(context);
    }

    public KeyValueSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel model) {
        return new KeyValueAdapter((KeyValueModel)model);
    }

    @Override
    public void updateLayoutForConfigChange() {
        LayoutUtil.getInstance().updateGridRecyclerView(_container, _model);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}

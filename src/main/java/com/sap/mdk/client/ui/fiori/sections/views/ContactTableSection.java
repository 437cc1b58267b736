/*
 * A table section that builds a ContactTableAdapter for its model, relays out itself and its
 * adapter on a configuration change, and answers true to both spacing queries.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.ContactTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ContactTableModel;

public class ContactTableSection extends BaseTableSection {

    public ContactTableSection(Context context) {
        super(context);
    }

    public ContactTableSection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel model) {
        return new ContactTableAdapter((ContactTableModel)model);
    }

    /**
     * The adapter update is posted to run later on the UI thread, and the checks are repeated
     * inside the task because the container or adapter may change or be cleared first.
     */
    @Override
    public void updateLayoutForConfigChange() {
        invalidate();
        requestLayout();

        if (_container != null && _container.getAdapter() instanceof ContactTableAdapter)
            post(() -> {
                if(_container != null && _container.getAdapter() instanceof ContactTableAdapter)
                    ((ContactTableAdapter)_container.getAdapter()).updateLayoutForConfigChange();
            });
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * This answers true to the base-class query about hiding the spacing before the section when
     * no header is shown, and the next override does the same after it for a missing footer.
     */
    @SuppressWarnings("SameReturnValue")
    @Override
    protected boolean hidesBeforeSectionSpacingIfNoHeader() {
        return true;
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    protected boolean hidesAfterSectionSpacingIfNoFooter() {
        return true;
    }
}

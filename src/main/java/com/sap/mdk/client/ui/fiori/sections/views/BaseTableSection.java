/*
 * Adds table behavior to the collection section. It switches selection mode through the table
 * adapter and, on each layout, tracks whether the section is narrower than half the display and
 * whether the orientation has changed. onConfigurationChanged only records the new orientation;
 * the next onLayout compares it with the last handled one, so rotation is handled when the new
 * width is known. Both layout checks run only while the adapter reports it is in the
 * flexible-column leading page.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.sap.mdk.client.ui.fiori.sections.SelectionMode;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionPagingAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableModel;

public abstract class BaseTableSection extends BaseCollectionSection {

    /**
     * _isPortraitOrientation stays null until the first configuration change; _isCurrentInPortrait
     * holds the last orientation handled in onLayout.
     */
    Boolean _isPartialView = false;
    Boolean _isPortraitOrientation = null;
    Boolean _isCurrentInPortrait = null;

    /**
     * Reused buffer for the display's real size, avoiding an allocation on every layout.
     */
    private Point _outPoint;

    public BaseTableSection(Context context) {
        super(context);
        init();
    }

    public BaseTableSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        _outPoint = new Point();
    }

    public void redrawLayout() {
        if (_container.getAdapter() instanceof BaseTableAdapter) {
            ((BaseTableAdapter)_container.getAdapter()).redrawLayout(_container);
        }

    }

    /**
     * Stop the spinner
     */
    @Override
    public void hideLazyLoadingIndicator() {
        if (_container != null && _container.getAdapter() instanceof BaseCollectionSectionPagingAdapter) {
            ((BaseCollectionSectionPagingAdapter)_container.getAdapter()).hideLazyLoadingIndicator();
        }
    }

    /**
     *
     * @param selectionMode is one of ("None"/"Single"/"Multiple")
     * Toggle the Section to selection mode ( for SectionTable & Object Table)
     */
    @Override
    public void setSelectionMode(String selectionMode) {
        if ( _container.getAdapter() instanceof BaseTableAdapter) {
            // Returns early when the mode is unchanged. Entering MULTIPLE also refreshes all rows;
            // any other mode turns selection off.
            SelectionMode mode = ((BaseTableModel)_model).getSelectionMode(selectionMode);
            BaseTableAdapter adapter = ((BaseTableAdapter) _container.getAdapter());
            if (mode == adapter.getSelectionMode()) {
                return;
            }
            if (mode == SelectionMode.MULTIPLE) {
                adapter.toggleOnSectionSelectionModeWithAPI();
                adapter.notifyDataSetChanged();
            } else {
                adapter.toggleOffSectionSelectionModeWithAPI();
            }
        }
    }

    /**
     * We consider there is partial mode if the current view is smaller than half of physical window
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (_container != null && _container.getAdapter() instanceof  BaseTableAdapter ) {
            if ( ((BaseTableAdapter)_container.getAdapter()).isInFlexibleColumnLeadingPage() ) {
                ((WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(_outPoint);
                // Example: on a display 1080px wide, a section 500px wide is partial (500 < 540)
                // and one 600px wide is not. The adapter is told only on a transition into
                // partial.
                Boolean partial = (r - l) < (_outPoint.x / 2);

                if (partial != _isPartialView) {
                    _isPartialView = partial;
                    if (_container.getAdapter() instanceof BaseTableAdapter) {
                        if (_isPartialView) {
                            ((BaseTableAdapter) _container.getAdapter()).updatePartialViewStatus(_container);
                        }
                    }
                }

                // After a rotation the adapter adjusts only while the view is partial, but the
                // orientation is recorded either way, so each rotation is acted on once; the first
                // recorded orientation counts as a change.
                if (_isPortraitOrientation != null && _isCurrentInPortrait != _isPortraitOrientation ) {
                    if (_container.getAdapter() instanceof BaseTableAdapter) {
                        if (_isPartialView) {
                            ((BaseTableAdapter) _container.getAdapter()).updateByRotation(_container);
                        }
                    }
                    _isCurrentInPortrait= _isPortraitOrientation;
                }

            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        _isPortraitOrientation = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

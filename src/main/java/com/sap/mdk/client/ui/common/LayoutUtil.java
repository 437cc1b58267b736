package com.sap.mdk.client.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.layout.LinearLayoutScrollable;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.fiori.sections.adapters.ContactTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.LayoutModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * LayoutUtil is a utility class for Sections creation util functions
 */
public class LayoutUtil {

    /**
     * Created eagerly. It holds no state, so a single instance serves all callers.
     */
    private final static LayoutUtil ourInstance = new LayoutUtil();

    public static LayoutUtil getInstance() {
        return ourInstance;
    }

    private LayoutUtil() {
    }

    /**
     * Configure RecyclerView with the correct layout manager based on model layout type, section type, and tablet/phone form factor.
     * @param recyclerView	main recyclerview.
     * @param adapter		recyclerview adapter.
     * @param context		recyclerview context.
     * @param model			section model.
     */
    public void configureRecyclerViewWithLayoutManager(RecyclerView recyclerView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Context context, BaseModel model) {
        // Each configuration starts with the separator disallowed. Only a grid with a divider, a
        // vertical list, or a contact table list allows it again.
        model.setControlSeparatorAllowed(false); //by default the control separator is not allowed
        // Configure layout manager
        if (model.getLayout() == null || model.hasEmptySection() ||
                // Extension or Button Section with horizontal scroll layout (HorizontalScroll)
                ("HorizontalScroll".equals(model.getLayoutType()) && ((model.sectionType() == SectionType.OBJECT_COLLECTION && model.usesExtensions()) || (model.sectionType() == SectionType.BUTTON_SECTION))) ||
                        // Section without extensions and vertical layout  (Vertical)
                        ("Vertical".equals(model.getLayoutType()) && !model.usesExtensions())) {
            // These cases are tested before the flex case. A button section with
            // "HorizontalScroll" therefore gets a linear layout, and only "Horizontal" gets flex.
            getInstance().configureRecyclerViewWithLinearLayout(recyclerView, adapter, context, model);
        } else if ("Horizontal".equals(model.getLayoutType()) && model.sectionType() == SectionType.BUTTON_SECTION){
            // Button Section with horizontal flex layout
            getInstance().configureRecyclerViewWithFlexLayout(recyclerView, adapter, context, model);
        } else {
            // Default RecyclerView Grid Layout
            getInstance().configureRecyclerViewWithGrid(recyclerView, adapter, context, model);
        }
    }

    /**
     * Configure RecyclerView for with a flex box layout manager.
     * @param recyclerView	    main recyclerview
     * @param adapter		    recyclerview adapter
     * @param context		    recyclerview context
     * @param model			    section model
     */
    private void configureRecyclerViewWithFlexLayout(RecyclerView recyclerView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Context context, BaseModel model) {
        LayoutModel layoutModel = model.getLayout();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // Any value other than "center" or "trailing" aligns to the start. The switch throws if
        // the alignment is null.
        switch (layoutModel.horizontalAlignment()) {
            case "center": {
                layoutManager.setJustifyContent(JustifyContent.CENTER);
                break;
            }
            case "trailing": {
                layoutManager.setJustifyContent(JustifyContent.FLEX_END);
                break;
            }
            case "leading":
            default:
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Apply the horizontal padding on both sides
        int padding = (int) recyclerView.getContext().getResources().getDimension(R.dimen.section_button_horizontal_layout_recycle_view_padding);
        // Relative padding, so start and end swap in RTL. Top and bottom are kept.
        recyclerView.setPaddingRelative(padding,recyclerView.getPaddingTop(),padding,recyclerView.getPaddingBottom());
    }

    /**
     * Configure RecyclerView for with a grid layout manager.
     * @param recyclerView	    main recyclerview
     * @param adapter		    recyclerview adapter
     * @param context		    recyclerview context
     * @param model			    section model
     */
    private void configureRecyclerViewWithGrid(RecyclerView recyclerView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Context context, BaseModel model) {
        LayoutModel layoutModel = model.getLayout();
        // Phones always get one column. On tablets, numberOfColumns must be at least 1, or
        // GridLayoutManager rejects it.
        int spanCount = Utility.isTablet(context) ? layoutModel.numberOfColumns() : 1;
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Default Grid Layout Manager
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // check the actual item decoration count
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        // All decorations, dividers included, are removed from the end so the indices stay valid.
        // This keeps spacing from stacking when the same view is configured again.
        while (itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(itemDecorationCount - 1);
            itemDecorationCount--;
        }

        // reset item decoration
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(dpToPixel(layoutModel.itemSpacing()), spanCount, layoutModel.applyTopSpacing()));
        // A divider is drawn only when the layout has one and the control separator is on.
        // hasDivider alone only allows the separator.
        if (layoutModel.hasDivider()) {
            model.setControlSeparatorAllowed(true);
            if (layoutModel.controlSeparator()) recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext()));
        }
    }

    /**
     * Configure RecyclerView for with Linear layout manager.
     * @param recyclerView	    main recyclerview
     * @param adapter		    recyclerview adapter
     * @param context		    recyclerview context
     * @param model			    section model
     */
    void configureRecyclerViewWithLinearLayout(RecyclerView recyclerView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, Context context, BaseModel model) {
        String layoutType = model.getLayoutType();
        // Used below as the span count of the horizontal spacing decoration.
        int maxItemCount = model.maxItemCount();
        boolean controlSeparator = model.controlSeparator();

        // Default Linear Layout Manager
        LinearLayoutManager layoutManager;
        recyclerView.setHasFixedSize(true);
        // A divider of an earlier configuration is removed, so dividers do not stack.
        removeControlSeparator(recyclerView);
        if ("HorizontalScroll".equals(layoutType)) {
            layoutManager = new LinearLayoutScrollable(context, recyclerView);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // check the actual item decoration count
            int itemDecorationCount = recyclerView.getItemDecorationCount();
            while ( itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(itemDecorationCount - 1);
                itemDecorationCount--;
            }

            // A fixed 16dp gap with no top spacing.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(dpToPixel(16), maxItemCount, false));
        } else if ("Vertical".equals(layoutType)) {
            // Vertical layout
            layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            model.setControlSeparatorAllowed(true);
            if (controlSeparator) recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext()));
        } else {
            // In this fallback, only contact tables may show separators.
            layoutManager = new LinearLayoutManager(context);
            if (adapter instanceof ContactTableAdapter) {
                model.setControlSeparatorAllowed(true);
                if (controlSeparator) recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext()));
            }
        }

        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Configure Control Separator on Section's RecyclerView with custom decoration.
     * @param recyclerView	    main recyclerview
     * @param model			    section model
     */
    public void configureControlSeparator(RecyclerView recyclerView, BaseModel model) {
        // A layout change removes all dividers. The changed flag is reset only when the layout is
        // unchanged.
        if(model.isLayoutChanged()) {
            removeControlSeparator(recyclerView);
        } else {
            if(model.isControlSeparatorChanged() && model.isControlSeparatorAllowed()) {
                if (model.controlSeparator())
                    recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext()));
                else
                    removeControlSeparator(recyclerView);
            }
            model.resetControlSeparatorChanged();
        }
    }

    private void removeControlSeparator(RecyclerView recyclerView) {
        // Matches are collected first because removing while indexing would shift later
        // decorations and skip some.
        ArrayList<DividerItemDecoration> remove = new ArrayList<>();
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                remove.add((DividerItemDecoration) recyclerView.getItemDecorationAt(i));
            }
        }

        for (DividerItemDecoration decoration : remove) {
            recyclerView.removeItemDecoration(decoration);
        }
    }

    /**
     * Update RecyclerView's grid view layout manager on form factor rotate i.e from tablet to phone or vice versa.
     * @param recyclerView	    main recyclerview.
     * @param model			    section model.
     */
    public void updateGridRecyclerView(RecyclerView recyclerView, BaseModel model) {
        // Only grid managers are updated. Linear and flex layouts, and a null view, are left
        // untouched.
        LayoutModel layout = model.getLayout();
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;

        GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        // default RecyclerView Grid Layout Manager
        int spanCount = Utility.isTablet(recyclerView.getContext()) ? layout.numberOfColumns() : 1;

        // Change span count between phone and tablet mode
        if (layoutManager != null && spanCount != layoutManager.getSpanCount()) {
            layoutManager.setSpanCount(spanCount);
            int itemDecorationCount = recyclerView.getItemDecorationCount();
            while (itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(itemDecorationCount - 1);
                itemDecorationCount--;
            }

            recyclerView.addItemDecoration(new GridSpacingItemDecoration(dpToPixel(layout.itemSpacing()), spanCount, layout.applyTopSpacing()));
        }

        if (layout.hasDivider()) {
            model.setControlSeparatorAllowed(true);
            removeControlSeparator(recyclerView);
            if (layout.controlSeparator()) recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext()));
        }
    }

    // Convert density independent pixel to display pixel
    public int dpToPixel(int dp) {
        // For example, at 320dpi, 16dp gives 16 * 2 = 32px. Uses the system metrics, not the
        // view's context.
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    public int pxToDp(int px) {
        return Utility.pxToDp(px);
    }

    // RTL support
    public int getSystemLayoutDirection(){
        // Follows the default locale, not any view's configured direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    }

}

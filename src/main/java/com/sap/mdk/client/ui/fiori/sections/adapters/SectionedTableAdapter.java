/*
 * The top-level RecyclerView adapter, showing one row per section model in array order. A row's
 * view type is the ordinal of its SectionType; createSectionView inflates the matching section
 * layout, and onBindSectionViewHolder hands the model to a SectionViewHolder. Types without a
 * layout fall back to a TextView holder reading "Unimplemented Section Type".
 * notifySectionsOfConfigChange tells every existing section view to relayout and sets a flag so
 * that bound rows repeat that call until the last position is bound. redraw swaps the array and
 * rebinds everything, and destroy destroys each model and drops the array.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.FormCellSectionModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.SectionViewHolder;
import com.sap.mdk.client.ui.fiori.sections.views.AnalyticCardCollection;
import com.sap.mdk.client.ui.fiori.sections.views.ButtonSection;
import com.sap.mdk.client.ui.fiori.sections.views.ChartContentSection;
import com.sap.mdk.client.ui.fiori.sections.views.ContactTableSection;
import com.sap.mdk.client.ui.fiori.sections.views.DataTableSection;
import com.sap.mdk.client.ui.fiori.sections.views.ExtensionSection;
import com.sap.mdk.client.ui.fiori.sections.views.FormCellSection;
import com.sap.mdk.client.ui.fiori.sections.views.GridTableSection;
import com.sap.mdk.client.ui.fiori.sections.views.ISectionView;
import com.sap.mdk.client.ui.fiori.sections.views.ImageCollectionSection;
import com.sap.mdk.client.ui.fiori.sections.views.ImageSection;
import com.sap.mdk.client.ui.fiori.sections.views.KPIHeaderSection;
import com.sap.mdk.client.ui.fiori.sections.views.KPISection;
import com.sap.mdk.client.ui.fiori.sections.views.KeyValueSection;
import com.sap.mdk.client.ui.fiori.sections.views.ObjectCollectionSection;
import com.sap.mdk.client.ui.fiori.sections.views.ObjectHeaderSection;
import com.sap.mdk.client.ui.fiori.sections.views.ObjectTableSection;
import com.sap.mdk.client.ui.fiori.sections.views.ProfileHeaderSection;
import com.sap.mdk.client.ui.fiori.sections.views.SimplePropertySection;
import com.sap.mdk.client.ui.fiori.sections.views.TimelinePreviewSection;
import com.sap.mdk.client.ui.fiori.sections.views.TimelineSection;
import com.sap.mdk.client.ui.fiorijc.sections.models.ObjectCardCollectionModel;
import com.sap.mdk.client.ui.fiorijc.sections.views.CalendarSection;
import com.sap.mdk.client.ui.fiorijc.sections.views.ObjectCardCollectionSection;

public class SectionedTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row order equals array order; getItemCount, getItemViewType and getItemIndex all read this
     * array.
     */
    private BaseModel[] _sections;
    /**
     * Set by notifySectionsOfConfigChange and cleared when the last position is bound, so rows
     * bound in between also relayout.
     */
    private boolean _fireNotifySectionsOfConfigChange;

    public SectionedTableAdapter(BaseModel[] sections) {
        _sections = sections;
    }

    /**
     * The new array is stored as given and every row is rebound.
     */
    public void redraw(BaseModel[] sections) {
        _sections = sections;
        this.notifyDataSetChanged();
    }

    public BaseModel[] sections() {
        return _sections;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Null when the view type has no case in createSectionView, which selects the TextView
        // fallback.
        ISectionView view = createSectionView(parent, viewType);
        if (view != null) {
            return createSectionViewHolder(view);
        }

        TextView textView = new TextView(parent.getContext());
        MyViewHolder viewHolder = new MyViewHolder(textView);
        return viewHolder;

    }

    /**
     * Static so section views can be built outside this adapter; viewType must be a valid
     * SectionType ordinal, otherwise values()[viewType] throws.
     */
    public static ISectionView createSectionView(ViewGroup  parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ISectionView sectionView = null;
        // Reverses getItemViewType, which returns the ordinal.
        SectionType sectionType = SectionType.values()[viewType];

        switch(sectionType) {
            case BUTTON_SECTION:
                // Each case casts the inflated root, so the layout's root element must be that
                // section class or a ClassCastException follows.
                sectionView = (ButtonSection)inflater.inflate(R.layout.button_section, parent, false);
                break;
            case CONTACT_TABLE:
                sectionView = (ContactTableSection)inflater.inflate(R.layout.contact_table_section, parent, false);
                break;
            case EXTENSION:
                sectionView = (ExtensionSection)inflater.inflate(R.layout.extension_section, parent, false);
                break;
            case GRID_TABLE:
                sectionView = (GridTableSection)inflater.inflate(R.layout.grid_table_section, parent, false);
                break;
            case DATA_TABLE:
                DataTableSection dTSec = ((DataTableSection)inflater.inflate(R.layout.data_table_section, parent, false));
                // In this table the data table section is marked as not paged.
                dTSec.setIsPagedSection(false);
                sectionView = dTSec;    
                break;
            case KEY_VALUE:
                sectionView = (KeyValueSection)inflater.inflate(R.layout.key_value_section, parent, false);
                break;
            case OBJECT_COLLECTION:
                sectionView = (ObjectCollectionSection)inflater.inflate(R.layout.object_collection_section, parent, false);
                break;
            case OBJECT_HEADER:
                sectionView = (ObjectHeaderSection)inflater.inflate(R.layout.object_header_section, parent, false);
                break;
            case PROFILE_HEADER:
                sectionView = (ProfileHeaderSection)inflater.inflate(R.layout.profile_header_section, parent, false);
                break;
            case KPI_HEADER:
                sectionView = (KPIHeaderSection)inflater.inflate(R.layout.kpi_header_section, parent, false);
                break;
            case KPI_SECTION:
                sectionView = (KPISection)inflater.inflate(R.layout.kpi_section, parent, false);
                break;
            case OBJECT_TABLE:
                sectionView = (ObjectTableSection)inflater.inflate(R.layout.object_table_section, parent, false);
                break;
            case OBJECT_CARD_COLLECTION:
                sectionView = (ObjectCardCollectionSection) inflater.inflate(R.layout.object_card_collection_section, parent, false);
                break;
            case TIMELINE:
                sectionView = (TimelineSection) inflater.inflate(R.layout.timeline_section, parent, false);
                break;
            case TIMELINE_PREVIEW:
                sectionView = (TimelinePreviewSection) inflater.inflate(R.layout.timeline_preview_section, parent, false);
                break;
            case SIMPLE_PROPERTY:
                sectionView = (SimplePropertySection) inflater.inflate(R.layout.simple_property_section, parent, false);
                break;
            case IMAGE_COLLECTION:
                sectionView = (ImageCollectionSection) inflater.inflate(R.layout.image_collection_section, parent, false);
                break;
            case CHART_CONTENT:
                sectionView = (ChartContentSection) inflater.inflate(R.layout.chart_content_section, parent, false);
                break;
            case ANALYTIC_CARD_COLLECTION:
                sectionView = (AnalyticCardCollection) inflater.inflate(R.layout.analytic_card_collection, parent, false);
                break;
            case FORMCELL_SECTION:
                sectionView = (FormCellSection) inflater.inflate(R.layout.formcell_section, parent, false);
                break;
            case IMAGE:
                sectionView = (ImageSection) inflater.inflate(R.layout.image_section, parent, false);
                break;
            case CALENDAR:
                sectionView = (CalendarSection) inflater.inflate(R.layout.calendar_section, parent, false);
                break;
            // Any other type leaves the view null, so the caller falls back to a TextView.
            default:
                break;
        }

        return sectionView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseModel section = _sections[position];

        // Lists the same types as createSectionView, and a holder is always created for its row's
        // view type, so the SectionViewHolder cast holds here and every other type has a
        // MyViewHolder.
        switch (section.sectionType()) {
            case BUTTON_SECTION:
            case CONTACT_TABLE:
            case EXTENSION:
            case GRID_TABLE:
            case DATA_TABLE:
            case KEY_VALUE:
            case OBJECT_COLLECTION:
            case OBJECT_HEADER:
            case PROFILE_HEADER:
            case KPI_HEADER:
            case KPI_SECTION:
            case OBJECT_TABLE:
            case OBJECT_CARD_COLLECTION:
            case TIMELINE:
            case TIMELINE_PREVIEW:
            case SIMPLE_PROPERTY:
            case IMAGE_COLLECTION:
            case CHART_CONTENT:
            case ANALYTIC_CARD_COLLECTION:
            case FORMCELL_SECTION:
            case IMAGE:
            case CALENDAR:
                onBindSectionViewHolder((SectionViewHolder)holder, position);
                break;
            default:
                MyViewHolder myViewHolder = (MyViewHolder)holder;
                myViewHolder.getTextView().setText("Unimplemented Section Type");
        }


        // With 5 sections each bind repeats the relayout until position 4 is bound; the flag stays
        // set until that last position is actually bound.
        if (_fireNotifySectionsOfConfigChange) {
            if (_sections[position].getView() != null) {
                _sections[position].getView().updateLayoutForConfigChange();
            }

            if (position >= (_sections.length - 1)) {
                _fireNotifySectionsOfConfigChange = false;
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Card collection sections attach their fragment each time their view enters the window,
        // before the base call.
        if(holder.itemView instanceof ObjectCardCollectionSection) {
            ((ObjectCardCollectionSection) holder.itemView).attachFragmentToContainer(false);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        return _sections.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Ties view types to the SectionType order, so reordering the enum changes the values used
        // here.
        return _sections[position].sectionType().ordinal();
    }

    private SectionViewHolder createSectionViewHolder(ISectionView view) {
        SectionViewHolder viewHolder = new SectionViewHolder(view);
        return viewHolder;
    }


    protected void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int position) {

        View itemView = sectionViewHolder.itemView;
        // Card collections shown inside this table are marked as not a full page list before the
        // view is initialized.
        if (itemView instanceof ObjectCardCollectionSection) {
            ObjectCardCollectionModel sectionModel = (ObjectCardCollectionModel) _sections[position];
            sectionModel.setFullPageList(false);
        }
        sectionViewHolder.initializeView(_sections[position]);
        // The last row never shows a separator; with 3 sections that is position 2.
        if (position == getItemCount() - 1) {
            sectionViewHolder.hideSeparator();
        } else if (position < _sections.length) { 
            BaseModel  section = _sections[position];
            // An empty form cell section also hides its separator so no line is drawn under it.
            if (section instanceof FormCellSectionModel) {
                boolean isSectionEmpty = ((FormCellSectionModel) section).isSectionEmpty();
                if (isSectionEmpty) {
                    sectionViewHolder.hideSeparator();
                }
            }
        }
    }

    /**
     * Holder for section types without a layout; it shows only a TextView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public MyViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    public void notifySectionsOfConfigChange() {
        _fireNotifySectionsOfConfigChange = true;
        // Sections whose view already exists update at once, and the flag makes rows bound
        // afterwards update too.
        for (BaseModel section : _sections) {
            if (section.getView() != null) {
                section.getView().updateLayoutForConfigChange();
            }
            
        }
    }

    /**
     * Matches by identity rather than equals, and returns -1 when the model is not in the array.
     */
    public int getItemIndex(BaseModel section) {
        int i = 0;
        for (BaseModel current : _sections) {
            if (current == section) {
                return i;
            }
            i++;
        }

        return -1;
    }

    /**
     * Each model is destroyed before the array is dropped; the null check makes a repeated call a
     * no-op.
     */
    public void destroy() {
        if (_sections != null) {
            for (BaseModel section : _sections) {
                section.destroy();
            }

            _sections = null;
        }   
    }
}

/*
 * Feeds sectioned form cells to a RecyclerView. initialize copies the section names, the
 * per-section model lists and the hidden-section indices, then asks for a full refresh. The base
 * SectionedRecyclerViewAdapter then reads those lists through getNumberOfSections,
 * getItemCountForSection, getItemViewType and the bind callbacks. View types are WidgetType
 * ordinals mapped to creators registered in the constructor, while extension views register their
 * own creator when they are asked for their type. redrawItem, addItem and removeItem turn a
 * (section, row) pair into an adapter position with getAbsoluteRow. destroy detaches the
 * RecyclerView and nulls every list, so the adapter cannot be used after it.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCellCreator;
import com.sap.cloud.mobile.fiori.formcell.SectionedRecyclerViewAdapter;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.common.FocusUtil;
import com.sap.mdk.client.ui.fiori.common.FormCellUtil;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ExtensionModel;
import com.sap.mdk.client.ui.fiori.formCell.views.IExtensionView;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKAttachmentFormCell;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKSignatureCaptureInline;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKSimplePropertyFormCell;

import java.util.ArrayList;

public class MDKSectionedRecyclerViewAdapter extends SectionedRecyclerViewAdapter {

    /////////////////////////////////////////////
    // Private Base Members
    private ArrayList<ArrayList<BaseFormCellModel>> _models = new ArrayList<>();
    private ArrayList<String> _secNames = new ArrayList<>();
    /**
     * Read here only by isDisplayedSectionChanged.
     */
    private ArrayList<Integer> _hiddenSections = new ArrayList<>();

    /**
     * Used for focus, for validation lookups by layout position and for teardown in destroy.
     */
    private RecyclerView _recyclerView;

    public MDKSectionedRecyclerViewAdapter(final Context context, final RecyclerView recyclerView) {
        super();
        _recyclerView = recyclerView;
        // Headers are shown, footers are not, and separators are drawn.
        setHeaderEnabled(true);
        setFooterEnabled(false);
        setSeparatorEnabled(true);

        // Each registration maps a WidgetType ordinal to a factory. Two factories inflate layouts
        // and the rest build MDK views directly.
        registerCellCreator(FormCell.WidgetType.EXTENSION_CELL.ordinal(), new FormCellCreator() {
            @Override
            public View onCreateCell(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.extension_form_cell, parent, false);
            }
        });
        registerCellCreator(FormCell.WidgetType.BUTTON.ordinal(), new FormCellCreator() {
            @Override
            public View onCreateCell(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.button_form_cell, parent, false);
            }
        });
        registerCellCreator(FormCell.WidgetType.SIGNATURE_CAPTURE_INLINE.ordinal(), new FormCellCreator() {
            @Override
            public View onCreateCell(ViewGroup parent) {
                return new MDKSignatureCaptureInline(parent.getContext());
            }
        });

        registerCellCreator(FormCell.WidgetType.SIMPLE_CELL.ordinal(), new FormCellCreator() {
            @Override
            public View onCreateCell(ViewGroup parent) {
                return new MDKSimplePropertyFormCell(parent.getContext());
            }
        });

        registerCellCreator(FormCell.WidgetType.ATTACHMENT.ordinal(), new FormCellCreator() {
            @Override
            public View onCreateCell(ViewGroup parent) {
                // The attachment cell is built around the Activity found from the parent's
                // context. Creation fails with IllegalArgumentException if no Activity is found.
                Activity activity = Utility.findActivity(parent.getContext());
                if (activity == null) {
                    throw new IllegalArgumentException("Attachment formcell needs to associated with Activity");
                }
                return new MDKAttachmentFormCell(activity);
            }
        });
    }

    @Override
    public FormCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // SIGNATURE_CAPTURE_CELL has no creator here, so it is created with the SIMPLE_CELL
        // factory as an MDKSimplePropertyFormCell.
        if (viewType == FormCell.WidgetType.SIGNATURE_CAPTURE_CELL.ordinal()) {
            viewType = FormCell.WidgetType.SIMPLE_CELL.ordinal();
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * The lists are copied item by item, so later changes to the caller's lists do not reach the
     * adapter. The models themselves are shared, not copied.
     */
    public void initialize(ArrayList<String> secNames,
                           ArrayList<ArrayList<BaseFormCellModel>> models,
                           ArrayList<Integer> hiddenSections) {
        _models.clear();
        _secNames.clear();
        _hiddenSections.clear();

        for (int j = 0; j < models.size(); j++) {
            ArrayList<BaseFormCellModel> secModels = new ArrayList<>();
            for (int nCount = 0; nCount < models.get(j).size(); nCount++) {
                secModels.add(models.get(j).get(nCount));
            }
            _models.add(secModels);
        }

        for (int index = 0; index < secNames.size(); index++) {
            _secNames.add(secNames.get(index));
        }

        for (int i = 0; i < hiddenSections.size(); i++) {
            _hiddenSections.add(hiddenSections.get(i));
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns true when the sizes differ or when any stored index is missing from the new list;
     * order is ignored. For example, stored [1,3] against new [3,1] gives false, and against [1,4]
     * gives true.
     */
    public boolean isDisplayedSectionChanged(ArrayList<Integer> hiddenSections) {
        boolean isDisplayedSectionChanged = true;
        if (_hiddenSections.size() == hiddenSections.size()) {
            isDisplayedSectionChanged = false;
            for (int index = 0; index < _hiddenSections.size(); index++) {
                if (!hiddenSections.contains(_hiddenSections.get(index))) {
                    isDisplayedSectionChanged = true;
                    break;
                }
            }
        }
        return isDisplayedSectionChanged;
    }

    public void redrawItem(int section, int row) {
        notifyItemChanged(getAbsoluteRow(section, row));
    }

    public void addItem(int section, int row, BaseFormCellModel model) {
        // The position is computed before the list changes. For removal this means it is the
        // position of the row being removed.
        int position = getAbsoluteRow(section, row);
        _models.get(section).add(row, model);
        notifyItemInserted(position);
    }

    public void removeItem(int section, int row) {
        int position = getAbsoluteRow(section, row);
        _models.get(section).remove(row);
        notifyItemRemoved(position);
    }

    /**
     * Counts one header slot for each section up to and including the target that has a non-empty
     * name, plus one extra slot per earlier section, plus the rows of earlier sections, plus row.
     * For example, all sections named, sections 0 and 1 holding 3 and 2 rows, and a target of
     * section 2 row 1 give 3 + 2 + 5 + 1 = 11.
     */
    public int getAbsoluteRow(int section, int row) {
        int position = 0;
        for (int sec = 0; sec <= section; sec++) {
            if(this.hasHeader(sec)) {
                position++;
            }
            if (sec < section) {
                position++;
            }
        }

        for (int sec = 0; sec < section; sec++) {
            position += _models.get(sec).size();
        }

        return position + row;
    }

    @Override
    public int getNumberOfSections() {
        return _models.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        // Returns 0 when no sections exist; otherwise an out-of-range section throws.
        if (_models.size() == 0) {
            return 0;
        } else
            return _models.get(section).size();
    }

    @Override
    public int getItemViewType(int section, int position) {
        // A model whose view implements IExtensionView supplies its own view type. A creator
        // calling that view's createCell is registered again on every call. All other models use
        // their widgetType ordinal.
        BaseFormCellModel baseFormCellModel = _models.get(section).get(position);
        if (baseFormCellModel instanceof ExtensionModel) {
            Object view = ((ExtensionModel) baseFormCellModel).getView();
            if (view instanceof IExtensionView) {
	            int viewType = ((IExtensionView) view).getItemViewType();
	            registerCellCreator(viewType, new FormCellCreator() {
	                @Override
	                public View onCreateCell(ViewGroup parent) {
	                    return ((IExtensionView) view).createCell(parent);
	                }
	            });
                return viewType;
            }
        }
        return _models.get(section).get(position).widgetType().ordinal();
    }

    @Override
    public void onBindCellHolder(SectionedRecyclerViewAdapter.FormCellHolder holder, int section, int position) {
        BaseFormCellModel model = _models.get(section).get(position);
        // Every bound view must be a FormCell. AdapterFactory.fillCell then fills it from the
        // model.
        if (!(holder.itemView instanceof FormCell)) {
            throw new IllegalArgumentException("View should be a FormCell");
        }
        AdapterFactory.fillCell((FormCell) holder.itemView, model);
    }

    @Override
    protected void onBindHeader(SectionedRecyclerViewAdapter.FormCellHolder holder, int section) {
        ((SectionedRecyclerViewAdapter.SectionHeaderFooter) holder.itemView).setValue(_secNames.get(section));
    }

    @Override
    protected boolean hasHeader(int section) {
        // A section has a header only when its name is non-empty; getAbsoluteRow relies on this
        // rule.
        return _secNames.get(section).isEmpty() ? false : true;
    }

    @Override
    protected boolean hasFooter(int section) {
        // Uses the same rule as hasHeader.
        return _secNames.get(section).isEmpty() ? false : true;
    }

    public void setFocus(int section, int row) {
        FocusUtil.setFocus(_recyclerView, section, row, true);
    }

    public void clearFocus() {
        FocusUtil.clearFocus(_recyclerView);
    }

    /**
     * The position is a layout position. Nothing happens when no holder is laid out there or its
     * view is not a FormCell.
     */
    public void resetCellValidation(int position) {
        RecyclerView.ViewHolder viewHolder = _recyclerView.findViewHolderForLayoutPosition(position);
        if ((viewHolder != null) && (viewHolder.itemView instanceof FormCell)) {
            FormCellUtil.resetValidation((FormCell) viewHolder.itemView);
        }
    }

    public void setCellValidation(int position, BaseFormCellModel model) {
        RecyclerView.ViewHolder viewHolder = _recyclerView.findViewHolderForLayoutPosition(position);
        if ((viewHolder != null) && (viewHolder.itemView instanceof FormCell)) {
            FormCellUtil.setValidation((FormCell) viewHolder.itemView, model);
        }
    }

    /**
     * Can be called more than once: the RecyclerView teardown runs only while a view is still
     * held.
     */
    public void destroy() {
        if (_recyclerView != null) {
            _recyclerView.setAdapter(null);
            _recyclerView.setLayoutManager((RecyclerView.LayoutManager)null);
            _recyclerView.clearOnScrollListeners();
            _recyclerView = null;
        }
        _models = null;
        _secNames = null;
        _hiddenSections = null;
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.SectionedRecyclerViewAdapter: a
// RecyclerView adapter that lays out sections as [header] rows [footer] and a separator between sections, and
// creates each row's cell through the FormCellCreator registered for its view type.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<SectionedRecyclerViewAdapter.FormCellHolder> {

    public static class FormCellHolder extends RecyclerView.ViewHolder {
        public FormCellHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** The title line of a section header or footer. */
    public static class SectionHeaderFooter extends AppCompatTextView implements FormCell<CharSequence> {
        public SectionHeaderFooter(Context context) {
            super(context);
            int h = (int) (16 * getResources().getDisplayMetrics().density);
            setPaddingRelative(h, h, h, h / 2);
            setTextAppearance(com.sap.cloud.mobile.fiori.R.style.TextAppearance_Fiori_Formcell_SectionHeader);
        }

        @Override
        public int getCellType() {
            return WidgetType.SECTION_HEADER_FOOTER.ordinal();
        }

        @Override
        public boolean isEditable() {
            return false;
        }

        @Override
        public void setEditable(boolean editable) {
        }

        @Override
        public CellValueChangeListener<CharSequence> getCellValueChangeListener() {
            return null;
        }

        @Override
        public void setCellValueChangeListener(CellValueChangeListener<CharSequence> listener) {
        }

        @Override
        public CharSequence getValue() {
            return getText();
        }

        @Override
        public void setValue(CharSequence value) {
            setText(value);
        }
    }

    private static final int HEADER = FormCell.WidgetType.SECTION_HEADER_FOOTER.ordinal();
    private static final int SEPARATOR = FormCell.WidgetType.Separator.ordinal();
    /** Footers share the header's cell; this view type keeps them apart when binding. */
    private static final int FOOTER = -HEADER - 1;

    private final SparseArray<FormCellCreator> mCreators = new SparseArray<>();
    private boolean mHeaderEnabled = true;
    private boolean mFooterEnabled = true;
    private boolean mSeparatorEnabled = true;

    public SectionedRecyclerViewAdapter() {
        registerCellCreator(HEADER, parent -> new SectionHeaderFooter(parent.getContext()));
        registerCellCreator(FOOTER, parent -> new SectionHeaderFooter(parent.getContext()));
        registerCellCreator(SEPARATOR, parent -> new SeparatorFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.SIMPLE_CELL.ordinal(), parent -> new SimplePropertyFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.NOTE.ordinal(), parent -> new NoteFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.SWITCH.ordinal(), parent -> new SwitchFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.BUTTON.ordinal(), parent -> new ButtonFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.CHOICE_CONTROL.ordinal(), parent -> new ChoiceFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.FILTER.ordinal(), parent -> new FilterFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.SLIDER.ordinal(), parent -> new SliderFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.DATE_TIME_PICKER.ordinal(), parent -> new DateTimePickerFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.DURATION_PICKER.ordinal(), parent -> new DurationPickerFormCell(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.LISTPICKER.ordinal(), parent -> new ListPickerFormCell<>(parent.getContext()));
        registerCellCreator(FormCell.WidgetType.GENERIC_LISTPICKER.ordinal(), parent -> new GenericListPickerFormCell<>(parent.getContext()));
    }

    public void setHeaderEnabled(boolean enabled) {
        mHeaderEnabled = enabled;
    }

    public void setFooterEnabled(boolean enabled) {
        mFooterEnabled = enabled;
    }

    public void setSeparatorEnabled(boolean enabled) {
        mSeparatorEnabled = enabled;
    }

    /** Registering a view type again replaces its creator. */
    public void registerCellCreator(int viewType, FormCellCreator creator) {
        mCreators.put(viewType, creator);
    }

    public abstract int getNumberOfSections();

    public abstract int getItemCountForSection(int section);

    public abstract int getItemViewType(int section, int position);

    public abstract void onBindCellHolder(FormCellHolder holder, int section, int position);

    protected void onBindHeader(FormCellHolder holder, int section) {
    }

    protected void onBindFooter(FormCellHolder holder, int section) {
    }

    protected boolean hasHeader(int section) {
        return true;
    }

    protected boolean hasFooter(int section) {
        return false;
    }

    @NonNull
    @Override
    public FormCellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FormCellCreator creator = mCreators.get(viewType);
        if (creator == null) {
            throw new UnsupportedOperationException("No cell creator for view type " + viewType);
        }
        View cell = creator.onCreateCell(parent);
        if (cell.getLayoutParams() == null) {
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new FormCellHolder(cell);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int sections = getNumberOfSections();
        for (int s = 0; s < sections; s++) {
            count += sectionLength(s, sections);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] >= 0 ? getItemViewType(at[0], at[1]) : at[2];
    }

    @Override
    public void onBindViewHolder(@NonNull FormCellHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] >= 0) {
            onBindCellHolder(holder, at[0], at[1]);
        } else if (at[2] == HEADER) {
            onBindHeader(holder, at[0]);
        } else if (at[2] == FOOTER) {
            onBindFooter(holder, at[0]);
        }
    }

    private boolean showsHeader(int section) {
        return mHeaderEnabled && hasHeader(section);
    }

    private boolean showsFooter(int section) {
        return mFooterEnabled && hasFooter(section);
    }

    private int sectionLength(int section, int sections) {
        return (showsHeader(section) ? 1 : 0) + getItemCountForSection(section) + (showsFooter(section) ? 1 : 0)
                + (mSeparatorEnabled && section < sections - 1 ? 1 : 0);
    }

    /** {section, row within the section or -1, view type of a non-row position}. */
    private int[] locate(int position) {
        int sections = getNumberOfSections();
        for (int s = 0; s < sections; s++) {
            int length = sectionLength(s, sections);
            if (position < length) {
                if (showsHeader(s)) {
                    if (position == 0) {
                        return new int[]{s, -1, HEADER};
                    }
                    position--;
                }
                int rows = getItemCountForSection(s);
                if (position < rows) {
                    return new int[]{s, position, 0};
                }
                position -= rows;
                if (showsFooter(s) && position == 0) {
                    return new int[]{s, -1, FOOTER};
                }
                return new int[]{s, -1, SEPARATOR};
            }
            position -= length;
        }
        throw new IndexOutOfBoundsException("No item at position " + position);
    }
}

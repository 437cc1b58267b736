// Stand-in for the outside library interface com.sap.cloud.mobile.fiori.formcell.FormCell: the contract of every form cell view.
package com.sap.cloud.mobile.fiori.formcell;

import androidx.annotation.Nullable;

public interface FormCell<T> {

    /** The kinds of form cells; the ordinals serve as RecyclerView view types. */
    enum WidgetType {
        ATTACHMENT, BUTTON, CHOICE_CONTROL, DATE_TIME_PICKER, DURATION_PICKER, EXTENSION_CELL, FILTER,
        GENERIC_LISTPICKER, LISTPICKER, NOTE, SECTION_HEADER_FOOTER, Separator, SIGNATURE_CAPTURE_CELL,
        SIGNATURE_CAPTURE_INLINE, SIMPLE_CELL, SLIDER, SWITCH
    }

    /** Told when the user changes a cell's value. */
    abstract class CellValueChangeListener<T> {
        protected abstract void cellChangeHandler(T value);

        /** The text the cell shows for a new value; null lets the cell show its own text. */
        @Nullable
        public CharSequence updatedDisplayText(T value) {
            return null;
        }
    }

    int getCellType();

    boolean isEditable();

    void setEditable(boolean editable);

    CellValueChangeListener<T> getCellValueChangeListener();

    void setCellValueChangeListener(CellValueChangeListener<T> listener);

    T getValue();

    void setValue(T value);
}

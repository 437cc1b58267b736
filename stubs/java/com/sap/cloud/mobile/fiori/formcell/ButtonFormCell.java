// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.ButtonFormCell: a Material button
// that is a form cell without a value.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public class ButtonFormCell extends MaterialButton implements FormCell<Object> {

    private boolean mEditable = true;
    private CellValueChangeListener<Object> mListener;

    public ButtonFormCell(Context context) {
        super(context);
    }

    public ButtonFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCellType() {
        return WidgetType.BUTTON.ordinal();
    }

    @Override
    public boolean isEditable() {
        return mEditable;
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
        setClickable(editable);
    }

    @Override
    public CellValueChangeListener<Object> getCellValueChangeListener() {
        return mListener;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener<Object> listener) {
        mListener = listener;
    }

    @Override
    public Object getValue() {
        return getText();
    }

    @Override
    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }
}

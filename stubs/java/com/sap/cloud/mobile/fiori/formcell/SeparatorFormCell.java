// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.SeparatorFormCell: the gap drawn
// between two sections of a form.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class SeparatorFormCell extends View implements FormCell<Object> {

    public SeparatorFormCell(Context context) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setMinimumHeight(height);
    }

    @Override
    public int getCellType() {
        return WidgetType.Separator.ordinal();
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void setEditable(boolean editable) {
    }

    @Override
    public CellValueChangeListener<Object> getCellValueChangeListener() {
        return null;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener<Object> listener) {
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.ListPickerFormCell: the list picker
// cell whose rows are plain views.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.Serializable;

public class ListPickerFormCell<T extends Serializable> extends GenericListPickerFormCell<View, T> {

    public ListPickerFormCell(Context context) {
        super(context);
    }

    public ListPickerFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCellType() {
        return WidgetType.LISTPICKER.ordinal();
    }
}

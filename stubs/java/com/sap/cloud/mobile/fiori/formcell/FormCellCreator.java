// Stand-in for the outside library interface com.sap.cloud.mobile.fiori.formcell.FormCellCreator: makes the view of one cell type.
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.view.ViewGroup;

public interface FormCellCreator {
    View onCreateCell(ViewGroup parent);
}

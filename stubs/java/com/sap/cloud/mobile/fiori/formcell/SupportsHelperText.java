// Stand-in for the outside library interface com.sap.cloud.mobile.fiori.formcell.SupportsHelperText: a cell with a helper line.
package com.sap.cloud.mobile.fiori.formcell;

public interface SupportsHelperText {
    void setHelperEnabled(boolean enabled);

    void setHelperText(CharSequence text);
}

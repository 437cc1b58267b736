// Stand-in for the outside library interface com.sap.cloud.mobile.fiori.formcell.SupportsKey: a cell with a key (caption) label.
package com.sap.cloud.mobile.fiori.formcell;

public interface SupportsKey {
    void setKey(CharSequence key);
}

/*
 * Section selection modes, each holding the string that stringValue returns.
 */
package com.sap.mdk.client.ui.fiori.sections;

public enum SelectionMode {
    NONE("None"),MULTIPLE("Multiple");
    private String value;
    SelectionMode(String val) {
        value = val;
    }
    public String stringValue() {
        return this.value;
    }
}

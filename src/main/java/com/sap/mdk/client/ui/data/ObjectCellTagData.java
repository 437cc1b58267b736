/*
 * Mutable holder for one tag's text and color strings, filled by ObjectCellData from each Tags
 * entry; absent keys leave null.
 */
package com.sap.mdk.client.ui.data;

public class ObjectCellTagData {

    private String _tagText;
    private String _color;

    public ObjectCellTagData() {};

    public void setText(String text) {_tagText = text; };

    public void setColor(String color) {_color = color; };

    public String getText() {return _tagText; };

    public String getColor() {return _color; };

}

package com.sap.mdk.client.ui.fiori.sections.models;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Layout Model used by other Section data models.
 * */
public class LayoutModel {

    private int _defaultNumberOfColumns;
    private int _defaultSpacing = 0;
    private boolean _applyTopSpacing = false;
    protected boolean _divider = false;
    /**
     * Every getter reads from this object on each call, so values follow whatever update() last
     * set, and JSON keys always win over the constructor defaults.
     */
    private JSONObject _data;

    /**
     * JSONObject will contain properties that describe layout as follows:
     * "numberOfColumns" - number of columns for the section
     * "minimumInteritemSpacing" - space between columns for the section
     * "horizontalAlignment" - Possible values are Leading, Center and Trailing indicating if the
     * children of this section should be aligned as such in the container. The default is leading.
     * The data section will be aligned accordingly.
     * */
    public LayoutModel(JSONObject data, int defaultNumberOfColumns) {
        this._data = data;
        this._defaultNumberOfColumns = defaultNumberOfColumns;
    }

    public LayoutModel(JSONObject data, int defaultNumberOfColumns, boolean divider) {
        this(data, defaultNumberOfColumns);
        this._divider = divider;
    }

    /**
     * This constructor always turns the divider on, in addition to setting spacing and top
     * spacing.
     */
    public LayoutModel(JSONObject data, int defaultNumberOfColumns, int defaultSpacing, boolean applyTopSpacing) {
        this(data, defaultNumberOfColumns);
        this._defaultSpacing = defaultSpacing;
        this._applyTopSpacing = applyTopSpacing;
        this._divider = true;
    }

    public void update(JSONObject data) {
        _data = data;
    }

    public int numberOfColumns() {
        // For example, with a default of 2, data without "numberOfColumns" yields 2, and
        // {"numberOfColumns":3} yields 3.
        return _data.optInt("numberOfColumns", _defaultNumberOfColumns);
    }
    
    public boolean controlSeparator() {
        // When the key is missing, the separator is on.
        return _data.optBoolean("controlSeparator", true);
    }
    
    public int itemSpacing() {
        // Falls back to the constructor spacing. That is 0 unless the four-argument constructor
        // was used.
        return _data.optInt("minimumInteritemSpacing", _defaultSpacing);
    }
    
    public boolean applyTopSpacing() {
        return _applyTopSpacing;
    }
    
    public boolean hasDivider() {
        return _divider;
    }

    /**
     * Get the horizontal alignment for this section's children (items).
     * The default is leading.
     * @return the alignment in lower case, e.g. leading, center or trailing
     */
    public String horizontalAlignment() {
        // Lower-cased with the device locale, so "Center" becomes "center". A missing key yields
        // "leading".
        return this._data.optString("horizontalAlignment", "Leading").toLowerCase(Locale.getDefault());
    }

}

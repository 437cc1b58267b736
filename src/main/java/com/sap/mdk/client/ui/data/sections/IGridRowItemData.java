package com.sap.mdk.client.ui.data.sections;

/**
 * The IGridRowItemData interface represents an item in the grid row
 */
public interface IGridRowItemData {
    /**
     * Types of item supported in the row section.
     */
    public enum GridRowItemType {
        /**
         * Each implementation's type() returns one of these. GridRowTextItemData returns TEXT_ITEM
         * and GridRowTimeItemData returns TIME_ITEM.
         */
        IMAGE_ITEM,
        TEXT_ITEM,
        DATE_ITEM,
        TIME_ITEM,
        DURATION_ITEM,
        LIST_ITEM
    }

    /**
     * The binding object key of the row item.
     * @return the binding object key
     */
    String bindTo();

    /**
     * Type of the Item in the row section
     * @return Item type
     */
    GridRowItemType type();
}

package com.sap.mdk.client.ui.common;

/**
 * Told by a layout that caps its width how many pixels it left unused.
 */
public interface OnWidthChangeListener {
    void onWidthChanged(int widthAddition);
}

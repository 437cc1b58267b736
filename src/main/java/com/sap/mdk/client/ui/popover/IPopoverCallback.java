package com.sap.mdk.client.ui.popover;

/**
 * Receives the payload of the popover item that was pressed.
 */
public interface IPopoverCallback {
    void onPress(Object payload);
}

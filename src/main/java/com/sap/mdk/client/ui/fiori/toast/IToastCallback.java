package com.sap.mdk.client.ui.fiori.toast;

/**
 * Passed in the toast options as "Callback"; told once when the toast goes away.
 */
public interface IToastCallback {
    void onDismissed();
}

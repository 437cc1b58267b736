package com.sap.mdk.client.ui.fiori.banner;

/**
 * Told when the action label of a banner is pressed: the standard or progress banner's, or the
 * completion banner's.
 */
public interface IBannerCallback {
    void onActionLabelPress();

    void onCompletionActionLabelPress();
}

package com.sap.mdk.client.ui.onboarding;

import java.util.Map;

/**
 * The app's side of the onboarding, restore and passcode screens: WelcomeScreenBridge hands it in and
 * the screens report through it. The onboarding stage names the screen the user is on (e.g.
 * "Welcome", "InApplication").
 */
public interface IWelcomeScreenCallback {

    /** Onboarding finished; params hold e.g. ConnectionSettings, OfflineKey, PasscodeSource. */
    void finishedOnboardingWithParams(Map<String, String> params);

    /** A restore, unlock or passcode change finished; params hold RestoreStatus and more. */
    void finishedRestoringWithParams(Map<String, String> params);

    void finishedDemoModeForceEula();

    void updateStoredApplicationVersion();

    void resetInitializedOData();

    /** A QR code with valid onboarding settings was scanned. */
    void qrCodeScanComplete(String barcode);

    /** Retry uploading the pending transactions of the given user (may be null). */
    void retryUploadPendingTxns(String userId);

    void resetClientComplete(boolean success);

    String getOnboardingStage();

    void setOnboardingStage(String stage);
}

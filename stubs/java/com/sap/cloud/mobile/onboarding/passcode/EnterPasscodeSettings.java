// Stand-in for the outside library class com.sap.cloud.mobile.onboarding.passcode.EnterPasscodeSettings:
// the texts and options of the enter-passcode screen, handed to it as intent extras.
package com.sap.cloud.mobile.onboarding.passcode;

import android.content.Intent;

public class EnterPasscodeSettings {
    static final String EXTRA_RESET_ENABLED = "enterPasscode.resetEnabled";
    static final String EXTRA_MAX_ATTEMPTS_MESSAGE = "enterPasscode.maxAttemptsReachedMessage";
    static final String EXTRA_CREDENTIALS_MESSAGE = "enterPasscode.enterCredentialsMessage";

    private boolean resetEnabled;
    private String maxAttemptsReachedMessage;
    private String enterCredentialsMessage;

    public void setResetEnabled(boolean resetEnabled) {
        this.resetEnabled = resetEnabled;
    }

    public String getMaxAttemptsReachedMessage() {
        return maxAttemptsReachedMessage;
    }

    public void setMaxAttemptsReachedMessage(String message) {
        this.maxAttemptsReachedMessage = message;
    }

    public String getEnterCredentialsMessage() {
        return enterCredentialsMessage;
    }

    public void setEnterCredentialsMessage(String message) {
        this.enterCredentialsMessage = message;
    }

    public void saveToIntent(Intent intent) {
        intent.putExtra(EXTRA_RESET_ENABLED, resetEnabled);
        intent.putExtra(EXTRA_MAX_ATTEMPTS_MESSAGE, maxAttemptsReachedMessage);
        intent.putExtra(EXTRA_CREDENTIALS_MESSAGE, enterCredentialsMessage);
    }
}

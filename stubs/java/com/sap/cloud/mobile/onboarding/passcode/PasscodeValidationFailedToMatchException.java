// Stand-in for the outside library class com.sap.cloud.mobile.onboarding.passcode.PasscodeValidationFailedToMatchException:
// the passcode did not match; carries the attempts left.
package com.sap.cloud.mobile.onboarding.passcode;

public class PasscodeValidationFailedToMatchException extends PasscodeValidationException {
    private final int remainingRetries;

    public PasscodeValidationFailedToMatchException(String message, int remainingRetries, Throwable cause) {
        super(message, cause);
        this.remainingRetries = remainingRetries;
    }

    public int getRemainingRetries() {
        return remainingRetries;
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.onboarding.passcode.PasscodeValidationException:
// an entered passcode was not accepted.
package com.sap.cloud.mobile.onboarding.passcode;

public class PasscodeValidationException extends Exception {
    public PasscodeValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}

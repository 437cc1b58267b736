// Stand-in for the outside library enum com.sap.cloud.mobile.onboarding.passcode.PasscodeInputMode:
// whether a passcode is entered to match the stored one or to create a new one.
package com.sap.cloud.mobile.onboarding.passcode;

public enum PasscodeInputMode {
    MATCH,
    CREATE
}

// Stand-in for the outside library interface com.sap.cloud.mobile.onboarding.passcode.PasscodeActionHandler:
// the app's part of the passcode screens (check a passcode, reset, the policy, a skipped setup).
package com.sap.cloud.mobile.onboarding.passcode;

import androidx.fragment.app.Fragment;

public interface PasscodeActionHandler {
    void shouldTryPasscode(char[] passcode, PasscodeInputMode inputMode, Fragment fragment) throws PasscodeValidationException;

    void shouldResetPasscode(Fragment fragment);

    PasscodePolicy getPasscodePolicy(Fragment fragment);

    void didSkipPasscodeSetup(Fragment fragment);
}

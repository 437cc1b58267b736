// Stand-in for the outside library class com.sap.cloud.mobile.onboarding.passcode.PasscodePolicy:
// the passcode rules the passcode screens apply.
package com.sap.cloud.mobile.onboarding.passcode;

public class PasscodePolicy {
    private boolean allowsFingerprint;
    private boolean hasDigit;
    private boolean hasLower;
    private boolean hasSpecial;
    private boolean hasUpper;
    private boolean isDigitsOnly;
    private boolean isLocalizingDigitsToLatin;
    private int minLength;
    private int minUniqueChars;
    private int retryLimit;
    private boolean skipEnabled;

    public void setAllowsFingerprint(boolean allowsFingerprint) { this.allowsFingerprint = allowsFingerprint; }

    public void setHasDigit(boolean hasDigit) { this.hasDigit = hasDigit; }

    public void setHasLower(boolean hasLower) { this.hasLower = hasLower; }

    public void setHasSpecial(boolean hasSpecial) { this.hasSpecial = hasSpecial; }

    public void setHasUpper(boolean hasUpper) { this.hasUpper = hasUpper; }

    public void setIsDigitsOnly(boolean isDigitsOnly) { this.isDigitsOnly = isDigitsOnly; }

    public void setIsLocalizingDigitsToLatin(boolean isLocalizingDigitsToLatin) { this.isLocalizingDigitsToLatin = isLocalizingDigitsToLatin; }

    public void setMinLength(int minLength) { this.minLength = minLength; }

    public void setMinUniqueChars(int minUniqueChars) { this.minUniqueChars = minUniqueChars; }

    public void setRetryLimit(int retryLimit) { this.retryLimit = retryLimit; }

    public void setSkipEnabled(boolean skipEnabled) { this.skipEnabled = skipEnabled; }
}

// Stand-in for the outside library enum com.sap.cloud.mobile.foundation.common.EncryptionState:
// how the key of an alias is protected.
package com.sap.cloud.mobile.foundation.common;

public enum EncryptionState {
    NO_PASSCODE,
    PASSCODE_ONLY,
    PASSCODE_BIOMETRIC
}

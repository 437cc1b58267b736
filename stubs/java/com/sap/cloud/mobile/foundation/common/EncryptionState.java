// Stand-in for the outside library enum com.sap.cloud.mobile.foundation.common.EncryptionState:
// how the key of an alias is protected.
package com.sap.cloud.mobile.foundation.common;

public enum EncryptionState {
    /** The alias has no key yet: neither a default key nor a passcode. */
    NOT_KEYED,
    NO_PASSCODE,
    PASSCODE_ONLY,
    PASSCODE_BIOMETRIC
}

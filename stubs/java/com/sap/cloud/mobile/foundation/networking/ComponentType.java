// Stand-in for the outside library enum com.sap.cloud.mobile.foundation.networking.ComponentType:
// the type of the component that sends a passport.
package com.sap.cloud.mobile.foundation.networking;

public enum ComponentType {
    UNDEFINED
}

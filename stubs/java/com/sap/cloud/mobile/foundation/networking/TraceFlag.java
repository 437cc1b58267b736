// Stand-in for the outside library enum com.sap.cloud.mobile.foundation.networking.TraceFlag:
// the trace level a passport asks for, with its bit value.
package com.sap.cloud.mobile.foundation.networking;

public enum TraceFlag {
    TRCLVL_LOW(0),
    TRCLVL_MEDIUM(1),
    TRCLVL_HIGH(2);

    private final int value;

    TraceFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

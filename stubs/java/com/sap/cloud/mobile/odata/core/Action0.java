// Stand-in for the outside library interface com.sap.cloud.mobile.odata.core.Action0: a callback without argument.
package com.sap.cloud.mobile.odata.core;

public interface Action0 {
    void call();
}

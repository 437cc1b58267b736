// Stand-in for the outside library class com.sap.cloud.mobile.foundation.common.SettingsProvider:
// holds the settings parameters of the app (set when a flow starts with an app configuration).
package com.sap.cloud.mobile.foundation.common;

public final class SettingsProvider {
    private static SettingsParameters settingsParameters;

    private SettingsProvider() {
    }

    public static synchronized SettingsParameters get() {
        return settingsParameters;
    }

    public static synchronized void set(SettingsParameters parameters) {
        settingsParameters = parameters;
    }
}

package com.sap.mdk.client.foundation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Values shared by the foundation and the UI layer.
 */
public final class Constants {

    /** Text size of the charts' "no data" text unless a style gives one. */
    public static final int NO_DATA_TEXT_SIZE = 14;

    /** The keys of the connection settings the onboarding takes from its parameters or a scanned code. */
    private static final List<String> CONNECTION_SETTINGS_KEYS = Collections.unmodifiableList(Arrays.asList(
            "ApplicationID",
            "ClientID",
            "CpmsURL",
            "AuthorizationEndpointURL",
            "RedirectURL",
            "TokenEndpointURL",
            "EnableOverrides"));

    private Constants() {
    }

    public static List<String> getConnectionSettingsKeys() {
        return CONNECTION_SETTINGS_KEYS;
    }
}

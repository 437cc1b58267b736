package com.sap.cloud.mobile.foundation.app.security;

/** @exclude */
public final class R {
    private R() {}
    /** @exclude */
    public static final class string {
        public static final int clipboard_data_protected_message = 2132017332;

        private string() {}
    }
}

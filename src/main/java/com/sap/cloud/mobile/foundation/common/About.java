package com.sap.cloud.mobile.foundation.common;

import android.os.Build;

/**
 * Information about generic portions of the SAP Cloud Platform SDK for Android.
 *
 * @hide Currently for internal use.
 */
public class About {
    private About() {
        // static helper
    }

    /**
     * Get the version of the OS on the device.
     * This is formed from the version and codename fields of the OS.
     *
     * @return the version of the OS
     */
    public static String getOsVersion() {
        // Joined with single spaces, e.g. "13 REL" on a release build, where the codename field
        // holds "REL".
        return Build.VERSION.RELEASE + " " + Build.VERSION.CODENAME;
    }

    /**
     * Get information about the brand, manufacturer, and model of the device.
     *
     * @return the brand, manufacturer, and model of the device
     */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Get the SDK version.
     *
     * @return the SDK version
     */
    public static String getSdkVersion() {
        // SettingsParameters.getSdkVersion and AppHeadersInterceptor keep their own "7.1.8"
        // literals, so all three must be changed together.
        return "7.1.8 release";
    }
}

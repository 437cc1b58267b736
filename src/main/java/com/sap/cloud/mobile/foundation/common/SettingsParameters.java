package com.sap.cloud.mobile.foundation.common;

import android.content.Context;
import android.provider.Settings;
import android.webkit.URLUtil;

import com.sap.cloud.mobile.foundation.model.AppConfig;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration settings common to many types of service connection including configuration service.
 * 
 */
public class SettingsParameters {
    /**
     * Device ID and application version are not final because the Context constructor assigns them
     * after delegating to this(...).
     */
    private String mDeviceId;
    private String mApplicationVersion;
    private String mApiKey;
    private final String mBackendUrl;
    private final String mApplicationId;

    public SettingsParameters( String backendUrl, String applicationId ) throws IllegalArgumentException {
        this(backendUrl, applicationId, null, null, null);
    }

    public SettingsParameters( String backendUrl, String applicationId, String deviceId ) throws IllegalArgumentException {
        this(backendUrl, applicationId, deviceId, null, null);
    }

    public SettingsParameters( String backendUrl, String applicationId, String deviceId, String applicationVersion) throws IllegalArgumentException {
        this(backendUrl, applicationId, deviceId, applicationVersion, null);
    }

    /**
     * Rules: backendUrl must pass URLUtil.isValidUrl, and an API key needs a device ID.
     * Application ID, device ID, version and key may otherwise be null.
     */
    public SettingsParameters( String backendUrl, String applicationId, String deviceId, String applicationVersion,
        String APIKey) throws IllegalArgumentException {
        if (!URLUtil.isValidUrl(backendUrl)) {
            throw new IllegalArgumentException("Backend URL is invalid.");
        }

        // Checked before any field is set, so no instance exists with a key but no device ID.
        if (APIKey != null && deviceId == null) {
            throw new IllegalArgumentException("Device ID can not be null if API key is present.");
        }

        this.mBackendUrl = backendUrl.replaceAll("/$", "");
        this.mApplicationId = applicationId;
        this.mDeviceId = deviceId;
        this.mApplicationVersion = applicationVersion;
        this.mApiKey = APIKey;
    }

    /**
     * The delegating call validates the service URL first, so an invalid AppConfig throws before
     * the context is used. The ANDROID_ID becomes the device ID, and the installed package's
     * versionName replaces the configured version when it is not null.
     */
    public SettingsParameters( Context context, AppConfig appConfig ) throws IllegalArgumentException {
        this(appConfig.getServiceUrl(), appConfig.getAppID());

        this.mDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.mApplicationVersion = appConfig.getApplicationVersion();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (version != null) {
                this.mApplicationVersion = version;
            }
        } catch (Exception ex) {
            // ignore any problems: the configured version is kept
            Logger logger = LoggerFactory.getLogger(SettingsParameters.class);
            logger.warn("failed to get mobile app version: " + ex.getMessage());
        }
    }


    /**
     * Uses the same five fields as equals. Because the API key can change through setApiKey, the
     * hash changes with it, so an instance should not be mutated while held in a hash-based
     * collection.
     */
    public int hashCode() {
        return java.util.Objects.hash(getBackendUrl(), getApplicationId(), getDeviceId(), getApplicationVersion(), getApiKey());
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Exact class match, so a subclass instance never equals a SettingsParameters.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final SettingsParameters other = (SettingsParameters)obj;
        // Equal only when all five fields match; two nulls count as equal.
        return !Objects.equals(this.getBackendUrl(), other.getBackendUrl()) ? false : (!Objects.equals(this.getApplicationId(), other.getApplicationId()) ? false : (!Objects.equals(this.getDeviceId(), other.getDeviceId()) ? false : (!Objects.equals(this.getApplicationVersion(), other.getApplicationVersion()) ? false : (!Objects.equals(this.getApiKey(), other.getApiKey()) ? false : true))));
    }

    /**
     * Remote Identity Service backend URL.
     * No attempt is incorporated to append whatever path might be required.
     *
     * @return the remote identity service backend URL.
     */
    public String getBackendUrl() {
        return mBackendUrl;
    }

    /**
     * Application version.
     * 
     * @return application version or null
     */
    public String getApplicationVersion() {
        return mApplicationVersion;
    }

    /**
     * If configured, identifier of application.
     * Do note that the identifier is not uniquely qualified with a distinctive namespace hence this may be null.
     *
     * @return the unique identifier of the application
     */
    public String getApplicationId() {
        return mApplicationId;
    }

    /**
     * Device identifier, likely to be an Android Id.
     * This is typically retrieved from {@link android.provider.Settings.Secure#getString}.
     *
     * @return the device identifier
     */
    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * API key for all administrative calls on server.
     * 
     * @return the API key
     */
    public String getApiKey() {
        return mApiKey;
    }

    /**
     * Set an API key for all administrative calls on the server.
     */
    public void setApiKey(String apiKey) {
        // Changes equals and hashCode results for this instance.
        this.mApiKey = apiKey;
    }

    /**
     * SDK version.
     *
     * @return SDK version
     */
    public String getSdkVersion() { return "SAPCPSDKFORAND-7.1.8"; }
}

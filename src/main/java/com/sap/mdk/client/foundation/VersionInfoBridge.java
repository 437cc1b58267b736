/*
 * Reads version details from the VersionInfo.json asset, whose "Root" array holds one-key objects
 * such as the "MDKClient Version" entry. getVersionInfo rewrites each entry's value through
 * getValue and returns the whole document as a string, while getMDKClientVersion returns one
 * entry's value. The definitions version comes from the "VersionInfo" shared preferences, which
 * setDefinitionVersionInfo writes, rather than from the asset. A missing asset or a JSON error is
 * logged and gives a null result.
 */
package com.sap.mdk.client.foundation;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfoBridge {

    private static final String TAG = "VersionInfoBridge";

    public static String getVersionInfo(Context context) {
        JSONObject obj = null;
        try {
            String json = loadSettingsFromAsset(context);
            if (json == null) return null;
            obj = new JSONObject(json);
            JSONArray arr = obj.getJSONArray("Root");

            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObject = arr.getJSONObject(i);

                // Only the first key of each object is read, so an entry with several keys keeps
                // the rest unchanged.
                String key = jsonObject.keys().next();
                String defaultValue = jsonObject.getString(key);
                String value = getValue(context, key, defaultValue);
                // Overwrites in place inside the parsed tree, so obj.toString() below reflects the
                // substituted values.
                jsonObject.put(key, value);
            }

        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
            return null;
        }

        return obj.toString();
    }

    public static String getMDKClientVersion(Context context) {
        JSONObject obj = null;
        try {
            String json = loadSettingsFromAsset(context);
            if (json == null) return null;
            obj = new JSONObject(json);
            JSONArray arr = obj.getJSONArray("Root");

            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObject = arr.getJSONObject(i);

                String key = jsonObject.keys().next();
                // Returns on the first match; null when no entry has this key.
                if (key.equals("MDKClient Version")) {
                    return jsonObject.getString(key);
                }
            }

        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
            return null;
        }

        return null;
    }

    public static String loadSettingsFromAsset(Context context) {
        String json = null;
        InputStream is = null;
        try {
            is = context.getAssets().open("VersionInfo.json");
            // The buffer is sized from available() and filled by a single read; null is returned
            // if that read reports end of stream.
            int size = is.available();
            byte[] buffer = new byte[size];
            int bytesRead = is.read(buffer);
            if (bytesRead != -1) {
                json = new String(buffer, "UTF-8");
            }

        } catch (IOException ex) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex.getMessage());
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }

        }

        return json;
    }

    /**
     * Example: key "Definitions Version" with asset value "1.0" returns what the preferences hold,
     * or "" if nothing is stored; the listed SDK artifact keys return "7.1.8"; any other key keeps
     * defaultValue.
     */
    public static String getValue(Context context, String key, String defaultValue) {
        String version = defaultValue;
        switch (key) {
            case "Definitions Version":
                version = getDefinitionVersionInfo(context);
                break;
            case "com.sap.cloud.android:odata":
            case "com.sap.cloud.android:fiori":
            case "com.sap.cloud.android:foundation":
            case "com.sap.cloud.android:onboarding":
            case "com.sap.cloud.android:offline-odata":
                version = "7.1.8";
                break;
            default:
                break;
        }
        return version;
    }

    /**
     * Returns the stored definitions version, or an empty string if none is stored.
     */
    public static String getDefinitionVersionInfo(Context context) {
        // Same preferences file and key that setDefinitionVersionInfo writes.
        android.content.SharedPreferences settings = context.getSharedPreferences("VersionInfo", Context.MODE_PRIVATE);
        return settings.getString("Definitions Version", "");
    }

    public static void setDefinitionVersionInfo(Context context, String value) {
        android.content.SharedPreferences settings = context.getSharedPreferences("VersionInfo", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putString("Definitions Version", value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        editor.apply();
    }
}

// Stand-in for the outside library class com.sap.cloud.mobile.foundation.common.EncryptionUtil:
// hands out the encryption key of an alias. Without a passcode the key is a random key kept in
// the app's private preferences; with a passcode it is derived from the passcode and a per-alias
// salt (PBKDF2), and the alias is then in the PASSCODE_ONLY state. An alias that has neither is NOT_KEYED.
package com.sap.cloud.mobile.foundation.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class EncryptionUtil {
    private static final String PREFS = "encryption_util_keys";
    private static SharedPreferences prefs;

    private EncryptionUtil() {
    }

    public static synchronized void initialize(Context context) {
        if (context != null && prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences prefs() throws EncryptionError {
        if (prefs == null) {
            throw new EncryptionError("EncryptionUtil is not initialized");
        }
        return prefs;
    }

    /** The key of an alias that has no passcode; created on first use. */
    public static synchronized String getEncryptionKey(String alias) throws EncryptionError {
        SharedPreferences p = prefs();
        if (p.contains("salt." + alias)) {
            throw new EncryptionError("The key of " + alias + " is protected by a passcode");
        }
        String key = p.getString("key." + alias, null);
        if (key == null) {
            key = Base64.encodeToString(randomBytes(32), Base64.NO_WRAP);
            p.edit().putString("key." + alias, key).commit();
        }
        return key;
    }

    /** The key of an alias derived from the passcode; the first call turns the passcode on. */
    public static synchronized byte[] getEncryptionKey(String alias, char[] passcode) throws EncryptionError {
        SharedPreferences p = prefs();
        String salt = p.getString("salt." + alias, null);
        if (salt == null) {
            salt = Base64.encodeToString(randomBytes(16), Base64.NO_WRAP);
            p.edit().putString("salt." + alias, salt).remove("key." + alias).commit();
        }
        try {
            PBEKeySpec spec = new PBEKeySpec(passcode, Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new EncryptionError("Key derivation failed", e);
        }
    }

    public static synchronized void delete(String alias) throws EncryptionError {
        prefs().edit().remove("key." + alias).remove("salt." + alias).commit();
    }

    public static synchronized EncryptionState getState(String alias) {
        if (prefs != null && prefs.contains("salt." + alias)) return EncryptionState.PASSCODE_ONLY;
        return prefs != null && prefs.contains("key." + alias) ? EncryptionState.NO_PASSCODE : EncryptionState.NOT_KEYED;
    }

    private static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}

/*
 * Lazily creates one shared handler that owns two encrypted key-value stores and routes reads,
 * writes and removals by alias. The offline store encryption key and the "CPmsSettings" alias go
 * to the user secure store delegate, and only while it is open. Every other alias goes to the
 * setting store, which is opened with a key obtained from EncryptionUtil. getInstance must run
 * first because it records the context that the field initializer and constructor read.
 * removeStore deletes and reopens the setting store while carrying over the firebase token.
 */
package com.sap.mdk.client.foundation;

import android.content.Context;

import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate;
import com.sap.cloud.mobile.foundation.common.EncryptionError;
import com.sap.cloud.mobile.foundation.common.EncryptionUtil;
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException;
import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore;

public class SecureStoreHandler {

    private static Context _applicationContext;
    private static SecureStoreHandler _secureStoreHandlerInstance;
    /**
     * Built during construction from _applicationContext, which getInstance assigns just before
     * calling the constructor.
     */
    private SecureKeyValueStore _secureKeyValueStore = new SecureKeyValueStore(_applicationContext, "mdkcredentials");
    private SecureKeyValueStore _secureSettingStore;

    private static final String SETTING_STORE_ALIAS = "mdksettingsecurestore";

    private static final String ODATA_ENCRYPTION_KEY = "OdataEncryptionKey";
    private static final String ODATA_ENCRYPTION_NEW_KEY = "OFFLINE_STORE_ENCRYPTION_KEY";
    private String tag = SecureStoreHandler.class.getSimpleName();

    /**
     * EncryptionUtil is initialized before it is asked for the setting store key, and an already
     * open store is closed so that open runs with that key.
     */
    private SecureStoreHandler() throws EncryptionError, OpenFailureException {
        EncryptionUtil.initialize(_applicationContext);

        _secureSettingStore = new SecureKeyValueStore(_applicationContext, SETTING_STORE_ALIAS);
        if(_secureSettingStore.isOpen()) {
            _secureSettingStore.close();
        }
        String encryptionKey = EncryptionUtil.getEncryptionKey(SETTING_STORE_ALIAS);
        _secureSettingStore.open(encryptionKey);
    }

    /**
     * The context is only taken on the first successful call; later calls return the cached
     * handler and ignore their argument. If construction throws, the error is logged, null is
     * returned and the next call tries again.
     */
    public static SecureStoreHandler getInstance(Context context) {
        try {
            if (_secureStoreHandlerInstance == null) {
                _applicationContext = context;
                _secureStoreHandlerInstance = new SecureStoreHandler();
            }
        } catch (OpenFailureException | EncryptionError e) {
            SharedLoggerManager.mdcError(e.getMessage());
        }
        return _secureStoreHandlerInstance;
    }

    public SecureKeyValueStore getSecureKeyValueStore() {
        return _secureKeyValueStore;
    }
    public SecureKeyValueStore getSecureSettingStore() { return _secureSettingStore; }

    public String getString(String alias) {
        switch(alias) {
            case ODATA_ENCRYPTION_NEW_KEY: {
                // A stored false for IsEncryptedDatabase yields the fixed key "MDK"; a missing
                // value or true falls through to the user store lookup.
                if ( _secureSettingStore.getBoolean("IsEncryptedDatabase") != null && !_secureSettingStore.getBoolean("IsEncryptedDatabase"))
                    return "MDK";

                // The offline store key is kept in the user secure store under the old key name
                if ( UserSecureStoreDelegate.getInstance().isUserStoreOpen() ) {
                    String pwd = (String) UserSecureStoreDelegate.getInstance().getData(ODATA_ENCRYPTION_KEY);
                    // When the entry is empty, the SDK lookup below may throw a RuntimeException
                    // after its retries instead of returning.
                    if (pwd == null) {
                        // Calling offline sdk api to get back the key, if key can't be found.
                        pwd = getOfflineEncryptionKeyFromSDK();
                        // And then save it back so that next time doesn't need to get it back from SDK again.
                        UserSecureStoreDelegate.getInstance().saveData(ODATA_ENCRYPTION_KEY, pwd);
                    }
                    return pwd;
                } else {
                    SharedLoggerManager.mdcError("Secure store is closed unexpectedly.");
                    return null;
                }
            }
            case "CPmsSettings": {
                // The CPmsSettings are read from the user secure store.
                if ( UserSecureStoreDelegate.getInstance().isUserStoreOpen() ) {
                    return (String) UserSecureStoreDelegate.getInstance().getData(alias);
                } else {
                    SharedLoggerManager.mdcError("Secure store is closed unexpectedly.");
                    return null;
                }
            }
            default:
                // Any other alias, including "firebase_token", is read from the setting store.
                return _secureSettingStore.getString(alias);
        }
    }

    public void putString(String alias, String value) {
        switch(alias) {
            // Writes under ODATA_ENCRYPTION_KEY, the same entry getString reads; when the user
            // store is closed nothing is written and only an error is logged.
            case ODATA_ENCRYPTION_NEW_KEY: {
                if ( UserSecureStoreDelegate.getInstance().isUserStoreOpen() ) {
                    UserSecureStoreDelegate.getInstance().saveData(ODATA_ENCRYPTION_KEY, value);
                } else {
                    SharedLoggerManager.mdcError("Secure store is closed unexpectedly.");
                }
                break;
            }
            case "CPmsSettings": {
                // The CPmsSettings are stored in the user secure store.
                if ( UserSecureStoreDelegate.getInstance().isUserStoreOpen() ) {
                    UserSecureStoreDelegate.getInstance().saveData(alias, value);
                } else {
                    SharedLoggerManager.mdcError("Secure store is closed unexpectedly.");
                }
                break;
            }
            default:
                _secureSettingStore.put(alias, value);
        }
    }

    /**
     * User store entries are cleared by saving null under the same key getString reads; other
     * aliases are removed from the setting store.
     */
    public void remove(String alias) {
        if (alias.equals(ODATA_ENCRYPTION_NEW_KEY)) {
            UserSecureStoreDelegate.getInstance().saveData(ODATA_ENCRYPTION_KEY, null);
        } else if (alias.equals("CPmsSettings")) {
            UserSecureStoreDelegate.getInstance().saveData(alias, null);
        } else {
            _secureSettingStore.remove(alias);
        }
    }

    public void removeStore() {

        // The firebase token will lose if we remove the secure key value store
        // because it is stored in secure key value store, therefore we need to
        // store the token and set it back to secure key value store
        String token = getString("firebase_token");
        _secureSettingStore.deleteStore(_applicationContext);
        try {
            // Reopens through the same close-then-open steps as the constructor; if that fails,
            // the error is logged and the saved token is not restored.
            _secureSettingStore = new SecureKeyValueStore(_applicationContext, SETTING_STORE_ALIAS);
            if(_secureSettingStore.isOpen()) {
                _secureSettingStore.close();
            }
            String encryptionKey = EncryptionUtil.getEncryptionKey(SETTING_STORE_ALIAS);
            _secureSettingStore.open(encryptionKey);
            // Set back the firebase FCM
            if (null != token) {
                putString("firebase_token", token);
            }

        }catch (OpenFailureException | EncryptionError e) {
            SharedLoggerManager.mdcError(e.getMessage());
        }
    }

    /**
     * Asks the delegate up to three times, stopping as soon as a non-null key comes back; an
     * attempt made while the user store is closed only logs an error. If all three give null, it
     * logs and throws a RuntimeException carrying the message.
     */
    public String getOfflineEncryptionKeyFromSDK() {
        String pwd = null;
        Integer tryCount = 0;
        do {
            if (UserSecureStoreDelegate.getInstance().isUserStoreOpen()) {
                pwd = UserSecureStoreDelegate.getInstance().getOfflineEncryptionKey();
            } else {
                SharedLoggerManager.mdcError("Secure store is closed unexpectedly.");
            }
            tryCount++;
        } while (tryCount < 3 && pwd == null);

        if (pwd == null) {
            String msg = "Failed to get offline encryption key. For application in Multi-User mode, please enable 'Allow Upload of Pending Changes from Previous User' in cockpit.";
            SharedLoggerManager.mdcError(tag, msg);
            throw new RuntimeException(msg);
        }

        return pwd;
    }
}

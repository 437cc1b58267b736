// Stand-in for the outside library class com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore:
// a named key-value store that must be opened with its key. Values live in memory (one map per
// store name, shared by all instances) and are written to a file in the app's private files
// directory (Java serialization); the first open fixes the key, a later open with another key
// fails. No real encryption is done.
package com.sap.cloud.mobile.foundation.securestore;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SecureKeyValueStore {
    private static final Map<String, HashMap<String, Object>> VALUES = new HashMap<>();
    private static final Map<String, byte[]> KEY_HASHES = new HashMap<>();

    private final Context context;
    private final String storeName;
    private boolean open;

    public SecureKeyValueStore(Context context, String storeName) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.storeName = storeName;
    }

    public void open(String key) throws OpenFailureException {
        open(key == null ? null : key.getBytes(StandardCharsets.UTF_8));
    }

    public void open(byte[] key) throws OpenFailureException {
        byte[] hash = hash(key);
        synchronized (VALUES) {
            load();
            byte[] known = KEY_HASHES.get(storeName);
            if (known != null && !Arrays.equals(known, hash)) {
                throw new OpenFailureException("Wrong key for store " + storeName);
            }
            KEY_HASHES.put(storeName, hash);
            if (!VALUES.containsKey(storeName)) {
                VALUES.put(storeName, new HashMap<>());
            }
            open = true;
            save();
        }
    }

    /** Changes the key of the open store. */
    public void changeEncryptionKey(byte[] newKey) {
        synchronized (VALUES) {
            values();
            KEY_HASHES.put(storeName, hash(newKey));
            save();
        }
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * This stub only clears this instance's flag and keeps the values in shared memory, while the
     * library closes its underlying encrypted database.
     */
    public void close() {
        open = false;
    }

    public void deleteStore(Context context) {
        synchronized (VALUES) {
            open = false;
            VALUES.remove(storeName);
            KEY_HASHES.remove(storeName);
            File file = file();
            if (file != null) {
                file.delete();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        synchronized (VALUES) {
            return (T) values().get(key);
        }
    }

    public String getString(String key) {
        return get(key);
    }

    public Boolean getBoolean(String key) {
        return get(key);
    }

    public Integer getInt(String key) {
        return get(key);
    }

    public void put(String key, Object value) {
        synchronized (VALUES) {
            if (value == null) {
                values().remove(key);
            } else {
                values().put(key, value);
            }
            save();
        }
    }

    public void remove(String key) {
        put(key, null);
    }

    private HashMap<String, Object> values() {
        if (!open) {
            throw new IllegalStateException("Store " + storeName + " is not open");
        }
        return VALUES.get(storeName);
    }

    private static byte[] hash(byte[] key) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(key == null ? new byte[0] : key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private File file() {
        if (context == null || context.getFilesDir() == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "securestore"), storeName + ".store");
    }

    @SuppressWarnings("unchecked")
    private void load() {
        File file = file();
        if (KEY_HASHES.containsKey(storeName) || file == null || !file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            KEY_HASHES.put(storeName, (byte[]) in.readObject());
            VALUES.put(storeName, (HashMap<String, Object>) in.readObject());
        } catch (Exception e) {
            file.delete();
        }
    }

    private void save() {
        File file = file();
        if (file == null || !KEY_HASHES.containsKey(storeName)) {
            return;
        }
        file.getParentFile().mkdirs();
        HashMap<String, Object> saved = new HashMap<>();
        for (Map.Entry<String, Object> entry : VALUES.get(storeName).entrySet()) {
            if (entry.getValue() instanceof Serializable) {
                saved.put(entry.getKey(), entry.getValue());
            }
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(KEY_HASHES.get(storeName));
            out.writeObject(saved);
        } catch (Exception e) {
            file.delete();
        }
    }
}

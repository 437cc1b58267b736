package com.sap.mdk.client.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The version info, passport, secure store and log bridges from the page file: the versions from the app's assets with
 * their overrides, a passport header (an unknown trace flag gives none), values put, read and removed, and log lines
 * and errors with their exception in the log file.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationBridgesTest {

    static Object call(ExampleHostActivity host, int index) throws Exception {
        return StartExample.call(host, host.page.getJSONArray("Calls").getJSONObject(index));
    }

    static String hex(String text) {
        StringBuilder out = new StringBuilder(String.format("%02X", text.length()));
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) out.append(String.format("%02X", b));
        return out.toString();
    }

    @Test
    public void versionsPassportSecureStoreAndLog() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/versioninfo.json");
        for (int i = 0; i <= 2; i++) call(host, i);

        // VersionInfo.json of the app's assets, with the stored definitions version and the SDK's library versions
        assertEquals("{\"Root\":[{\"MDKClient Version\":\"24.4.0\"},{\"Definitions Version\":\"2.0.1\"},"
                + "{\"com.sap.cloud.android:foundation\":\"7.1.8\"},{\"Application Version\":\"1.2.3\"}]}", call(host, 3));
        assertEquals("24.4.0", call(host, 4));
        assertEquals("7.1.8", call(host, 5));

        // passport: version 1, trace level high (2), component type 0, then component, action, previous component, user
        String header = (String) call(host, 6);
        assertTrue(header, header.startsWith("010200" + hex("OrdersPage") + hex("Read") + hex("OrdersPage") + hex("alice")));
        assertEquals("", call(host, 7));

        // secure store: put, get and remove reach one store
        for (int i = 8; i <= 9; i++) call(host, i);
        assertEquals("2026-12-16T10:00", call(host, 10));
        call(host, 11);
        assertNull(call(host, 12));
        SecureStoreHandler store = SecureStoreHandler.getInstance(host);
        for (Method m : UserSecureStoreDelegate.class.getDeclaredMethods()) // opened by the onboarding flows in the app
            if (m.getName().startsWith("openUserStore") && m.getParameterCount() == 2) m.invoke(UserSecureStoreDelegate.getInstance(), host, null);
        store.putString("CPmsSettings", "{\"LogLevel\":\"Debug\"}");
        assertEquals("{\"LogLevel\":\"Debug\"}", store.getString("CPmsSettings"));
        store.remove("CPmsSettings");
        assertNull(store.getString("CPmsSettings"));
        store.putString("OFFLINE_STORE_ENCRYPTION_KEY", "key-1");
        assertEquals("key-1", store.getString("OFFLINE_STORE_ENCRYPTION_KEY"));
        store.remove("OFFLINE_STORE_ENCRYPTION_KEY");
        assertNotEquals("key-1", store.getString("OFFLINE_STORE_ENCRYPTION_KEY")); // a new key from the offline SDK

        // log lines and an error with its exception reach the log file
        for (int i = 13; i <= 15; i++) call(host, i);
        String log = new String(Files.readAllBytes(new File(host.getFilesDir(), "logs/log.0.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains(" INFO Orders: Orders page opened\n"));
        assertTrue(log, log.contains(" ERROR SAP.MDC: Sync of Orders failed: java.io.IOException: connection reset\n"));
    }
}

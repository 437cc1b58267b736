/*
 * Opens documents through OpenDocumentBridge using the example host and checks the results the
 * host records and the viewer intents it starts. The downloads use a MockWebServer over HTTPS
 * whose certificate only the shared ClientProvider client trusts. settled waits for the
 * asynchronous download and checks that it settles only once. shown checks the viewer URI and
 * reads the file behind it. Before each test, the bridge's cache and FileProvider's static path
 * cache are reset so that no earlier test's state carries over.
 */
package com.sap.mdk.client.ui.opendocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sap.cloud.mobile.foundation.common.ClientProvider;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Documents opened from the page file: a res:// asset, a local file and an https download (from a local server the
 * shared client is pointed at) each go to the viewer as a FileProvider content: URI; an http:// one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDocumentBridgeTest {
    static final String PAGE = "example/pages/documents.json";

    /**
     * Unlike Screens.call, this does not follow started activities, so each viewer intent stays
     * queued for getNextStartedActivityForResult.
     */
    static Object call(ExampleHostActivity host, int index) throws Exception {
        JSONArray calls = host.page.getJSONArray("Calls");
        return StartExample.call(host, calls.getJSONObject(index));
    }

    /** Lets the main looper run until the download's promise is settled. */
    static String settled(ExampleHostActivity host, int before) throws InterruptedException {
        // Waits up to 500 × 10 ms, about 5 s, idling the main looper so the posted callback can
        // run, and stops as soon as host.calls grows.
        for (int i = 0; i < 500 && host.calls.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100); // a second, wrong settlement would come at once
        assertEquals(host.calls.toString(), before + 1, host.calls.size());
        // Returns the single new entry, for example "onResolve()".
        return host.calls.get(before);
    }

    /** The viewer gets the document's FileProvider URI; what it reads there is the file's content. */
    static String shown(ExampleHostActivity host, Intent view, File file) throws Exception {
        // The authority must match the app's FileProvider, and equality shows the viewer got a
        // content URI built from this very file.
        assertEquals(FileProvider.getUriForFile(host, "com.sap.mdk.client.ui.fileprovider", file), view.getData());
        // ISO-8859-1 maps each byte to one char, so any byte content can be read and compared as
        // text.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    static MockWebServer httpsServer(HeldCertificate certificate) throws Exception {
        MockWebServer server = new MockWebServer();
        // The second argument, false, makes the server speak TLS directly instead of acting as a
        // tunnel proxy.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        // With no arguments, start() takes a free port, so URLs must come from server.url().
        server.start();
        return server;
    }

    /** The shared client trusts the local server's certificate (and only it): the setting the bridge's downloads go through. */
    static OkHttpClient.Builder trusting(HeldCertificate certificate) throws Exception {
        X509TrustManager trust = new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // This test never checks clients, so every client chain is refused.
                throw new CertificateException("no clients");
            }
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Only the leaf certificate is compared, so any chain whose first certificate is
                // not the test certificate is refused.
                if (!chain[0].equals(certificate.certificate())) throw new CertificateException("not the test server");
            }
            @Override public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[] {certificate.certificate()};
            }
        };
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[] {trust}, null);
        // Returns the builder so a caller can add settings, such as the cache in the second test,
        // before building.
        return new OkHttpClient.Builder().sslSocketFactory(tls.getSocketFactory(), trust);
    }

    static HeldCertificate localhost() throws Exception {
        // The certificate names the canonical host name of localhost, which is the host
        // MockWebServer puts in server.url(), so hostname verification passes.
        return new HeldCertificate.Builder().addSubjectAlternativeName(InetAddress.getByName("localhost").getCanonicalHostName()).build();
    }

    @Before
    public void noClientOrPathsOfAnEarlierTest() throws Exception {
        // clearCache also leaves getOkHttpClient() null, as asserted below, so no client built
        // under an earlier test's ClientProvider setting is reused.
        new OpenDocumentBridge(RuntimeEnvironment.getApplication()).clearCache();
        // Once cleared, the next getUriForFile reads the paths again for this test's application.
        Field paths = FileProvider.class.getDeclaredField("sCache"); // the folders of the test that ran first
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // a new app: no cache folders yet
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "document_cache").delete();
    }

    @Test
    public void resLocalAndHttpsDocumentsOpenInTheViewerAndHttpIsRefused() throws Exception {
        HeldCertificate certificate = localhost();
        // The trusting client is set before any page call.
        ClientProvider.set(trusting(certificate).build());
        ExampleHostActivity host = StartExample.show(PAGE);
        // The page's call 2 is never made. The tests use calls 0, 1, 3 to 6, 7 and 8.
        call(host, 0);

        // res://manual.pdf: the asset is copied to cache/document_cache and shown through the FileProvider
        call(host, 1);
        assertEquals("onResolve()", host.calls.get(0));
        // The viewer is started for a result, which is why its intent comes from the for-result
        // queue.
        Intent view = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // An exact match: the read grant is the only flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
        File copy = OpenDocumentBridge.Companion.getFile();
        assertEquals(new File(host.getCacheDir(), "document_cache"), copy.getParentFile());
        assertTrue(shown(host, view, copy).contains("(Example manual)"));

        // the viewer's result (request 9999) through ActivityHandler deletes the copy
        shadowOf(host).receiveResult(view, Activity.RESULT_CANCELED, null);
        // The copy exists only while the viewer has it.
        assertFalse(copy.exists());

        // a local file of the app
        for (int i = 3; i <= 6; i++) call(host, i);
        assertEquals("onResolve()", host.calls.get(1));
        view = shadowOf(host).getNextStartedActivityForResult().intent;
        // An exact match with the file in filesDir, not with a copy in the cache.
        assertEquals("Notes of the meeting", shown(host, view, new File(host.getFilesDir(), "notes.txt")));

        // http:// is refused without a request
        call(host, 7);
        // The reject callback's arguments are an empty code, the message and null. No request is
        // made and no viewer is started.
        assertEquals("onRejected(, OpenDocument: Failed to open document, cannot open http urls, null)", host.calls.get(2));
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        // https from the local server
        MockWebServer server = httpsServer(certificate);
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/pdf").setBody("%PDF-1.4 report"));
        // The openDocument call is written inline because the URL holds the server's random port.
        // Its arguments are a map with "uri", then two callbacks.
        StartExample.call(host, new JSONObject().put("On", "documents").put("Call", "openDocument")
                .put("Args", new JSONArray().put(new JSONObject().put("uri", server.url("/files/report").toString())).put("$callback").put("$callback")));
        // settled with before = 3 waits for the fourth entry, index 3, and allows no fifth.
        assertEquals("onResolve()", settled(host, 3));
        assertEquals("/files/report", server.takeRequest().getPath());
        view = shadowOf(host).getNextStartedActivityForResult().intent;
        // The name ends with the path's last segment plus ".pdf", even though the URL has no
        // extension.
        assertTrue(OpenDocumentBridge.Companion.getFile().getName().endsWith("_report.pdf"));
        assertEquals("%PDF-1.4 report", shown(host, view, OpenDocumentBridge.Companion.getFile()));
        server.shutdown();

        // clearCache empties the cache the downloads went through
        File cacheDir = OpenDocumentBridge.getOkHttpClient().cache().directory();
        // A non-empty cache directory shows that the bridge's client downloads through a disk
        // cache.
        assertTrue(cacheDir.list().length > 0);
        call(host, 8);
        // Page call 8 drops the bridge's client.
        assertNull(OpenDocumentBridge.getOkHttpClient());
        String[] left = cacheDir.list();
        // list() returns null once the directory itself has been removed, so both null and empty
        // count as cleared.
        assertTrue(left == null || left.length == 0);
    }

    @Test
    public void aFailedDownloadRejectsOnceAndDocumentsOpenWhenTheSharedClientHasItsOwnCache() throws Exception {
        HeldCertificate certificate = localhost();
        ExampleHostActivity host = StartExample.show(PAGE);
        // This shared client brings its own 1 MiB cache (1 << 20 = 1,048,576 bytes) in the "http"
        // folder of the cache directory.
        ClientProvider.set(trusting(certificate).cache(new Cache(new File(host.getCacheDir(), "http"), 1 << 20)).build());
        OpenDocumentBridge documents = new OpenDocumentBridge(host);
        // Registered under the name "documents" that the "On" field of the calls uses.
        host.named.put("documents", documents);

        MockWebServer server = httpsServer(certificate);
        // A 404 response makes the download fail.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no such document"));
        StartExample.call(host, new JSONObject().put("On", "documents").put("Call", "openDocument")
                .put("Args", new JSONArray().put(new JSONObject().put("uri", server.url("/missing.pdf").toString())).put("$callback").put("$callback")));
        assertEquals("onRejected(, OpenDocument: Failed to open document, , null)", settled(host, 0)); // HTTP/2: no reason phrase
        server.shutdown();

        call(host, 1);
        assertEquals("onResolve()", host.calls.get(1));
        assertNotNull(shadowOf(host).getNextStartedActivityForResult());
    }
}

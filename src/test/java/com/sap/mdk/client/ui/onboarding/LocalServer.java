package com.sap.mdk.client.ui.onboarding;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Test helper: a local https server on "localhost" (a free port) that answers the paths given to it with JSON and any
 * other path with 200. Its certificate is made trusted for the JVM's default trust store (the setting that points the
 * code's own OkHttp clients at it).
 */
public class LocalServer implements AutoCloseable {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /** One certificate for all servers of a test JVM: a shared client made in an earlier test trusts it too. */
    static final HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();

    public LocalServer() throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("local", certificate.certificate());
        File file = File.createTempFile("trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, "secret".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = answers.get(request.getPath());
                return body == null ? new MockResponse().setBody("ok") : new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start(InetAddress.getByName("localhost"), 0);
    }

    /** "localhost:port", the host a QR code names. */
    public String host() {
        return "localhost:" + server.getPort();
    }

    public String url() {
        return "https://" + host() + "/";
    }

    @Override
    public void close() throws Exception {
        server.shutdown();
    }
}

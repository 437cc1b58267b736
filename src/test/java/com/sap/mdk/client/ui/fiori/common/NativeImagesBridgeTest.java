/*
 * Renders PDFs from the pdfimage page through NativeImagesBridge; pages are drawn by
 * ShadowPdfProcessor. The first test turns the first page of a local two-page document into a
 * bitmap and checks its size and colours. It then encodes the bitmap as a PNG inside a JSON object
 * and decodes it back, and checks that an http URL is refused. The second test serves a PDF over
 * https from a MockWebServer whose certificate only the shared OkHttp client trusts, then checks
 * the request, the resolved bitmap and the cached copy.
 */
package com.sap.mdk.client.ui.fiori.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import com.sap.cloud.mobile.foundation.common.ClientProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeImagesBridgeTest {
    @Test
    public void firstPdfPageBecomesABitmapAndThatAPngInJsonAndAnHttpDocumentIsRefused() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/pdfimage.json");
        JSONArray calls = host.page.getJSONArray("Calls");
        // Calls 0 and 1 leave the rendered page in host.named as "bitmap".
        for (int i = 0; i <= 1; i++) StartExample.call(host, calls.getJSONObject(i));
        Bitmap bitmap = (Bitmap) host.named.get("bitmap");
        // The first of the two pages (blue; the second is red), at its size in points.
        assertEquals(120, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
        // (60, 40) is the centre of the page; (3, 3) near the corner lies outside the blue area.
        assertEquals(Color.BLUE, bitmap.getPixel(60, 40));
        assertEquals(Color.WHITE, bitmap.getPixel(3, 3));

        StartExample.call(host, calls.getJSONObject(4));
        JSONObject json = (JSONObject) host.named.get("json");
        assertEquals("image/png", json.getString("contentType"));
        // The content is raw PNG bytes, not a string, hence the cast.
        byte[] png = (byte[]) json.get("content");
        // Decoding the bytes back shows the PNG keeps the page's size and colour.
        Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(120, decoded.getWidth());
        assertEquals(Color.BLUE, decoded.getPixel(60, 40));

        StartExample.call(host, calls.getJSONObject(6));
        // The http URL is refused before any download, with an empty code and a null error.
        assertEquals("[onRejected(, NativeImages: Failed to download document, cannot open http urls, null)]", host.calls.toString());
    }

    @Test
    public void anHttpsPdfIsDownloadedThroughTheSharedClientAndItsFirstPageResolved() throws Exception {
        // A small https server; the app's shared client (the setting OpenDocumentBridge reads) trusts its certificate.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
        try (MockWebServer server = new MockWebServer()) {
            server.useHttps(serverCertificates.sslSocketFactory(), false);
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/pdf")
                    .setBody(new Buffer().write(Files.readAllBytes(Paths.get("src/test/resources/sample.pdf")))));
            // Port 0 lets the system pick a free port; server.url then reports it.
            server.start(InetAddress.getByName("localhost"), 0);
            // The client must be set before the page is shown; without trusting this certificate
            // the TLS handshake would fail.
            ClientProvider.set(new OkHttpClient.Builder()
                    .sslSocketFactory(clientCertificates.sslSocketFactory(), clientCertificates.trustManager()).build());

            ExampleHostActivity host = StartExample.show("example/pages/pdfimage.json");
            // The URL is put in after show, but before call 7 reads it.
            host.named.put("documentUrl", server.url("/documents/sample.pdf").toString());
            JSONArray calls = host.page.getJSONArray("Calls");
            StartExample.call(host, calls.getJSONObject(0));
            StartExample.call(host, calls.getJSONObject(7));
            // The download finishes off the calling thread, so the test polls for up to 250 × 20
            // ms = 5 s for the callback.
            for (int i = 0; i < 250 && host.calls.isEmpty(); i++) Thread.sleep(20);
            // takeRequest confirms that the server received the request for the expected path.
            assertEquals("/documents/sample.pdf", server.takeRequest().getPath());
            assertEquals(1, host.calls.size());
            assertTrue(host.calls.get(0), host.calls.get(0).startsWith("onResolve(android.graphics.Bitmap"));
            // The document is kept in the document cache.
            assertEquals(Files.size(Paths.get("src/test/resources/sample.pdf")), NativeImagesBridge.file.length());
            assertTrue(NativeImagesBridge.file.getPath().contains("/document_cache/"));
        }
    }
}

/*
 * Makes EC private keys and ES256 JWS strings for the QR code tests. exampleKey reads the example
 * app's PKCS#8 key from the test resources, otherKey generates a new P-256 key on each call, and
 * sign returns the compact header.payload.signature form.
 */
package com.sap.mdk.client.ui.onboarding;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

/** Test helper: signed codes, with the key whose public half is the example app's SignedQRCodePublicKey.pem, or another. */
public class QrCodes {
    public static PrivateKey exampleKey() throws Exception {
        try (InputStream in = QrCodes.class.getResourceAsStream("/com/sap/mdk/client/ui/flowsv2/qr-signing-key.pem")) {
            // Removes the armor lines, such as the BEGIN and END markers that match "-----[A-Z
            // ]+-----", along with all whitespace, leaving only the Base64 body.
            String pem = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("-----[A-Z ]+-----|\\s", "");
            // The decoded bytes must be an unencrypted PKCS#8 EC key, or generatePrivate throws
            // InvalidKeySpecException.
            return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        }
    }

    public static PrivateKey otherKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // A 256-bit curve matches the ES256 algorithm used in sign.
        generator.initialize(256);
        return generator.generateKeyPair().getPrivate();
    }

    /** A JWS (header.payload.signature) of the JSON payload. */
    public static String sign(String payload, PrivateKey key) {
        // setPayload signs the string as given rather than as claims, so a verifier gets back
        // exactly the same JSON text.
        return Jwts.builder().setPayload(payload).signWith(key, SignatureAlgorithm.ES256).compact();
    }
}

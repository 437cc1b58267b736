/*
 * Walks the onboarding screens to the QR step, scans a code by typing its text and checks that the
 * flow reaches Sign In with qrCodeScanComplete. It also checks that the connection settings then
 * hold the local server's URL and client ID. Each test owns a LocalServer, started in the
 * constructor and closed after the test, whose URL goes into every code. Its answers map lets a
 * test serve a client policy or an instance configuration. Covered formats are plain JSON, signed
 * tokens under a signed-only option, a host-only JSON and app URLs with a plain query or a signed
 * payload. Each rejection leaves its message on the QR screen.
 */
package com.sap.mdk.client.ui.flowsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sap.mdk.client.ui.onboarding.AppConfig;
import com.sap.mdk.client.ui.onboarding.LocalServer;
import com.sap.mdk.client.ui.onboarding.QrCodes;
import com.sap.mdk.client.ui.onboarding.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The QR step of onboarding: MDKFlowActionHandler validates each format the code parses and reports
 * qrCodeScanComplete; a rejected code shows its message on the QR screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    /**
     * Started in the constructor so that url is known before any test builds its codes. JUnit
     * makes a new instance, and so a new server, for every test.
     */
    final LocalServer server;
    final Screens screens = new Screens("example/pages/onboarding.json");
    final String url;

    public QrCodeTest() throws Exception {
        server = new LocalServer();
        url = server.url();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** Onboards up to the QR screen: EULA, launch screen, "Start", then "Scan New QR Code". */
    void toQrStep(String moreParams) throws Exception {
        // Runs the page's first scripted call before the welcome bridge is created and loaded.
        screens.call(screens.host.page.getJSONArray("Calls").getJSONObject(0).toString());
        screens.call("{\"Class\": \"com.sap.mdk.client.ui.onboarding.WelcomeScreenBridge\", \"New\": [\"$context\"], \"As\": \"welcome\"}");
        // moreParams is spliced in before the closing brace, so it must be empty or start with a
        // comma, as in the signed-only test.
        screens.call("{\"On\": \"welcome\", \"Call\": \"create\", \"Args\": [{\"IsOnboarding\": true, \"SigninButtonText\": \"Start\", "
                + "\"EnableOverrides\": \"true\", \"AllowedDomains\": \"All\"" + moreParams + "}, \"$callback\"]}");
        screens.call("{\"On\": \"welcome\", \"Call\": \"onLoaded\", \"Args\": [\"$context\"]}");
        screens.tap("I Agree");
        screens.tap("Start");
        screens.tap("Scan New QR Code");
        // texts() puts a newline after each screen text, so the QR screen is recognised by its
        // title followed by one.
        assertTrue(screens.texts(), screens.texts().contains("Scan QR Code\n"));
    }

    /**
     * Every endpoint in this configuration points at the local server, which lets assertScanned
     * compare against url.
     */
    String configuration() {
        return "{\"appID\": \"example.app\", \"multiUser\": false, \"auth\": [{\"config\": {\"oauth2.tokenEndpoint\": \"" + url + "oauth2/token\", "
                + "\"oauth2.authorizationEndpoint\": \"" + url + "oauth2/authorize\", \"oauth2.endUserUI\": \"" + url + "\", "
                + "\"oauth2.clients\": [{\"clientID\": \"client-1\", \"redirectURL\": \"mdkclient://oauth2redirect\"}]}}]}";
    }

    /** Scans the code; true when the flow moved on to sign-in after qrCodeScanComplete. */
    boolean scan(String code) {
        screens.enter(code, "Scan");
        // Both checks must hold: the texts start with the Sign In title, and qrCodeScanComplete
        // with the exact code is the last recorded call. A rejected code stays on the QR screen
        // and fails the first check.
        return screens.texts().startsWith("Sign In\n") && screens.calls().endsWith("qrCodeScanComplete(" + code + ")");
    }

    void assertScanned() {
        // Reads back what the handler stored from the code: the service URL must equal the
        // server's url and the client ID must be client-1.
        assertEquals(url, AppConfig.getInstance().getConnectionSettings().get("CpmsURL"));
        assertEquals("client-1", AppConfig.getInstance().getConnectionSettings().get("ClientID"));
    }

    @Test
    public void jsonConfiguration() throws Exception {
        toQrStep("");
        assertTrue(screens.texts(), scan(configuration()));
        assertScanned();
        // the server asks for no passcode: verifyPasscode reports at once
        screens.enter("alice", "Sign In");
        // PasscodeSource is 0 here, where no policy is served, against 1 in the policy test once a
        // passcode has been set.
        assertTrue(screens.calls(), screens.calls().contains("PasscodeSource=0"));
        screens.call("{\"On\": \"welcome\", \"Call\": \"verifyPasscode\", \"Args\": [{\"AllowCancel\": true}]}");
        assertTrue(screens.calls(), screens.calls().endsWith("finishedRestoringWithParams({RestoreStatus=PasscodeVerified})"));
    }

    @Test
    public void passcodeStepUnderTheScannedServersPolicy() throws Exception {
        // Serves a policy requiring at least five characters and a digit, so a passcode screen
        // follows sign-in.
        server.answers.put("/mobileservices/settingsExchange/v1/clientPolicies", "{\"passwordPolicy\": {\"passwordPolicyEnabled\": true, "
                + "\"passwordPolicyMinLength\": 5, \"passwordPolicyDigitRequired\": true, \"passwordPolicyRetryLimit\": 4}}");
        toQrStep("");
        assertTrue(screens.texts(), scan(configuration()));
        screens.enter("alice", "Sign In");
        assertTrue(screens.texts(), screens.texts().startsWith("Choose a Passcode"));
        // abc is too short for the policy; abcd1 meets both rules and is entered twice.
        screens.enter("abc", "OK");
        assertTrue(screens.texts(), screens.texts().contains("The passcode needs at least 5 characters."));
        screens.enter("abcd1", "OK");
        screens.enter("abcd1", "OK");
        assertTrue(screens.calls(), screens.calls().contains("PasscodeSource=1"));
    }

    @Test
    public void signedJwtWhereSignedCodesAreRequired() throws Exception {
        toQrStep(", \"SignedQRCodeOption\": \"SignedOnly\"");
        // An unsigned configuration is rejected when only signed codes are allowed.
        assertTrue(!scan(configuration()));
        assertTrue(screens.texts(), screens.texts().contains("A signed QR code is required."));
        // A token signed with a key other than the example key fails verification, and the same
        // payload signed with the example key passes.
        assertTrue(!scan(QrCodes.sign(configuration(), QrCodes.otherKey())));
        assertTrue(screens.texts(), screens.texts().contains("The QR code signature could not be verified."));
        assertTrue(screens.texts(), scan(QrCodes.sign(configuration(), QrCodes.exampleKey())));
        assertScanned();
    }

    @Test
    public void simplifiedHost() throws Exception {
        // A host-only code carries no settings, so they are served from this server path. Its keys
        // are spelled differently from those of the plain configuration.
        server.answers.put("/mobileservices/v1/.well-known/instance/configuration", "{\"appId\": \"example.app\", \"multiUser\": false, "
                + "\"authConfig\": [{\"config\": {\"oauth2TokenEndpoint\": \"" + url + "oauth2/token\", \"oauth2AuthorizationEndpoint\": \""
                + url + "oauth2/authorize\", \"oauth2EndUserUI\": \"" + url + "\", "
                + "\"oauth2Clients\": [{\"clientID\": \"client-1\", \"redirectURL\": \"mdkclient://oauth2redirect\"}]}}]}");
        toQrStep("");
        // The code holds only the server's host, not the full url.
        assertTrue(screens.texts(), scan("{\"mobileServicesHost\": \"" + server.host() + "\"}"));
        assertScanned();
    }

    /**
     * The same settings as the JSON configuration in query form, every URL again the local
     * server's.
     */
    String appUrlQuery() {
        return "AppId=example.app&ClientId=client-1&SapCloudPlatformEndpoint=" + url + "&AuthorizationEndpointUrl=" + url
                + "oauth2/authorize&RedirectUrl=mdkclient://oauth2redirect&TokenUrl=" + url + "oauth2/token&ServerUrl=" + url;
    }

    /** The app's URL scheme, as the runtime keeps it. */
    void urlScheme(String scheme) {
        // Stores the scheme under the preferences file and key the runtime reads; commit writes
        // synchronously, so the following scan sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs.db", Context.MODE_PRIVATE).edit().putString("UrlScheme", scheme).commit();
    }

    @Test
    public void appUrl() throws Exception {
        toQrStep("");
        urlScheme("mdkexample");
        // A scheme that differs from the stored one is rejected with the message below.
        assertTrue(!scan("otherapp://?" + appUrlQuery()));
        assertTrue(screens.texts(), screens.texts().contains("The URL scheme is not valid for this app."));
        assertTrue(screens.texts(), scan("mdkexample://?" + appUrlQuery()));
        assertScanned();
    }

    /** Scans a signed app URL code whose payload ends with the given fields, and checks that it is accepted. */
    void scanSignedAppUrl(String lastFields) throws Exception {
        toQrStep("");
        urlScheme("mdkexample");
        // The payload is JSON, signed as a whole and passed as the jws query parameter of a URL
        // with the stored scheme; lastFields closes it without a trailing comma.
        String payload = "{\"AppId\": \"example.app\", \"ClientId\": \"client-1\", \"SapCloudPlatformEndpoint\": \"" + url + "\", "
                + "\"AuthorizationEndpointUrl\": \"" + url + "oauth2/authorize\", \"RedirectUrl\": \"mdkclient://oauth2redirect\", "
                + "\"TokenUrl\": \"" + url + "oauth2/token\", " + lastFields + "}";
        assertTrue(screens.texts(), scan("mdkexample://?jws=" + QrCodes.sign(payload, QrCodes.exampleKey())));
        assertScanned();
    }

    @Test
    public void signedAppUrl() throws Exception {
        // Includes ServerUrl and gives multiUser as a string.
        scanSignedAppUrl("\"ServerUrl\": \"" + url + "\", \"multiUser\": \"false\"");
    }

    @Test
    public void signedAppUrlWithoutServerUrlAndABooleanMultiUser() throws Exception {
        // Omits ServerUrl and gives multiUser as a JSON boolean; the code must still be accepted
        // with the same stored settings.
        scanSignedAppUrl("\"multiUser\": false");
    }
}

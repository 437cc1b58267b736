package com.sap.mdk.client.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * restoreOnRelaunch of an app onboarded with the older (flows v1) store: the migration's passcode screen, then
 * onboarding with a passcode created under the server's policy; then verifyPasscode, unlockScreen, changeUserPasscode,
 * restoreOnRelaunch in flows v2, isAppInMultiUserMode, showErrorScreen and resetClient on the moved app.
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeScreensTest {
    final LocalServer server;
    final Screens screens = new Screens("example/pages/relaunch.json");
    final String params;

    public PasscodeScreensTest() throws Exception {
        server = new LocalServer();
        server.answers.put("/mobileservices/settingsExchange/v1/clientPolicies", "{\"passwordPolicy\": {\"passwordPolicyEnabled\": true, "
                + "\"passwordPolicyMinLength\": 6, \"passwordPolicyDigitRequired\": true, \"passwordPolicyRetryLimit\": 3}}");
        String url = server.url();
        params = "{\"IsOnboarding\": true, \"SigninButtonText\": \"Start\", \"AllowedDomains\": \"All\", \"PasscodeSource\": \"1\", "
                + "\"EnableOverrides\": \"false\", \"ApplicationID\": \"example.app\", \"ClientID\": \"client-1\", \"CpmsURL\": \"" + url + "\", "
                + "\"AuthorizationEndpointURL\": \"" + url + "oauth2/authorize\", \"RedirectURL\": \"mdkclient://oauth2redirect\", "
                + "\"TokenEndpointURL\": \"" + url + "oauth2/token\"}";
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /**
     * What the flows v1 app left (the calls of example/pages/relaunch.json): its store under the passcode 1234 with the
     * token and offline key, the user and its passcode policy.
     */
    void olderStore() throws Exception {
        JSONArray calls = screens.host.page.getJSONArray("Calls");
        for (int i = 2; i < calls.length() - 1; i++) screens.call(calls.getJSONObject(i).toString());
    }

    String call(String method, String args) throws Exception {
        Object result = screens.call("{\"On\": \"welcome\", \"Call\": \"" + method + "\", \"Args\": [" + args + "]}");
        return String.valueOf(result);
    }

    /** Waits for the ping of the launch screen's button (another thread) to move the flow on. */
    void waitFor(String text) throws InterruptedException {
        screens.waitUntil(() -> screens.texts().contains(text));
        assertTrue(screens.texts(), screens.texts().contains(text));
    }

    @Test
    public void newOnboardingWithPasscodeThenVerifyPasscodeAsks() throws Exception {
        screens.call("{\"Class\": \"com.sap.mdk.client.ui.onboarding.WelcomeScreenBridge\", \"New\": [\"$context\"], \"As\": \"welcome\"}");
        call("create", params + ", \"$callback\"");
        call("onLoaded", "\"$context\"");
        screens.tap("Agree");
        screens.tap("Start");
        waitFor("Sign In");
        assertFalse(screens.texts(), screens.texts().contains("FlowActivity"));
        screens.enter("alice", "Sign In");
        screens.enter("abcde1", "OK");
        screens.enter("abcde1", "OK");
        assertTrue(screens.calls(), screens.calls().contains("PasscodeSource=1"));

        call("verifyPasscode", "{\"AllowCancel\": true}");
        screens.enter("wrong1", "OK");
        assertTrue(screens.texts(), screens.texts().contains("Incorrect passcode. Attempts left: 2"));
        screens.enter("abcde1", "OK");
        assertTrue(screens.calls(), screens.calls().endsWith("finishedRestoringWithParams({RestoreStatus=PasscodeVerified})"));
    }

    @Test
    public void olderStoreMovesToFlowsV2ThenPasscodeScreens() throws Exception {
        screens.call("{\"Class\": \"com.sap.mdk.client.ui.onboarding.WelcomeScreenBridge\", \"New\": [\"$context\"], \"As\": \"welcome\"}");
        assertEquals("", call("isAppInMultiUserMode", ""));
        call("create", params + ", \"$callback\"");
        olderStore();

        // the older store's passcode screen: a wrong passcode is counted, the right one opens the store
        call("restoreOnRelaunch", params);
        assertTrue(screens.texts(), screens.texts().contains("Enter Passcode"));
        screens.enter("0000", "OK");
        assertTrue(screens.texts(), screens.texts().contains("User Passcode did not match (5)"));
        screens.enter("1234", "OK");

        // onboarding in flows v2 (the older store kept): EULA, launch screen, sign-in, a passcode under the server's policy
        screens.tap("Agree");
        screens.tap("Start");
        waitFor("Sign In");
        screens.enter("alice", "Sign In");
        assertTrue(screens.texts(), screens.texts().startsWith("Create Passcode"));
        screens.enter("abcdef", "OK");
        assertTrue(screens.texts(), screens.texts().contains("The passcode needs a digit."));
        screens.enter("abcde1", "OK");
        assertTrue(screens.texts(), screens.texts().startsWith("Confirm Passcode"));
        screens.enter("abcde1", "OK");
        assertTrue(screens.calls(), screens.calls().contains("resetInitializedOData()\n"));
        assertTrue(screens.calls(), screens.calls().contains("setOnboardingStage(InApplication)\nfinishedOnboardingWithParams({"));
        for (String value : new String[]{"OnboardedUserId=alice", "PasscodeSource=1", "UserChangeType=2", "OfflineKey=MDK", "\"ClientID\":\"client-1\""})
            assertTrue(screens.calls(), screens.calls().contains(value));
        assertTrue(screens.calls(), screens.calls().endsWith("finishedRestoringWithParams({RestoreStatus=Restored})"));
        assertEquals("older-offline-key", UserSecureStoreDelegate.getInstance().getData("OdataEncryptionKey"));
        assertEquals("false", call("isAppInMultiUserMode", ""));

        // verifyPasscode: a wrong passcode shows the attempts left
        call("verifyPasscode", "{\"AllowCancel\": true}");
        call("unlockScreen", ""); // while the passcode screen shows
        assertTrue(screens.calls(), screens.calls().endsWith("finishedRestoringWithParams({RestoreStatus=RestoreNotNeeded})"));
        screens.enter("wrong1", "OK");
        assertTrue(screens.texts(), screens.texts().contains("Incorrect passcode. Attempts left: 2"));
        screens.enter("abcde1", "OK");
        assertTrue(screens.calls(), screens.calls().endsWith("finishedRestoringWithParams({RestoreStatus=PasscodeVerified})"));

        // changeUserPasscode: the current one, then a new one under the policy
        call("changeUserPasscode", "");
        screens.enter("abcde1", "OK");
        screens.enter("short", "OK");
        assertTrue(screens.texts(), screens.texts().contains("The passcode needs at least 6 characters."));
        screens.enter("newpass9", "OK");
        screens.enter("newpass9", "OK");
        assertTrue(screens.calls(), screens.calls().contains("RestoreStatus=PasscodeChanged"));
        assertTrue(screens.calls(), screens.calls().endsWith("finishedRestoringWithParams({RestoreStatus=PasscodeSourceChanged, PasscodeSource=1})"));

        // restoreOnRelaunch in flows v2: the old passcode no longer opens the store, the new one does
        call("restoreOnRelaunch", params);
        screens.enter("abcde1", "OK");
        assertTrue(screens.texts(), screens.texts().contains("Incorrect passcode. Attempts left: 2"));
        screens.enter("newpass9", "OK");
        assertTrue(screens.calls(), screens.calls().endsWith("finishedRestoringWithParams({OnboardedUserId=alice, PasscodeSource=1, UserChangeType=2, RestoreStatus=Restored})"));

        // showErrorScreen names the user whose transactions are pending
        call("showErrorScreen", "{\"PendingUserId\": \"alice\"}, " + params);
        assertTrue(screens.texts(), screens.texts().contains("alice"));

        // the retry limit (3): the user's store is erased and the verification ends cancelled
        call("verifyPasscode", "{\"AllowCancel\": true}");
        for (String wrong : new String[]{"wrong1", "wrong2", "wrong3"}) screens.enter(wrong, "OK");
        assertTrue(screens.calls(), screens.calls().endsWith("finishedRestoringWithParams({RestoreStatus=PasscodeVerifyCanceled})"));
        assertTrue(!UserSecureStoreDelegate.getInstance().isUserStoreOpen());

        // resetClient clears the user's store and starts onboarding again
        call("resetClient", "\"$callback\"");
        assertTrue(screens.calls(), screens.calls().endsWith("resetClientComplete(true)"));
        assertTrue(!UserSecureStoreDelegate.getInstance().isUserStoreOpen());
        assertTrue(screens.texts(), screens.texts().contains("I Agree") || screens.texts().contains("Agree"));
    }
}
